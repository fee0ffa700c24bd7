/*
 * Shows a three-frame character carousel with left and right arrows, a lock badge, a buy button
 * and top and bottom ad banners. The frame of the static menuSprite is the character index.
 * Arrows, touches and game keys change it, and paint copies it into currentSprite to pick the lock
 * and buy sprites. The buy button starts the game for an owned character or starts an in-app
 * purchase. Ownership is stored through RecordStoreHelper, and character 0 always counts as owned.
 * A separate selectedItem, moved by up and down keys, picks the top ad, the character or the
 * bottom ad.
 */
package moving;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class CharacterSelectScreen 
{
	private Image buyImage;
	private GameCanvas gameCanvas;
	private Image rightImage, leftImage;
	private Image lockImage, menuImage;
	/**
	 * Static and shared: paint and purchaseSelected set it from the sprite frame, and
	 * handlePointer reads it, so it tests the buy sprite placed by the latest paint.
	 */
	private static int currentSprite = 0;
	/**
	 * Copied from Config once, when this class loads.
	 */
	private static int screenWidth = Config.screenWidth, screenHeight= Config.screenHeight;
	public static Sprite menuSprite;
	private static Sprite[] buySprites;
	private Sprite[] lockSprites;
	/**
	 * selectedItem is 0 for the top ad, 1 for the character and itemCount + 1 = 2 for the bottom
	 * ad; spriteCount gives the lock and buy arrays one entry per menu frame.
	 */
	private int  firstIndex,lastIndex,selectedItem = 1, itemCount = 1,spriteCount=3;
	
    public CharacterSelectScreen (GameCanvas canvas) 
    {
        gameCanvas = canvas;
        lockSprites = new Sprite[spriteCount];
        buySprites = new Sprite[spriteCount];
        try{
        	menuImage=Image.createImage("/res/item/gameObject/menu.png");
        	// The strip is scaled to three frames side by side, each 62.5% of the screen width: on
        	// 240x320 it becomes 450x150, cut below into 150x150 frames.
        	menuImage= ImageAssets.scaleImage(menuImage, (int)(screenWidth*0.625)*3,(int)(screenHeight*0.46875));
        }catch (IOException e) {
			e.printStackTrace();
		}
        menuSprite = new Sprite(menuImage, menuImage.getWidth()/3, menuImage.getHeight());
        createArrowImages();
        createBuySprites();
      	createLockSprites();
        currentSprite = 0;
        menuSprite.setFrame(currentSprite);
        // Lock frames are set from stored ownership before the first paint.
        updateSpriteFrames();
        // bannerFlags choose which ad rows can be selected, setting the range the up and down keys
        // wrap over.
        if (canvas.bannerFlags[0]) 
        {
            firstIndex = 0;
        } 
        else 
        {
            firstIndex = 1;
        }
        if (canvas.bannerFlags[1]) 
        {
            lastIndex = itemCount + 1;
        } 
        else 
        {
            lastIndex = itemCount;
        }
    }
    private void createLockSprites() 
    {
        try {
            lockImage = Image.createImage("/res/item/gameObject/l2.png");
            lockImage = ImageAssets.scaleImage(lockImage, (int)(gameCanvas.minSide*0.15833333333333333)<<1,(int)(gameCanvas.minSide*0.15833333333333333));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        for (int i = 0; i < spriteCount; i++) {
            // All three lock sprites share one image cut into two frames; frame 1 marks owned
            // characters.
            lockSprites[i] = new Sprite(lockImage,  lockImage.getWidth() / 2, lockImage.getHeight());
            System.out.println("value of i " + i);
        }
    }
    private void createArrowImages() 
    {
        try 
        {
        	// Each arrow is an eighth of the screen in each dimension, 30x40 on 240x320.
        	int width = (int)(screenWidth *0.125), height = (int)(screenHeight*0.125);
            leftImage = Image.createImage("/res/item/gameOver/left.png");
            leftImage = ImageAssets.scaleImage(leftImage, width, height);
            
            rightImage = Image.createImage("/res/item/gameOver/right.png");
            rightImage = ImageAssets.scaleImage(rightImage, width, height);
            
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

	private void createBuySprites() {
        try {
            buyImage= Image.createImage("/res/item/gameObject/buy.png");
            // Two frames side by side, each a quarter of the screen width: on 240x320 the strip is
            // 120x30 and each frame 60x30.
            buyImage=ImageAssets.scaleImage(buyImage,(int)(screenWidth*0.25)<<1,(int)(screenHeight*0.09375));
            System.out.println("buy");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        for (int i = 0; i < spriteCount; i++) {
            buySprites[i] = new Sprite(buyImage,  buyImage.getWidth() / 2, buyImage.getHeight());
        }
    }
    
    public final void paint(Graphics g) 
    {
		g.drawImage(gameCanvas.backgroundImage, screenWidth/2, screenHeight/2, Graphics.HCENTER | Graphics.VCENTER);
    	menuSprite.setPosition(screenWidth/2-menuSprite.getWidth()/2, screenHeight/2-menuSprite.getHeight()/2);
        menuSprite.paint(g);
        g.drawImage(leftImage, 0, (screenHeight / 2) - (leftImage.getHeight() / 2), Graphics.LEFT | Graphics.TOP);
        g.drawImage(rightImage, screenWidth - rightImage.getWidth(), (screenHeight / 2) - (leftImage.getHeight() / 2), Graphics.LEFT | Graphics.TOP);

        // The frame decides which lock and buy sprite is drawn, so all three arrays must have at
        // least as many entries as menuSprite has frames.
        currentSprite = menuSprite.getFrame();
        // Character 0 always gets frame 1, the frame updateSpriteFrames gives owned characters.
        if (currentSprite <= 0) {
            lockSprites[currentSprite].setFrame(1);
        }
        // The lock sits in the menu frame's top-right corner, inset by a fifth of its own width
        // and height.
        lockSprites[currentSprite].setPosition(menuSprite.getX()+menuSprite.getWidth()-lockSprites[currentSprite].getWidth() - (lockSprites[currentSprite].getWidth() / 5),
        						menuSprite.getY()+lockSprites[currentSprite].getHeight()/5 );
        lockSprites[currentSprite].paint(g);
        
        currentSprite = menuSprite.getFrame();
        // The buy frame is 1 for character 0 or an owned character and 0 otherwise; ownership is
        // read from the store on each paint.
        if (currentSprite <= 0) 
        {
            buySprites[currentSprite].setFrame(1);
        } 
        else 
        {
            if (isCharacterOn(currentSprite)) {
                buySprites[currentSprite].setFrame(1);
            } else {
                buySprites[currentSprite].setFrame(0);
            }
        }
        // The buy button is centred, with its bottom edge 50 px above the screen bottom.
        buySprites[currentSprite].setPosition((screenWidth / 2) - (buySprites[currentSprite].getWidth() / 2), (screenHeight - 50) - buySprites[currentSprite].getHeight());
        buySprites[currentSprite].paint(g);
        
        // Ad bands are 50 px high and shifted outward by GameCanvas.yoffset; any exception in this
        // block is caught, so the carousel already drawn still shows.
        try {
			if (selectedItem == 0) 
			{
				g.setColor(246, 234, 46);
				g.fillRect(0, 50 - GameCanvas.yoffset, AdData.topAdImage.getWidth(), 2);
			}
			if (selectedItem == itemCount + 1) 
			{
				g.setColor(246, 234, 46);
				g.fillRect(0, gameCanvas.screenHeight - 50 - 2 + GameCanvas.yoffset, AdData.bottomAdImage.getWidth(), 2);
			}
			if (gameCanvas.bannerFlags[0]) 
			{
				g.drawImage(AdData.topAdImage, 0, (50 -GameCanvas.yoffset), Graphics.LEFT | Graphics.BOTTOM);
			}
			if (gameCanvas.bannerFlags[1]) 
			{
				g.drawImage(AdData.bottomAdImage, 0, (gameCanvas.screenHeight - 50)+GameCanvas.yoffset, Graphics.LEFT | Graphics.TOP);
			}
		} catch (Exception e) {}
        
    }
	public final void updateSpriteFrames() 
    {
        for (int i = 0; i < spriteCount; i++) 
        {
            // Car 0 is skipped, so its lock sprite keeps frame 0 until paint sets it to 1.
            if (i > 0) 
            {
                if (isCharacterOn(i)) 
                {
                    lockSprites[i].setFrame(1);
                }
                else 
                {
                    lockSprites[i].setFrame(0);
                }
            }
        }
    }
	public final void handlePointer(int x, int y) 
    {
		// Each arrow's touch zone is its own height band at the screen edge; Sprite frame stepping
		// wraps, so moving left from frame 0 gives frame 2.
		if(x>0 && x<leftImage.getWidth()&&y >(screenHeight/2)-(leftImage.getHeight()/2) && y < screenHeight/2+(leftImage.getHeight()/2)){
			menuSprite.prevFrame();
		}
		if(x > screenWidth-leftImage.getWidth() && x < screenWidth&&y >(screenHeight/2)-(leftImage.getHeight()/2) && y < screenHeight/2+(leftImage.getHeight()/2)){
			menuSprite.nextFrame();
		}
		if(x>buySprites[currentSprite].getX() && x< buySprites[currentSprite].getX()+buySprites[currentSprite].getWidth() && 
				y > buySprites[currentSprite].getY() && y<buySprites[currentSprite].getY()+buySprites[currentSprite].getHeight()){
			purchaseSelected();
		}
    }
	private void purchaseSelected() 
	{
        // Character 0 and owned characters start the game at once; any other frame starts a
        // purchase of the SKU matched to that frame.
        currentSprite = menuSprite.getFrame();
        if (currentSprite <= 0) 
        {
            gameCanvas.screenState = GameCanvas.stateGame;
            return;
        }
        if (isCharacterOn(currentSprite)) 
        {
            gameCanvas.screenState = GameCanvas.stateGame;
            return;
        }
        try 
        {
			// Store support is ensured before the purchase, and any exception from either call is
			// printed.
			gameCanvas.midlet.inApp.ensureSupport();
			String sku;
			switch (currentSprite) {
				case 1:
					sku = "1227315";
					break;
				case 2:
					sku = "1227316";
					break;
				default:
					sku = null;
					break;
			}
			gameCanvas.midlet.inApp.purchaseProduct("" + sku);
		} catch (Exception e) {
			System.out.println("Exception in Initialization In app Payment -- - - -"+e);
		}
	}
	/**
	 * Reverses the SKU choice in purchaseSelected; an unknown SKU gives 0, the free character.
	 */
	public static int characterFromSku(String sku) 
    {
        if ("1227315".equals(sku)) {
            return 1;
        }
        if ("1227316".equals(sku)) {
            return 2;
        }
        return 0;
    }
	public static void saveCharacter(int character) 
	{
	        // The key must be spelled exactly as isCharacterOn spells it, or ownership will not be
	        // found.
	        RecordStoreHelper.setValue("CharacrterNumber" + character, "true");
	}
	private static boolean isCharacterOn(int character) 
	{
		// getValue gives null on a store error and an empty string for a missing key; those and
		// any value other than "true" count as not owned.
		String value = RecordStoreHelper.getValue("CharacrterNumber" + character);
        if (value == null || value.length() == 0 || value.equals("false")) {
            return false;
        }
        if (value.equals("true")) {
            return true;
        }
		return false;
	}
	public final void handleNavigation(int x, int y) 
    {
		// The close-icon corner returns to the menu; otherwise the bottom 50 px band selects the
		// bottom ad and the top band selects the top ad, and other touches do nothing here.
		if(x>gameCanvas.screenWidth-ImageAssets.closeIcon.getWidth() && y>gameCanvas.screenHeight-ImageAssets.closeIcon.getHeight()){
			gameCanvas.midlet.StartMenuScreen();
			return;
		}
		if (y >= (gameCanvas.screenHeight - 50) + gameCanvas.yoffset) {
			System.out.println("Bottum ADS");
	        selectedItem = itemCount + 1;
	        handleMenuChoice();
	        return;
	    }
	    if (y < 50 - gameCanvas.yoffset) {
	    	System.out.println("top ADS");
	        selectedItem = 0;
	        handleMenuChoice();
	    }
    }
	private void handleMenuChoice() 
    {
        if (selectedItem == 0) 
        {
            // touchHeld is cleared before leaving for the ad; both banners use the same openAdLink
            // call.
            gameCanvas.touchHeld = false;
            gameCanvas.openAdLink();
            return;
        }
        if (selectedItem == itemCount + 1) 
        {
        	gameCanvas.touchHeld = false;
            gameCanvas.openAdLink();
            return;
        }
        purchaseSelected();
    }
	public final void handleKey(int code) 
    {
        // -5 acts on selectedItem and -7 returns to the menu; -1 and -2 move selectedItem and wrap
        // between firstIndex and lastIndex, 0 to 2 when both banners are on.
        switch (code) 
        {            
            case -5:
            	handleMenuChoice();
            	break;
            case -7:
            	gameCanvas.midlet.StartMenuScreen();
                break;
            case -1://up
            {
            	selectedItem--;
	            System.out.println("value of selected menu ");
	            if (selectedItem < firstIndex) 
	            {
	                selectedItem = lastIndex;
	            }
            }
            break;
            case -2://down
            {
                selectedItem++;
                if (selectedItem > lastIndex) 
                {
                    selectedItem = firstIndex;
                }
            }
            break;            
            default:
            break;
        }
    }
    /**
     * Static, so it steps the menuSprite made by the latest constructor, which must have run; -3
     * moves a frame forward and -4 moves back.
     */
    public static void handleGameKey(int gameAction) 
    {
        switch (gameAction) 
        {
            case -3:
            	menuSprite.nextFrame();
                break;
            case -4:
            	menuSprite.prevFrame();
                break;
        }
    }
}
