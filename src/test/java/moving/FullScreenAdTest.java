/*
 * Puts the game into the full-screen ad state once an ad image has arrived. It checks the three
 * ways out: the other choice, the close corner and the ad itself.
 */
package moving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class FullScreenAdTest {

    @Test
    public void theOtherChoiceOrTheCloseIconDismissesAndTheClickIconOpens() throws Exception {
        GameCanvas game = Host.carSelect();
        // The ad service is asked every ten seconds.
        assertTrue(Host.until(() -> AdManager.adImage != null) || Host.until(() -> AdManager.adImage != null));
        Image ad = AdManager.adImage;
        GameCanvas.screenState = GameCanvas.stateFullAd;
        // Down then select picks the other choice: the ad is dropped and the score screen follows.
        game.keyPressed(-2);
        game.keyPressed(-5);
        assertNull(AdManager.adImage);
        assertEquals(GameCanvas.stateScore, GameCanvas.screenState);

        AdManager.adImage = ad;
        GameCanvas.screenState = GameCanvas.stateFullAd;
        game.pointerPressed(10, 10);
        assertNull(AdManager.adImage);

        AdManager.adImage = ad;
        GameCanvas.screenState = GameCanvas.stateFullAd;
        // A tap at the bottom right opens the ad's link and still moves on to the score screen.
        game.pointerPressed(230, 310);
        assertTrue(Host.opened("http://localhost/"));
        assertEquals(GameCanvas.stateScore, GameCanvas.screenState);
    }
}
