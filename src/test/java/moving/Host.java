package moving;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/**
 * Starts moving.Midlet once per JVM in MicroEmulator's Headless host and keeps the screens it
 * showed until the main menu came up.
 */
final class Host {

    static final Vector startScreens = new Vector();

    static synchronized Midlet start() throws InterruptedException {
        if (Midlet.Jigsaw == null) {
            org.microemu.app.Headless.main(new String[] {"--propertiesjad", "moving.jad", "--resizableDevice", "240", "320", "--usesystemclassloader", "moving.Midlet"});
            for (int i = 0; i < 200 && !(current() instanceof AdData); i++) {
                Displayable screen = current();
                if (screen != null && !startScreens.contains(screen.getClass())) {
                    startScreens.addElement(screen.getClass());
                }
                Thread.sleep(20);
            }
            startScreens.addElement(current().getClass());
        }
        return Midlet.Jigsaw;
    }

    static Displayable current() {
        return Display.getDisplay(Midlet.Jigsaw).getCurrent();
    }

    /** Waits for a Display.setCurrent to take effect. */
    static Displayable waitFor(Class screen) throws InterruptedException {
        for (int i = 0; i < 100 && !screen.isInstance(current()); i++) {
            Thread.sleep(20);
        }
        return current();
    }
}
