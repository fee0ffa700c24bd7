package moving;

import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;
import org.microemu.device.ui.CommandUI;

/**
 * Starts moving.Midlet once per JVM in MicroEmulator's Headless host, keeps the screens it showed
 * until the main menu came up and the links the host was asked to open, and drives the game.
 */
final class Host {

    static final Vector startScreens = new Vector();
    static final Vector urls = new Vector();

    /**
     * Only the first call, while Midlet.Jigsaw is null, starts the host; later calls return the
     * same midlet, so tests in one JVM share its state.
     */
    static synchronized Midlet start() throws Exception {
        if (Midlet.Jigsaw == null) {
            Message.addListener(new MessageListener() {
                public void showMessage(int level, String title, String text, Throwable thrown) {
                    if (text.indexOf("URL:") >= 0) {
                        // Keeps the trimmed text after "URL:", repeats included.
                        urls.addElement(text.substring(text.indexOf("URL:") + 4).trim());
                    }
                }
            });
            Headless.main(new String[] {"--propertiesjad", "moving.jad", "--resizableDevice", "240", "320", "--usesystemclassloader", "moving.Midlet"});
            // Waits at most 250 × 20 ms = 5 s; each new screen class is recorded once.
            for (int i = 0; i < 250 && !(current() instanceof AdData); i++) {
                Displayable screen = current();
                if (screen != null && !startScreens.contains(screen.getClass())) {
                    startScreens.addElement(screen.getClass());
                }
                Thread.sleep(20);
            }
            // The loop stops before recording the menu, so it goes last here.
            startScreens.addElement(current().getClass());
        }
        return Midlet.Jigsaw;
    }

    static Displayable current() {
        return Display.getDisplay(Midlet.Jigsaw).getCurrent();
    }

    /** Waits up to five seconds for the condition; tells whether it came true. */
    static boolean until(Callable condition) throws Exception {
        // Null or false means not yet; the last call answers after the wait.
        for (int i = 0; i < 250 && !Boolean.TRUE.equals(condition.call()); i++) {
            Thread.sleep(20);
        }
        return Boolean.TRUE.equals(condition.call());
    }

    /** Waits for a Display.setCurrent to take effect. */
    static Displayable waitFor(final Class screen) throws Exception {
        until(() -> screen.isInstance(current()));
        return current();
    }

    static boolean opened(final String url) throws Exception {
        return until(() -> urls.contains(url));
    }

    static boolean ended() throws Exception {
        return until(() -> MIDletBridge.getMIDletContext(Midlet.Jigsaw) == null);
    }

    /** Chooses a command of the current screen, as its soft key does. */
    static void command(String label) {
        DisplayAccess access = MIDletBridge.getMIDletAccess(Midlet.Jigsaw).getDisplayAccess();
        Vector commands = access.getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            Command command = ((CommandUI) commands.elementAt(i)).getCommand();
            // Every command with this label fires; an unknown label does nothing.
            if (command.getLabel().equals(label)) {
                access.commandAction(command, access.getCurrent());
            }
        }
    }

    static void run(TimerTask task, int ticks) {
        // Ticks run on the calling thread, so a test sets exactly how far the game moves.
        for (int i = 0; i < ticks; i++) {
            task.run();
        }
    }

    /** Start Game from the menu: the car select, with the game's own timer stopped. */
    static GameCanvas carSelect() throws Exception {
        Midlet midlet = start();
        midlet.StartGameScreen();
        midlet.gameCanvas.stopTimer();
        waitFor(GameCanvas.class);
        return midlet.gameCanvas;
    }

    /** From the car select, car 0 through both help images and the ready delay to driving. */
    static GameTimerTask drive(GameCanvas game) throws Exception {
        game.keyReleased(-5);
        game.keyPressed(-5);
        game.keyPressed(-5);
        GameTimerTask task = new GameTimerTask(game);
        // The 100th tick ends the ready delay and scores one point.
        run(task, 100);
        return task;
    }

    /** Steers into the left roadside until the game is over. */
    static void crash(GameCanvas game, GameTimerTask task) {
        // 52 is the '4' key. Stops after 400 ticks even if the game goes on.
        game.keyPressed(52);
        for (int i = 0; i < 400 && !game.gameOver; i++) {
            task.run();
        }
        game.keyReleased(52);
    }

    /** Tells whether a pixel near the colour (text is smoothed) lies in the rows from top to bottom. */
    static boolean shows(Image shot, int rgb, int top, int bottom) {
        int[] argb = new int[shot.getWidth() * (bottom - top)];
        shot.getRGB(argb, 0, shot.getWidth(), 0, top, shot.getWidth(), bottom - top);
        for (int i = 0; i < argb.length; i++) {
            int r = (argb[i] >> 16 & 0xff) - (rgb >> 16), g = (argb[i] >> 8 & 0xff) - (rgb >> 8 & 0xff), b = (argb[i] & 0xff) - (rgb & 0xff);
            // The limit is 64² = 4096: 0xe0e0e0 against white is 3 × 31² = 2883, a match.
            if (r * r + g * g + b * b < 64 * 64) {
                return true;
            }
        }
        return false;
    }

    static int pixel(Image shot, int x, int y) {
        int[] argb = new int[1];
        shot.getRGB(argb, 0, 1, x, y, 1, 1);
        // Alpha is dropped so results compare with 0xRRGGBB constants.
        return argb[0] & 0xffffff;
    }
}
