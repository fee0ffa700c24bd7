/*
 * With the payment store switched off, a buy attempt on car select raises an alert. Its Exit
 * command ends the program without opening any link, so Host.urls stays empty.
 */
package moving;

import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

import unnamed.PaymentLibrary;

public class MissingPaymentServiceExitTest {

    @Test
    public void exitOnTheMissingServiceAlertEndsWithoutALink() throws Exception {
        GameCanvas game = Host.carSelect();
        PaymentLibrary.setStoreAvailable(false);
        game.keyPressed(-3);
        game.keyReleased(-5);
        Host.waitFor(Alert.class);
        Host.command("Exit");
        assertTrue(Host.ended());
        assertTrue(Host.urls.isEmpty());
    }
}
