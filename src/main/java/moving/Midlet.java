/*
 * Runs the app lifecycle. The constructor reads the App-ID, Store and isSoundOn properties, builds
 * the splash, purchase, loading, menu and game screens, then initialises the store, printing any
 * failure. ScreenNo records the screen on show (0 splash, 1 menu, 2 game), so startApp and
 * restoreScreen can bring it back after a pause. Jigsaw holds this instance statically.
 */
package moving;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Midlet extends MIDlet {
	public static String App_ID = "";
	public static String App_Store = "";
	public PurchaseCanvas inApp;
    private SplashScreen splashScreen;
    private ImageAssets loadingScreen;
    private AdData menuCanvas;
    GameCanvas gameCanvas;
    public boolean isSoundOn;
    public static int ScreenNo;
    public static Midlet Jigsaw;

    /**
     * Creates a new instance of Midlet
     */
    public Midlet() {
    	App_ID = getAppProperty("App-ID");
        App_Store = getAppProperty("Store");
        // Sound is on only when the isSoundOn property is exactly "true".
        if (getAppProperty("isSoundOn").equals("true")) {
            isSoundOn = true;
        } else {
            isSoundOn = false;
        }

        ScreenNo = 0;
        Jigsaw = this;
        splashScreen = new SplashScreen(this);
        inApp = new PurchaseCanvas(this);
        loadingScreen = new ImageAssets(this);
        menuCanvas = new AdData(this);
        gameCanvas = new GameCanvas(this);
        try 
        {
			inApp.initStore();
		}catch (Exception e) {
			System.out.println("Exception " + e);
		}        
    }

    protected void destroyApp(boolean arg0) {
    }

    public void StartMenuScreen() {
        ScreenNo = 1;
        Display.getDisplay(this).setCurrent(menuCanvas);
    }

    public void StartGameScreen() {
        ScreenNo = 2;
        // The game is started before its canvas is shown.
        gameCanvas.startGame();
        Display.getDisplay(this).setCurrent(gameCanvas);
    }
    public void iOpenUrl(String s){
        System.out.println("oepn URL"+s);
        try
        {
            platformRequest(s);
        }
        catch(Exception ex)
        {
        }
    }
    public void midpStop() {
        destroyApp(true);
        notifyDestroyed();
    }

    protected void pauseApp() {
    }

    /**
     * Unlike startApp, state 0 shows the loading screen here, not the splash.
     */
    protected final void restoreScreen() {
        if (ScreenNo == 1) {
            StartMenuScreen();
        } else if (ScreenNo == 2) {
            showGameScreen();
        } else {
            Display.getDisplay(this).setCurrent(loadingScreen);
        }
    }
    public void constructorMainApp() {
    }
    public void startApp() {
        if (ScreenNo == 0) {
            splashScreen.show(true);
            Display.getDisplay(this).setCurrent(splashScreen);
        } else if (ScreenNo == 1) {
            StartMenuScreen();
        } else if (ScreenNo == 2) {
            showGameScreen();
        }
    }

    private void showGameScreen() {
        Display.getDisplay(this).setCurrent(gameCanvas);
    }
}
