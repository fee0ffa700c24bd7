/*
 * Moves the road tiles, the roadside pair and a pickup down the screen, using offsets that update
 * changes and the two paint methods read. createSprites must run after the GameCanvas images are
 * loaded and before either paint method. update does nothing while readyPending is set or the
 * screen is not touched, and moves nothing until tapCount exceeds 1.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import moving.Config;
import moving.GameCanvas;

/**
 * Scrolling road, roadside sprites, and a cycling shield or magnet pickup. Its update also advances
 * the score and clears the player's per-cycle flags.
 */
public final class Backdrop 
{
private Sprite backgroundSprite;
public Sprite leftSprite;
public Sprite rightSprite;
public Sprite magnetSprite;
public Sprite shieldSprite;
    
private int screenWidth = Config.screenWidth;
private int screenHeight = Config.screenHeight;
private GameCanvas game;

/**
 * Vertical shift of the two road tiles, which update keeps between 0 and just over screenHeight.
 */
private int scrollOffset = 0;
private int itemY = 0;
/**
 * Shared y of both roadside sprites, which Swarm reads to narrow coin x positions while the sides
 * are on screen. It starts at -4 screen heights here, while reset uses -2.
 */
public int sideY = - 4 * screenHeight;
private int itemX;

/**
 * 0 draws no pickup, 1 the shield and 2 the magnet. The next paintItems turns 3 back into 1, so
 * after the first pass the pickup alternates shield, magnet, shield.
 */
private int itemState = 0;
private int scrollSpeed = 3;
    
    public Backdrop(GameCanvas game) 
    {
        this.game = game;
    }
    
    
    public final void reset()   
    {
        scrollOffset = 0;
        itemY = 0;
        sideY = - 2 * screenHeight;
    }
    
    
    public final void createSprites() 
    {
        backgroundSprite = new Sprite(game.roadImage, game.roadImage.getWidth(), game.roadImage.getHeight());
	    leftSprite = new Sprite(game.sideImage2, game.sideImage2.getWidth(), game.sideImage2.getHeight());
	    rightSprite = new Sprite(game.sideImage1, game.sideImage1.getWidth(), game.sideImage1.getHeight());
	    // The magnet and shield strips hold 4 frames each, which paintItems steps through with
	    // nextFrame.
	    magnetSprite = new Sprite(game.magnetStripImage, game.magnetStripImage.getWidth() / 4, game.magnetStripImage.getHeight());
	    shieldSprite = new Sprite(game.shieldStripImage, game.shieldStripImage.getWidth() / 4, game.shieldStripImage.getHeight());
    }
    
    public final void paintBackground(Graphics g) 
    {
        backgroundSprite.setFrame(0);
        // The road is drawn twice, one screen height apart, so the two copies cover the screen at
        // any offset. For example, with a height of 320 and an offset of 100, the tiles sit at y
        // 100 and -220.
        backgroundSprite.setPosition(0, scrollOffset);
        backgroundSprite.paint(g);
        backgroundSprite.setFrame(0);
        backgroundSprite.setPosition(0, - screenHeight + scrollOffset);
        backgroundSprite.paint(g);
    }
    
    
    public final void paintItems(Graphics g)  
    {
    	switch (itemState)  
		{
        	case 1:
        		// A pickup is hidden while its own power is already on.
        		if (!game.playerCar.shieldOn)
        		{
	        		shieldSprite.nextFrame();
	                shieldSprite.setPosition(itemX, itemY);
	                shieldSprite.paint(g);
        		}
                break;
            case 2:
            	if (!game.playerCar.magnetOn)
            	{
	                magnetSprite.nextFrame();
	                magnetSprite.setPosition(itemX, itemY);
	                magnetSprite.paint(g);
            	}
                break;
            case 3:
                // Nothing is drawn in a frame that finds state 3.
                itemState = 1;   
                break;  
		}
        leftSprite.setFrame(0);
        leftSprite.setPosition(0, sideY);
        leftSprite.paint(g);
        rightSprite.setFrame(0);
        // The right side is aligned to the screen's right edge.
        rightSprite.setPosition(screenWidth - rightSprite.getWidth(), sideY);
        rightSprite.paint(g);
    }
    
    public final void update()   
    {	
    	if (game.readyPending || !game.touchHeld)
    		return;
        if (game.tapCount > 1)
        {
        	if (sideY > screenHeight)
            {
                sideY = - 2 * screenHeight;
            }
            else
            {
                sideY += scrollSpeed;
            }
        	// With speed 3 and a height of 320, the offset runs 0, 3, ... 318, 321. 321 fails this
        	// check, so the next update resets it to 0 without scoring.
        	if (scrollOffset >= 0 && scrollOffset <= screenHeight)   
        	{
	            GameCanvas.score ++;
	            scrollOffset += scrollSpeed;
        	}
	        else  
	        {
	            scrollOffset = 0;
	        }
	        if (itemY >= 0 && itemY <= 7 * screenHeight) 
	        {
	            itemY += 3;	   
	            // itemY steps by 3 from 0, so it lands exactly on 3H. Halfway through the item
	            // cycle, the magnet, shield and police-crash flags are cleared.
	            if (itemY == 3 * screenHeight)  
	        	{
	            	// Reset
	            	game.playerCar.magnetOn = false;
	            	game.playerCar.shieldOn = false;
	            	game.playerCar.policeCrashed = false;
	        	}
	        }
	        else  
	        {
	        	// Once itemY passes 7 screen heights, the next pickup kind comes in from the top
	        	// at a random x. reset leaves itemState and itemX as they are.
	        	itemState ++;
	            itemX = randomRange(screenWidth / 4, (3 * screenWidth) / 5);
	            itemY = 0;
	        }
        }
    }
    
    /**
     * Returns a value from min to max - 1, and max must exceed min or the modulo divides by zero.
     * For example, a width of 240 gives item x values from 60 to 143.
     */
    private static int randomRange(int min, int max)  
    {
    	Random random = new Random();
        int value = min + (Math.abs(random.nextInt()) % (max - min));
        return value;
    }
    
    
}
