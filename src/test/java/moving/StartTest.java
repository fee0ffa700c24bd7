/*
 * Checks the launch order Host records: splash, then image loading, then the menu. It also checks
 * that the loaded images are set. The banners arrive later, hence the wait before asserting them.
 */
package moving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class StartTest {

    @Test
    public void startShowsSplashThenLoadingThenMenuWithBanners() throws Exception {
        Host.start();
        assertEquals("[class moving.SplashScreen, class moving.ImageAssets, class moving.AdData]", Host.startScreens.toString());
        assertNotNull(ImageAssets.soundButtonImage);
        assertNotNull(ImageAssets.backIcon);
        assertNotNull(ImageAssets.closeIcon);
        assertNotNull(AdData.fallbackAdImage);
        Host.until(() -> AdData.topAdImage != null && AdData.bottomAdImage != null);
        assertNotNull(AdData.topAdImage);
        assertNotNull(AdData.bottomAdImage);
    }
}
