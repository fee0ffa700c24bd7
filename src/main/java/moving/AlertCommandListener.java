/*
 * Maps the two commands of the alert built by PurchaseCanvas to MIDlet actions. Commands are
 * matched by identity against the objects passed in, so the alert must use those same instances;
 * any other command is ignored.
 */
package moving;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

/**
 * The missing-component alert's commands: Install opens the store link and ends the MIDlet, Exit
 * ends it.
 */
final class AlertCommandListener implements CommandListener {

    private final PurchaseCanvas canvas;
    private final Command installCommand;
    private final Command exitCommand;

    AlertCommandListener(PurchaseCanvas canvas, Command installCommand, Command exitCommand) {
        this.canvas = canvas;
        this.installCommand = installCommand;
        this.exitCommand = exitCommand;
    }

    public final void commandAction(Command c, Displayable d) {
        if (c == installCommand) {
            PurchaseCanvas.getMidlet(canvas).iOpenUrl(AdData.storeUrl);
            PurchaseCanvas.getMidlet(canvas).midpStop();
        } else if (c == exitCommand) {
            PurchaseCanvas.getMidlet(canvas).midpStop();
        }
    }
}
