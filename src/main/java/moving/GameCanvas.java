/*
 * Runs a lane-based driving game on a full-screen MIDP canvas. The constructor scales every image
 * to the shorter and longer screen side, then builds the road, player, hazard, scroller and
 * coin-swarm layers and fixes the range of selectable lanes. startGame resets those layers and the
 * counters, switches to the options screen and starts a timer that runs a GameTimerTask every 10
 * ms. Touch and key handlers set the movement flags, tapCount, laneIndex and the waitingStart,
 * readyPending, touchHeld and gameOver flags. paint reads the same flags to choose between the
 * help images, the game frame and its overlays. screenState, score, coins, highScore and touchHeld
 * are static, so one copy is shared by every object that reads them.
 */
package moving;

import java.io.IOException;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.AdListener;
import unnamed.Backdrop;
import unnamed.Hazard;
import unnamed.Player;
import unnamed.Scroller;
import unnamed.Swarm;

// Main game canvas class
public final class GameCanvas extends Canvas implements AdListener {
    // --- Sound assets ---
    SoundPlayer soundPlayer;

    // --- Screen & image assets ---
    public int screenWidth;
    /**
     * Copied from Config in the constructor. Layout and clipping use these values, while the
     * orientation notice in paint measures the canvas with getWidth and getHeight instead.
     */
    public int screenHeight;
    public Image backgroundImage;
    public Image car3Image, car1Image, car2Image, policeCarImage;
    public Image policeLightImage, shieldAnimImage, coinImage, magnetStripImage, shieldStripImage, coinCollectorImage;
    public Image roadImage, sideImage2, sideImage1;
    public Image character1Image, character2Image, character3Image, characterSideImage;

    private Image scoreImage;
    private Image soundImage;
    public Image chopperFanImage;

    public Image chopperBodyImage;

    /**
     * These static images are reassigned by every constructor call, so the last canvas built sets
     * them for all instances.
     */
    private static Image helpImageFirst;
    private static Image helpImage;
    private static Image gameOverImage;
    private static Image readyImage;
    private static Image pauseImage;

    // --- Game state ---  
    public boolean gameOver = false;
    /**
     * Set by the second counted tap or action. While waitingStart is false, paint draws the ready
     * image.
     */
    public boolean readyPending = false;
    /**
     * True from startGame until the second counted tap or action moves the game on to
     * readyPending.
     */
    public boolean waitingStart = false;
    /**
     * True while the car is being driven. When it is false and the game is not ready, over or
     * waiting, paint draws the pause image over the frame.
     */
    public static boolean touchHeld = false;
    /**
     * Shorter and longer screen side. Every asset size is a fraction of these; for example, on
     * 240x320 minSide is 240 and maxSide is 320.
     */
    int minSide = 0;
    private int maxSide = 0;

    /**
     * Held as a float because it is stored as text and read back with Float.parseFloat.
     * loadHighScore raises it to score whenever score reaches it.
     */
    public static float highScore = 0.0F;
    public static int score = 0;
    public static int coins = 0;

    // --- Timing ---
    private Timer gameTimer;

    /**
     * Sizes coinSwarms in the constructor. Changing it afterwards does not resize the array.
     */
    public int laneCount = 3;

    private AdManager adManager;

    public Backdrop roadLayer;
    public Player playerCar;
    public Hazard obstacleLayer;
    Midlet midlet;
    Scroller chopperLayer;

    /**
     * False while the canvas size differs from the configured size. Every input handler and paint
     * test this flag first.
     */
    private boolean orientationOk=true;

    public CharacterSelectScreen optionsScreen;

    private ScoreScreen scoreScreen;

     /**
      * Read by movePlayerCar. Touch presses, the 52/54 keys and the -3/-4 keys set them.
      */
     private boolean moveLeft, moveRight;

    // The screen state a tap began in: a release ends it there, not in the screen it opened.
    private int pressedState;

    static {
        Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    }

    /**
     * 15 on screens 320 pixels tall or less, otherwise 0. It moves both banner edges outward; for
     * example, the top edge sits at 35 instead of 50 and the bottom edge at 285 instead of 270.
     */
    public static int yoffset = 0;

    /**
     * Counts presses inside the play band and action-key presses. 0 shows the first help image, 1
     * the second, and 2 or more shows the game.
     */
    public int tapCount;

    // --- Screen states ---
    public static int stateGame = 1, stateScore = 2, stateFullAd = 3, stateOptions = 4, screenState = stateGame;

    // whether the top and bottom ad banners are shown
    public static boolean[] bannerFlags = new boolean[] { true, true };
    /**
     * The range laneIndex wraps within on the -1 and -2 keys. It is computed once in the
     * constructor from bannerFlags.
     */
    private int minLane, maxLane;
    /**
     * 0 selects the top banner, laneMax the road and laneMax + 1 the bottom banner.
     */
    int laneIndex = 1;
    private int laneMax = 1;


    // --- Sound UI ---
    private Sprite soundSprite;

    /**
     * Moves in step with soundFrame: frame 0 goes with musicOn 1, and frame 1 with musicOn 0.
     */
    public int musicOn = 1;
    private int soundFrame = 0;  


    // --- Swarms & enemies ---
    public Swarm[] coinSwarms;


    protected final void sizeChanged(final int width, final int height) {
        // Only an exact match with the configured size counts as correct, so any resize, not just
        // a rotation, blocks input and drawing.
        this.orientationOk = (width == Config.screenWidth && height == Config.screenHeight);
    }

    

    public GameCanvas(final Midlet midlet) {
        // The laneCount initializer has already run, so this allocates 3 slots, which the swarm
        // loop below fills.
        this.coinSwarms = new Swarm[this.laneCount];
        this.screenWidth = Config.screenWidth;
        this.screenHeight = Config.screenHeight;
        this.laneIndex = 1;
        this.laneMax = 1;
        this.musicOn = 1;
        this.tapCount = 0;
        this.soundFrame = 0;
        this.setFullScreenMode(true);
        this.midlet = midlet;
             // For example, with a height of 320, yoffset is 15; with a height of 480, it is 0.
             if (screenHeight <= 320) {
            yoffset = 15;
                     }
            else
            {
                yoffset = 0;
            }

        // Portrait and landscape give the same pair, e.g. both 320x240 and 240x320 give minSide
        // 240 and maxSide 320.
        if(screenWidth<screenHeight){
            this.minSide = screenWidth;
            this.maxSide = screenHeight;
        }
        else
        {
            this.minSide = screenHeight;
            this.maxSide = screenWidth;
        }      

        // soundPlayer exists only when the midlet reports sound on, and every later use of it
        // checks the same flag.
        if (midlet.isSoundOn) {
            this.soundPlayer = new SoundPlayer();
        }
        this.adManager = new AdManager(midlet);
        this.scoreScreen = new ScoreScreen(this, midlet);
        this.roadLayer = new Backdrop(this);
        this.playerCar = new Player(this);
        this.obstacleLayer = new Hazard(this);
        this.optionsScreen = new CharacterSelectScreen(this);

        this.chopperLayer = new Scroller(this);
        for (int i = 0; i < this.laneCount; ++i) {
            this.coinSwarms[i] = new Swarm(this);
        }
       
        
        GameCanvas game = this;

         // Each image loads in its own try, so a missing file leaves only that field null and the
         // remaining images still load.
         try {
            game.backgroundImage = ImageAssets.scaleImage(Image.createImage("/res/background.png"), game.minSide, game.maxSide);
        } catch (final IOException ex3) {
        }


         try {
            game.roadImage = ImageAssets.scaleImage(Image.createImage("/res/item/background/road.png"), game.minSide, game.maxSide);
            // Both side strips take the same width, e.g. (int)(240 × 0.2416…) = 58 pixels at full
            // screen height.
            game.sideImage2 = ImageAssets.scaleImage(Image.createImage("/res/item/background/side2.png"), (int) (game.minSide * 0.24166666666666667d), game.maxSide);
            game.sideImage1 = ImageAssets.scaleImage(Image.createImage("/res/item/background/side1.png"), (int) (game.minSide * 0.24166666666666667d), game.maxSide);                        
        } catch (final IOException ex3) {
        }

      
         try {
            gameOverImage = ImageAssets.scaleImage(Image.createImage("/res/item/gameOver/gameover.png"), (int) (game.minSide * 0.7166666666666667d), (int) (game.maxSide * 0.1d));            
        } catch (final IOException ex3) {
        }

          try {
            game.scoreImage = ImageAssets.scaleImage(Image.createImage("/res/item/gameObject/scoreimg.png"), game.minSide, (int) (game.maxSide * 0.0625d));
        } catch (final IOException ex3) {
        }

         try {
            helpImageFirst = ImageAssets.scaleImage(Image.createImage("/res/item/background/help1.png"), game.minSide, game.maxSide);
        } catch (final IOException ex4) {
        }

         try {
            helpImage = ImageAssets.scaleImage(Image.createImage("/res/item/background/help.png"), game.minSide, game.maxSide);
        } catch (final IOException ex3) {
        }

         try {           
            readyImage = ImageAssets.scaleImage(Image.createImage("/res/item/gameOver/ready.png"), (int) (game.minSide * 0.8333333333333334d), (int) (game.maxSide * 0.3125d));
        } catch (final IOException ex3) {
        }

         try {            
            pauseImage = ImageAssets.scaleImage(Image.createImage("/res/item/gameOver/pause.png"), (int) (game.minSide * 0.8333333333333334d), (int) (game.maxSide * 0.3125d));
        } catch (final IOException ex3) {
        }       

       
        // All sprite images are loaded here, before initLayers calls each layer's createSprites.
        game.loadCharacter2Image();
        game.loadCharacter1Image();
        game.loadCharacter3Image();
        game.loadCharacterSideImage();
        game.loadCar1Image();
        game.loadCar2Image();
        game.loadCar3Image();
        game.loadPoliceImages();
        game.loadChopperBodyImage();
        game.loadChopperFanImage();
        game.loadCoinImage();
        game.loadCoinCollectorImage();
        game.loadMagnetStripImage();
        game.loadShieldStripImage();
        game.loadShieldAnimImage();

          game.adManager.setSize(game.minSide, game.maxSide);
        
        game.loadSoundImage();

        
        
        this.initLayers();
        // Set back to true after setup, whatever sizeChanged reported while the constructor was
        // running.
        this.orientationOk = true;
        // With both flags true and laneMax 1 the lanes run from 0 to 2. With both false the range
        // is 1..1, so the -1 and -2 keys always wrap back to the road lane.
        if (bannerFlags[0]) {
            this.minLane = 0;
        } else {
            this.minLane = 1;
        }
        if (bannerFlags[1]) {
            this.maxLane = this.laneMax + 1;
        } else {
            this.maxLane = this.laneMax;
        }
    }
    
    public final void startGame() {
        this.gameOver = false;
        this.waitingStart = true;
        touchHeld = false;
        GameCanvas game = this;
        game.roadLayer.reset();
        game.obstacleLayer.reset();
        // The player and the trailing police position both restart at the screen centre.
        game.playerCar.centerX = game.playerCar.screenWidth / 2;
        game.playerCar.policeX = game.playerCar.screenWidth / 2;
        game.playerCar.centerY = game.playerCar.screenHeight / 2;
        game.playerCar.policeY = game.playerCar.screenHeight / 2;
        game.playerCar.magnetOn = false;
        game.playerCar.hitRoadside = false;
        game.playerCar.shieldOn = false;
        game.chopperLayer.reset();
        for (int n = 0; n < game.laneCount; ++n) {
            game.coinSwarms[n].init();
        }
        coins = 0;
        this.soundFrame = 0;
        // A new game opens on the options screen, and play continues from there.
        screenState = stateOptions;
        this.moveLeft = this.moveRight = false;
        this.readyPending = false;
        this.laneIndex = 1;
        // loadHighScore runs before score is cleared, so a score left from the previous run can
        // still be saved as the best.
        loadHighScore();
        coins = 0;
        score = 0;
        tapCount = 0;
        // One Timer is kept at a time. stopTimer cancels it and sets it to null, and a cancelled
        // java.util.Timer accepts no new tasks, so a fresh one is built here.
        if (gameTimer == null) {
            gameTimer = new Timer();
            gameTimer.schedule(new GameTimerTask(this), 10L, 10L);
        }
        musicOn = 1;

    }

    protected final void hideNotify() {
        super.hideNotify();
        // Clearing touchHeld means paint shows the pause overlay when the canvas comes back, and
        // the sound stops while it is hidden.
        touchHeld = false;
        if (this.midlet.isSoundOn) {
            this.soundPlayer.stop();
        }
    }

    final private void initLayers() {
        GameCanvas gamecanvas = this;

        // Runs only after the constructor has loaded the images.
        gamecanvas.roadLayer.createSprites();
        gamecanvas.playerCar.createSprites();
        gamecanvas.obstacleLayer.createSprites();
        gamecanvas.chopperLayer.createSprites();
        for (int n = 0; n < gamecanvas.laneCount; ++n) {
            gamecanvas.coinSwarms[n].createSprites();
        }
    }


    private void loadCharacter2Image() {
        try {
            // w is truncated before it is multiplied, so the width is an exact multiple of it.
            // With minSide 240, w is 22, the width is 88 and the height (320 × 0.15625) is 50.
            int w = (int) (minSide * 0.09166666666666666d);
            int width = 4 * w;
            int height = (int) (maxSide * 0.15625d);
            character2Image = ImageAssets.scaleImage(Image.createImage("/res/item/gameObject/character_2.png"), width, height);
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    private void loadCharacter1Image() {
        try {
            int w = (int) (minSide * 0.09166666666666666d);
            int width = 4 * w;
            int height = (int) (maxSide * 0.15625d);
            character1Image = ImageAssets.scaleImage(Image.createImage("/res/item/gameObject/character_1.png"), width, height);
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    private void loadCharacter3Image() {
        try {
            int w = (int) (minSide * 0.09166666666666666d);
            int width = 4 * w;
            int height = (int) (maxSide * 0.15625d);
            character3Image = ImageAssets.scaleImage(Image.createImage("/res/item/gameObject/character_3.png"), width, height);
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    private void loadCharacterSideImage() {
        try {
            // With minSide 240, w is 30, the width is 90 and the height is (int)(320 × 0.190625) =
            // 61.
            int w = (int) (minSide * 0.125d);
            int width = 3 * w;
            int height = (int) (maxSide * 0.190625d);
            characterSideImage = ImageAssets.scaleImage(Image.createImage("/res/item/gameObject/character_side.png"), width, height);
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    private void loadSoundImage() {
        try {
            int w = (int) (minSide * 0.13333333333333333d);
            // With minSide 240, the image is 64x32. The Sprite below splits it into two frames of
            // half the width each, so soundFrame 0 and 1 each show a 32x32 icon.
            int width = 2 * w;
            int height = (int) (minSide * 0.13333333333333333d);
            soundImage = ImageAssets.scaleImage(Image.createImage("/res/item/gameObject/sound.png"), width, height);
        } catch (final Exception ex7) {
        }
        this.soundSprite = new Sprite(soundImage,soundImage.getWidth() / 2, soundImage.getHeight());
    }

    private void loadCar1Image() {
        try {
            // With minSide 240 and maxSide 320 this gives 25x51.
            int w = (int) (minSide * 0.10416666666666669d);
            int width = w;
            int height = (int) (maxSide * 0.159375d);
            car1Image = ImageAssets.scaleImage(Image.createImage("/res/item/gameObject/car_1.png"), width, height);
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    private void loadCar2Image() {
        try {
            int w = (int) (minSide * 0.1d);
            int width = w;
            int height = (int) (maxSide * 0.140625d);
            car2Image = ImageAssets.scaleImage(Image.createImage("/res/item/gameObject/car_2.png"), width, height);
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    private void loadCar3Image() {
        try {
            int w = (int) (minSide * 0.16666666666666663d);
            int width = w;
            int height = (int) (maxSide * 0.375d);
            car3Image = ImageAssets.scaleImage(Image.createImage("/res/item/gameObject/car_3.png"), width, height);
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    private void loadPoliceImages() {
        try {
            // On 240x320 the police car is 21x45 and the light strip is 74x35, twice the 37-pixel
            // unit.
            int w1 = (int) (minSide * 0.15416666666666667d);
            int width2 = 2 * w1;
            int width1 = (int) (minSide * 0.0875d);
            int height2 = (int) (maxSide * 0.109375d);
            int height1 = (int) (maxSide * 0.140625d);
            policeCarImage = ImageAssets.scaleImage(Image.createImage("/res/item/gameObject/car_police.png"), width1, height1);
            policeLightImage = ImageAssets.scaleImage(Image.createImage("/res/item/gameObject/police_light.png"), width2, height2);
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    private void loadChopperBodyImage() {
        try {
            int width = (int) (minSide * 0.05833333333333333d);
            int height = (int) (maxSide * 0.25625d);
            chopperBodyImage = ImageAssets.scaleImage(Image.createImage("/res/item/gameObject/chopper_body.png"), width, height);
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    private void loadCoinImage() {
        try {
            // With minSide 240, w is 12, giving a 48x12 image.
            int w = (int) (minSide * 0.05d);
            int width = 4 * w;
            int height = (int) (maxSide * 0.0375d);
            coinImage = ImageAssets.scaleImage(Image.createImage("/res/item/gameObject/coin.png"), width, height);
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    private void loadCoinCollectorImage() {
        try {
            // With minSide 240, w is 49, giving a 196x49 image.
            int w = (int) (minSide * 0.2041666666666667d);
            int width = 4 * w;
            int height = (int) (maxSide * 0.153125d);
            coinCollectorImage = ImageAssets.scaleImage(Image.createImage("/res/item/gameObject/coin_collector.png"), width, height);
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    private void loadShieldAnimImage() {
        try {
            int w = (int) (minSide * 0.3333333333333333d);
            int width = 4 * w;
            int height = (int) (maxSide * 0.19375d);
            shieldAnimImage = ImageAssets.scaleImage(Image.createImage("/res/item/gameObject/shield_anim.png"), width, height);
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    private void loadMagnetStripImage() {
        try {
            // Truncated before it is multiplied by 4, e.g. 240 → 15 → 60.
            int width = (int) (minSide * 0.0625d);
            width *= 4;
            int height = (int) (maxSide * 0.046875d);
            magnetStripImage = ImageAssets.scaleImage(Image.createImage("/res/item/gameObject/magnet_strip.png"), width, height);
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    private void loadShieldStripImage() {
        try {
            int width = (int) (minSide * 0.07083333333333333d);
            width *= 4;
            int height = (int) (maxSide * 0.046875d);
            shieldStripImage = ImageAssets.scaleImage(Image.createImage("/res/item/gameObject/shield_strip.png"), width, height);
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    private void loadChopperFanImage() {
        try {
             // With minSide 240, w is 48, giving a 96x48 image.
             int w = (int) (minSide * 0.2d);
             int width = 2 * w;
             int height = (int) (maxSide * 0.15d);
            chopperFanImage = ImageAssets.scaleImage(Image.createImage("/res/item/gameObject/chopper_fan.png"), width, height);
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    protected final void pointerPressed(final int pointerX, final int pointerY) {
        if (this.orientationOk) {
            pressedState = screenState;
            if (screenState == stateGame) {
           // Only presses strictly between the banner bands count. On a 320-high screen that means
           // 35 < y < 285.
           if(pointerX<this.screenWidth && pointerY>50-yoffset && pointerY<screenHeight-50+yoffset)
              this.tapCount++;        
           
           // The sound button is tested first, so a press on it inside the bottom banner band
           // opens the options screen instead of the ad.
           if(pointerX>this.screenWidth-ImageAssets.soundButtonImage.getWidth() && pointerY>this.screenHeight-ImageAssets.soundButtonImage.getHeight()){
                screenState = stateOptions;
               if (this.midlet.isSoundOn) {
                 this.soundPlayer.stop();
                   }
              }

           else if(pointerY >= (this.screenHeight - 50)+yoffset && pointerX>this.soundSprite.getWidth()){
               System.out.println("Bottum ADS");
               // A press in the bottom band, right of the sound icon, selects the bottom banner
               // lane. handleActionKey then clears touchHeld and opens the ad link.
               laneIndex = laneMax + 1;
               handleActionKey();
          }

            else if(pointerY < 50-yoffset){
               System.out.println("top ADS");
               // A press in the top band selects lane 0, which opens the ad link through
               // handleActionKey.
               laneIndex = 0;
               handleActionKey();
          }
         else if (this.tapCount > 1 && this.waitingStart) {
                // tapCount was already raised above, so the first press only swaps the help image,
                // and the second one moves the game to ready.
                this.waitingStart = false;
                this.readyPending = true;
            } else if (!this.gameOver && !this.waitingStart && !this.readyPending){

                            // During play, a press in the band resumes play on the road lane and
                            // steers toward the half of the screen that was pressed.
                            laneIndex = 1;
                            touchHeld = true;
                                // Music resumes only if the icon is on and the help screens have
                                // been passed.
                                if ((this.midlet.isSoundOn) && (this.musicOn == 1) && (this.tapCount > 1)) {
                                        this.soundPlayer.play();
                                    }
                        
                        if ((this.screenWidth / 2) > pointerX) {
                                this.moveLeft = true;
                            } else {
                                this.moveRight = true;
                            }
                    }

                // refresh paints synchronously, and the return keeps the other screen states from
                // also handling the press.
                this.refresh();
                return;

            } else if (screenState == stateFullAd) {
                  this.adManager.handlePointer(pointerX, pointerY);
                } else if (screenState == stateScore) {
                   this.scoreScreen.handlePointer(pointerX, pointerY);
                } else if (screenState == stateOptions) {
                 this.optionsScreen.handlePointer(pointerX, pointerY); 
            }
        }
    }

    protected final void pointerReleased(final int pointerX, final int pointerY) {
        if (this.orientationOk) {
            // A release stops steering whenever touchHeld is set, no matter which input set the
            // direction flags.
            if(touchHeld){
                this.moveLeft = this.moveRight = false;
           } 
          if (screenState == stateOptions && pressedState == stateOptions) {
                  this.optionsScreen.handleNavigation(pointerX, pointerY);
                } else if (screenState == stateGame) {
                    // The toggle tests the sound sprite's current bounds with strict edges.
                    // Because the second test is an else-if, one release flips the state only
                    // once.
                    if(pointerX>soundSprite.getX() && (pointerX<soundSprite.getX()+soundSprite.getWidth()) && soundFrame==0 && pointerY>soundSprite.getY() && pointerY <soundSprite.getY()+soundSprite.getHeight()){
                            soundFrame=1;
                            musicOn=0; 
                        if (this.midlet.isSoundOn) {                                       
                                this.soundPlayer.stop();
                                }
                            }
                    else if(pointerX>soundSprite.getX() && (pointerX<soundSprite.getX()+soundSprite.getWidth()) && soundFrame==1 && pointerY>soundSprite.getY() && pointerY <soundSprite.getY()+soundSprite.getHeight()){
                            soundFrame=0;
                            musicOn = 1;

                                    if ((musicOn == 1) && (this.midlet.isSoundOn)) {
                                            this.soundPlayer.play();
                                        }
                                }                            
                            }               
                    }
                }

    protected final void pointerDragged(final int x, final int y) {
    }

    /**
     * When the canvas size no longer matches the configured size, only a fixed notice is drawn and
     * the held touch is dropped, so no game frame is painted in the wrong orientation. Each line of
     * text is centred on width/2.
     */
    protected final void paint(Graphics graphics) {
        if(orientationOk==false){
            touchHeld = false;
        final Graphics g = graphics;
        GameCanvas game =this;
        final int width = game.getWidth(); 
        final int height = game.getHeight();
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, width, height); 
        g.setColor(255, 255, 255);
        g.drawString("screen orientation change",width/2, 55, Graphics.TOP | Graphics.HCENTER);
        g.drawString("is not supported",width/2,75, Graphics.TOP | Graphics.HCENTER);
        g.drawString("Please switch back to", width/2, 95, Graphics.TOP | Graphics.HCENTER);
        g.drawString("previous screen orientation", width/2, 115, Graphics.TOP | Graphics.HCENTER);
        
        return;
    }
     // The screen is cleared to dark grey and clipped to the configured size before any screen is
     // drawn.
     graphics.setColor(25, 25, 25);
     graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);   
     graphics.setClip(0, 0, this.screenWidth, this.screenHeight); 
     graphics.setColor(255, 255, 255);

    if (screenState == stateOptions) {
            this.optionsScreen.paint(graphics);              
            drawSoundButton(graphics);
             
        } else if (screenState == stateGame) {

            final Graphics g2 = graphics;
            final GameCanvas gameCanvas = this;
              
              // tapCount 0 and 1 show the two full-screen help images in place of the game frame.
              if(tapCount==0)
             {
            g2.drawImage(helpImageFirst, 0, 0, Graphics.TOP | Graphics.LEFT);
             }
             else if(gameCanvas.tapCount==1)
             {
            g2.drawImage(helpImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            }
             else
             {                
            // The frame is drawn back to front: road, coins, road items, player, hazards, chopper,
            // then the score bar. The leading spaces push the numbers to the right within that
            // bar.
            gameCanvas.roadLayer.paintBackground(g2);
              
            for (int i = 0; i < gameCanvas.laneCount-2; ++i) {
                gameCanvas.coinSwarms[0].paint(g2);
            }
                gameCanvas.roadLayer.paintItems(g2);
                gameCanvas.playerCar.paint(g2);
                gameCanvas.obstacleLayer.paint(g2);
                gameCanvas.chopperLayer.paint(g2);                                
                // The score bar's top sits at yoffset + 50, e.g. 65 on a 320-high screen.
                g2.drawImage(gameCanvas.scoreImage, 0, yoffset + 50, Graphics.TOP | Graphics.LEFT);
                g2.drawString("       " + coins, 3 * gameCanvas.screenWidth / 4, yoffset + 50 + 2, Graphics.TOP | Graphics.LEFT);
                g2.drawString("        " + score,gameCanvas.screenWidth / 12, yoffset + 50 + 2, Graphics.TOP | Graphics.LEFT); 
                // Called on every game frame, so highScore follows score as soon as score reaches
                // it.
                loadHighScore();
                
            }
             // The ready image takes priority over the pause and game-over images. Its vertical
             // centre is H/2 − h/2, so its bottom edge lies on the screen's middle line, e.g. for
             // H 320 and h 100 it spans 60..160.
             if ((gameCanvas.readyPending) && (!gameCanvas.waitingStart)) {
                g2.drawImage(readyImage, gameCanvas.screenWidth / 2, gameCanvas.screenHeight / 2 - readyImage.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
            }
            
            else if (!gameCanvas.readyPending && !GameCanvas.touchHeld && !gameCanvas.gameOver && !gameCanvas.waitingStart) {
                g2.drawImage(pauseImage, gameCanvas.screenWidth / 2, gameCanvas.screenHeight / 2 - pauseImage.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
            }
            else if(gameCanvas.gameOver==true){
                // Example: with H 320 and an image height of 32, the centre is 160 + 20 − 4 = 176.
                g2.drawImage(gameOverImage, gameCanvas.screenWidth/2, gameCanvas.screenHeight/2 + gameCanvas.screenHeight/16 -  gameOverImage.getHeight()/8, Graphics.HCENTER | Graphics.VCENTER);                
                gameCanvas.gameOver=true;
                GameCanvas.touchHeld = false;
                // On game over a new best is also saved under a separate key from the "HighScore"
                // key that loadHighScore reads and writes; loadHighScore has already raised
                // highScore to a new best, so a score that reaches it is the best.
                if(score >= highScore){
                    highScore = score;
                RecordStoreHelper.setValue("MAXscore", String.valueOf(highScore));
            }
             }
            g2.setColor(255, 255, 255);
            gameCanvas.drawLaneMarkers(g2);
            gameCanvas.drawSoundButton(g2);
             // The sound toggle appears bottom-left only after the help screens. Its position is
             // set here, and the release hit test then uses it.
             if(gameCanvas.tapCount>1){
                 gameCanvas.soundSprite.setFrame(gameCanvas.soundFrame);
                 gameCanvas.soundSprite.setPosition(0,gameCanvas.screenHeight-gameCanvas.soundSprite.getHeight());
                 gameCanvas.soundSprite.paint(g2);
                }
        

        } else if (screenState == stateScore) {
            // The score and options screens also draw the banners and the corner sound button.
            this.scoreScreen.paintScore(graphics);
             this.drawLaneMarkers(graphics);
            this.drawSoundButton(graphics);
        }
         else if (screenState == stateFullAd) {
            // The background is drawn centred behind the full-screen ad.
            graphics.drawImage(backgroundImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
             this.adManager.paintAd(graphics);
        }
    }


    /**
     * A 2-pixel yellow bar marks the selected banner lane. The top banner is anchored at its
     * bottom edge on the line 50 - yoffset. Any failure, such as an ad
     * image still being null, skips the rest of this drawing silently.
     */
    private void drawLaneMarkers(final Graphics g) {
       try {
            if (this.laneIndex == 0) {
                g.setColor(246, 234, 46);
                g.fillRect(0, 50 - yoffset, AdData.bottomAdImage.getWidth(), 2);
            }
            if (this.laneIndex == this.laneMax + 1) {
                g.setColor(246, 234, 46);
                g.fillRect(0, this.screenHeight - 50 - 2 + yoffset, AdData.topAdImage.getWidth(), 2);
            }
            if (bannerFlags[0]) {
                g.drawImage(AdData.topAdImage, 0, 50 - yoffset, Graphics.BOTTOM | Graphics.LEFT);
            }
            if (bannerFlags[1]) {
                g.drawImage(AdData.bottomAdImage, 0, this.screenHeight - 50 + yoffset, Graphics.TOP | Graphics.LEFT);
            }

        } catch (final Exception ex) {
        }
    }       

    /**
     * Places the button flush in the bottom-right corner.
     */
    private void drawSoundButton(final Graphics g) {
        g.drawImage(ImageAssets.soundButtonImage, this.screenWidth - ImageAssets.soundButtonImage.getWidth(), this.screenHeight - ImageAssets.soundButtonImage.getHeight(), Graphics.TOP | Graphics.LEFT);
    }
    
    private static void loadHighScore() {
        // An empty stored value resets highScore to 0. Text that cannot be parsed leaves the
        // previous value in place.
        final String value = RecordStoreHelper.getValue("HighScore");
        if (value.length() == 0) {
            GameCanvas.highScore = 0.0f;
        } else {
            try {
                GameCanvas.highScore = Float.parseFloat(value);
            } catch (final NumberFormatException ex6) {}
        }
        // Example: if the store holds "120.0" and score is 150, highScore becomes 150 and "150.0"
        // is written back. A highScore of 0 always takes the current score, even when that is 0.
        if (GameCanvas.highScore <= GameCanvas.score || GameCanvas.highScore == 0.0f) {
            highScore = score;
            RecordStoreHelper.setValue("HighScore", String.valueOf(GameCanvas.highScore));
        }
    }

    public final void refresh() {
        // serviceRepaints blocks until the pending paint has finished, so the frame is already
        // drawn when refresh returns.
        this.repaint();
        this.serviceRepaints();
    }

    public final void stopTimer() {
         // After this runs, the next startGame builds a new timer.
         if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }
    }


    static void showScoreState() {
        // screenState is static, so this switches the screen for the whole game without needing an
        // instance.
        screenState = stateScore;
    }

      protected final void keyPressed(final int keyCode) {
        if (this.orientationOk) {
           // Only the game state handles keys here. Every other state passes the key on, and all
           // states repaint afterwards.
           if (screenState == stateGame) {
                switch (keyCode) {
                   case -7:
                       this.midlet.StartMenuScreen();
                       break;

                   case -5:	
                       handleActionKey();
                       break;
                    case 54: 
                    moveRight = true; 
                    break;
                    case 52:
                    moveLeft = true;
                    break;
                   case -4:
                       // The -4 and -3 keys set a direction. When touchHeld is set, they also
                       // clear the opposite one.
                       this.moveRight = true;
                    if(touchHeld){
                     this.moveLeft = false;
                     this.moveRight = true;
                    }
                    break;

                    case -3:
                        this.moveLeft = true;
                        if(touchHeld){
                        this.moveLeft = true;
                        this.moveRight = false;
                        }
                    break;

                    case -2:
                        // Example with laneMax 1 and lanes 0..2: from 2, the index becomes 3,
                        // which differs from laneMax, so play pauses, and it then wraps to 0. The
                        // laneMax test runs before the wrap, so wrapping onto laneMax does not
                        // resume play.
                        this.laneIndex++;
                        if(laneIndex != this.laneMax){
                           touchHeld = false; 
                            if (this.midlet.isSoundOn) {
                                    this.soundPlayer.stop();
                            }
                        } 
                        if(laneIndex == laneMax){ 
                         touchHeld = true;
                                if ((this.midlet.isSoundOn) && (this.musicOn == 1)) {
                                       this.soundPlayer.play();
                                }
                        } 
                        if (this.laneIndex > this.maxLane) {
                            this.laneIndex = this.minLane;
                          }
                        break;
                    case -1:
                        // Mirrors the -2 key: moving off the road lane pauses play and stops the
                        // sound, and landing on it resumes both. Below minLane the index wraps to
                        // maxLane.
                        this.laneIndex--;
                        if(laneIndex != this.laneMax){
                          touchHeld = false; 
                            if (this.midlet.isSoundOn) {
                                 this.soundPlayer.stop();
                            }
                          }
                         if(laneIndex == laneMax){ 
                        touchHeld = true;
                             if ((this.midlet.isSoundOn) && (this.musicOn == 1)) {
                                       this.soundPlayer.play();
                                }
                          }                                       
                         if (this.laneIndex < this.minLane) {
                            this.laneIndex = this.maxLane;
                        }
                        break;
                    default:
                        break;
                }
            } else if (screenState == stateScore) {
                 this.scoreScreen.handleKey(keyCode);
            } else if (screenState == stateFullAd) {
                 this.adManager.handleKey(keyCode);
            } else if (screenState == stateOptions) {
                this.optionsScreen.handleGameKey(keyCode);
            }
        this.repaint();
        }
    }

  protected final void keyReleased(final int keyCode) {
        if (this.orientationOk) {
           switch (keyCode) {
             // The -6 key flips the icon frame and musicOn in every screen state. Only these flags
             // change here; the sound player is not stopped or started.
             case -6:
                 if(this.soundFrame==0){
                     soundFrame=1;
                     musicOn=0;
                }
                 else if(this.soundFrame==1){
                     soundFrame=0;
                     musicOn=1;
                }
                    break;
                 case 54:
                    this.moveRight = false;
                    break;
                case 52:
                    this.moveLeft = false;
                    break;
                default:
                    break;
            }
            if (screenState == stateGame) {
                // Releasing either direction key clears both directions, unlike 52 and 54, which
                // clear only their own.
                if (keyCode == -4 || keyCode == -3) {
                    this.moveLeft = this.moveRight = false;
                }
            } else if (screenState == stateOptions) {
                this.optionsScreen.handleKey(keyCode);
            }
        }
    }

     /**
      * The car body moves 2 pixels per tick within 0..screenWidth minus the sprite width. policeX
      * trails centerX by 1 pixel per tick, so it lags behind during a move and settles next to
      * centerX once the car stops.
      */
     public final void movePlayerCar() {
        if (this.moveLeft && this.playerCar.centerX >= 0) {
            this.playerCar.centerX -= 2;
        }
        // Each limit is checked before the 2-pixel step, so centerX can end up to 2 pixels past
        // it, e.g. from 1 it steps to −1.
        if (this.moveRight && this.playerCar.centerX <= this.screenWidth - this.playerCar.frame0Sprite.getWidth()) {
            this.playerCar.centerX += 2;
        }
        // When policeX equals centerX, both steps fire and cancel out. At centerX − 1 the same
        // thing happens, so approaching from below it rests one pixel left of centerX, while from
        // above it lands on centerX.
        if (this.playerCar.policeX <= this.playerCar.centerX) {
            ++this.playerCar.policeX;
        }
        if (this.playerCar.policeX >= this.playerCar.centerX) {
            --this.playerCar.policeX;
        }
    }

    
  private void handleActionKey() {
        // Both banner lanes clear touchHeld and go through openAdLink.
        if (this.laneIndex == 0) {
            touchHeld = false;
            this.openAdLink();
            return;
           }
        if (this.laneIndex == this.laneMax + 1) {
             touchHeld = false;
            this.openAdLink();
            return;
        }
        // Action-key presses also count toward tapCount, so the key passes through the same help
        // and ready sequence as taps.
        this.tapCount++;
        // Whenever readyPending is clear and tapCount is above 1, the action sets readyPending and
        // clears waitingStart. touchHeld is set only when neither of the earlier branches returned
        // and the game is neither waiting nor ready.
        if (this.tapCount > 1 && !this.readyPending) {
            this.waitingStart = false;
            this.readyPending = true;
            return;
        }
        if (!this.waitingStart && !this.readyPending) {
            touchHeld = true;
        }
    }

   final void openAdLink() {
        // The sound stops before the platform handles the request. Any exception thrown by
        // platformRequest is discarded.
        if (this.midlet.isSoundOn) {
            this.soundPlayer.stop();
        }
        try {
            this.midlet.platformRequest(AdData.topAdUrl);
        } catch (final Exception ex) {
        }
    }

    final void openSecondAdLink() {
        // Same as openAdLink, but it requests the bottom banner's URL.
        if (this.midlet.isSoundOn) {
            this.soundPlayer.stop();
          }
        try {
            this.midlet.platformRequest(AdData.bottomAdUrl);
        } catch (final Exception ex) {
        }
    }

    @Override
    public final void adsReceived(final Vector vector) {
        // Element 0 is read as the image and element 1 as the URL, and both banners take this same
        // pair.
        AdData.bottomAdImage = (Image) vector.elementAt(0);
        AdData.bottomAdUrl = (String) vector.elementAt(1);
        AdData.topAdImage = (Image) vector.elementAt(0);
        AdData.topAdUrl = (String) vector.elementAt(1);
        // A null image is replaced with the fallback image and a fixed URL, separately for each
        // banner.
        if (AdData.bottomAdImage == null) {
            AdData.bottomAdImage = AdData.fallbackAdImage;
            AdData.bottomAdUrl = "http://www.studio.example/";
        }
        if (AdData.topAdImage == null) {
            AdData.topAdImage = AdData.fallbackAdImage;
            AdData.topAdUrl = "http://www.studio.example/";
        }
        this.repaint();
    }

    @Override
    public final void adsReceivedError(final int errorCode) {
        try {
            // On any error, both banners switch to the fallback image and the fixed URL.
            AdData.topAdImage = (AdData.bottomAdImage = AdData.fallbackAdImage);
            AdData.bottomAdUrl = "http://www.studio.example/";
            AdData.topAdUrl = "http://www.studio.example/";
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }
}
