/*
 * With the store unavailable, moving left on car select and selecting raises an alert. Its Install
 * command opens the studio's store page and then ends the program.
 */
package moving;

import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

import unnamed.PaymentLibrary;

public class MissingPaymentServiceTest {

    @Test
    public void buyingWithoutTheServiceAlertsAndInstallOpensTheStoreAndEnds() throws Exception {
        GameCanvas game = Host.carSelect();
        PaymentLibrary.setStoreAvailable(false);
        game.keyPressed(-3);
        game.keyReleased(-5);
        assertTrue(Host.waitFor(Alert.class) instanceof Alert);
        Host.command("Install");
        assertTrue(Host.opened("http://www.studio.example/"));
        assertTrue(Host.ended());
    }
}
