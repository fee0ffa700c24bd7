/*
 * Checks where banners come from and what they open. With nothing served, the bundled fallback
 * image and studio link are used, and after enough menu ticks the served banner replaces them. A
 * null image or an error callback brings back the fallback. Taps and keys open the current top
 * link from the menu and from the game.
 */
package moving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class BannerAdsTest {

    @Test
    public void bannersComeFromTheAdServiceOrTheFallbackAndOpenTheirLinks() throws Exception {
        Midlet midlet = Host.start();
        AdData menu = (AdData) Host.current();
        GameCanvas game = midlet.gameCanvas;
        MenuTimerTask tick = new MenuTimerTask(menu);
        // Clearing both images forces the first tick down the fallback path.
        AdData.topAdImage = AdData.bottomAdImage = null;
        tick.run();
        assertSame(AdData.fallbackAdImage, AdData.topAdImage);
        assertSame(AdData.fallbackAdImage, AdData.bottomAdImage);
        assertEquals("http://www.studio.example/", AdData.bottomAdUrl);

        // The fallback survives through the 24th tick, and the served banner is in place after the
        // 25th.
        Host.run(tick, 23);
        assertSame(AdData.fallbackAdImage, AdData.topAdImage);
        tick.run();
        assertEquals("http://localhost/", AdData.topAdUrl);
        assertEquals("http://localhost/", AdData.bottomAdUrl);
        assertEquals(50, AdData.topAdImage.getHeight());
        Image shot = Image.createImage(240, 320);
        menu.paint(shot.getGraphics());
        assertEquals(0xffffff, Host.pixel(shot, 120, 10));
        assertEquals(0xffffff, Host.pixel(shot, 120, 315));

        // A response whose image slot is null must fall back like the error callback below.
        Vector noImage = new Vector();
        noImage.addElement(null);
        noImage.addElement("http://ad.example/");
        game.adsReceived(noImage);
        assertSame(AdData.fallbackAdImage, AdData.topAdImage);
        assertEquals("http://www.studio.example/", AdData.topAdUrl);
        // Setting a different link first proves that adsReceivedError resets it.
        AdData.topAdUrl = "http://error.example/";
        game.adsReceivedError(1);
        assertSame(AdData.fallbackAdImage, AdData.bottomAdImage);
        assertEquals("http://www.studio.example/", AdData.topAdUrl);

        AdData.topAdUrl = "http://top.example/";
        menu.pointerPressed(120, 10);
        assertTrue(Host.opened("http://top.example/"));

        // In the car select and in the game, the sampled banner pixels show blue 0x285ac8 rather
        // than the white banner, though banner images are set.
        Host.carSelect();
        AdData.topAdImage = AdData.bottomAdImage = AdData.fallbackAdImage;
        game.paint(shot.getGraphics());
        assertEquals(0x285ac8, Host.pixel(shot, 120, 10));
        assertEquals(0x285ac8, Host.pixel(shot, 120, 315));
        game.keyReleased(-5);
        AdData.topAdImage = AdData.bottomAdImage = AdData.fallbackAdImage;
        game.paint(shot.getGraphics());
        assertEquals(0x285ac8, Host.pixel(shot, 120, 10));
        assertEquals(0x285ac8, Host.pixel(shot, 120, 315));
        // On the game screen, up then select opens the top banner link.
        game.keyPressed(-1);
        AdData.topAdUrl = "http://lane.example/";
        game.keyPressed(-5);
        assertTrue(Host.opened("http://lane.example/"));
    }
}
