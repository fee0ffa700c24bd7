package moving;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest {

    @Test
    public void startShowsSplashThenLoadingThenMenu() throws Exception {
        Host.start();
        assertEquals("[class moving.SplashScreen, class moving.ImageAssets, class moving.AdData]", Host.startScreens.toString());
    }
}
