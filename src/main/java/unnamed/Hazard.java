/*
 * Moves one randomly chosen car down the screen per pass and ends the game when the player's
 * character sprite touches a car sprite. createSprites needs the GameCanvas images loaded before
 * paint runs. While not readyPending and touched, update moves offsetY down one pixel per call
 * and, after each pass, picks a new x and car. paint draws the chosen car and then tests
 * collisions with the character sprite that matches the current CharacterSelectScreen.menuSprite
 * frame.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import moving.CharacterSelectScreen;
import moving.Config;
import moving.GameCanvas;

public final class Hazard
{
	private GameCanvas game;
	
	public Sprite firstSprite;
    public Sprite secondSprite;
    public Sprite thirdSprite;
    
    private int screenHeight = Config.screenHeight;
    private int screenWidth = Config.screenWidth;
    
    private int offsetX;
    private int offsetY = - screenHeight;
    /**
     * This is 0 until the first pass ends, and index 0 draws no car, so the opening pass is empty.
     */
    private int spriteIndex;
    
    public Hazard(GameCanvas game) 
    {
        this.game = game;
    }
    
    public final void reset()   
    {
        // reset keeps spriteIndex, so the last chosen car comes back from the top at mid width.
        offsetY = - screenHeight;
        offsetX = screenWidth / 2;
    }
    
    public final void paint(Graphics g) 
    {
        switch (spriteIndex)  
		{
        	case 1:
                firstSprite.setFrame(0);
                firstSprite.setPosition(offsetX, offsetY);
                firstSprite.paint(g);
                break;
            case 2:
                secondSprite.setFrame(0);
                secondSprite.setPosition(offsetX, offsetY);
                secondSprite.paint(g);
                break;
            case 3:
            	thirdSprite.setFrame(0);
                thirdSprite.setPosition(offsetX, offsetY);
                thirdSprite.paint(g);
                break;
		}
        // A collision sets gameOver whatever the player's shieldOn flag is. Each else-if chain
        // stops at its first hit.
        if (CharacterSelectScreen.menuSprite.getFrame() == 0) 
	    {
	        if (game.playerCar.frame0Sprite.collidesWith(secondSprite, true))
	        	game.gameOver = true;
	        else if (game.playerCar.frame0Sprite.collidesWith(firstSprite, true))
	        	game.gameOver = true;
	        else if (game.playerCar.frame0Sprite.collidesWith(thirdSprite, true))
	        	game.gameOver = true;
		}
        if (CharacterSelectScreen.menuSprite.getFrame() == 1) 
	    {
	    	if (game.playerCar.frame1Sprite.collidesWith(firstSprite, true))
	        	game.gameOver = true;
	        else if (game.playerCar.frame1Sprite.collidesWith(secondSprite, true))
	        	game.gameOver = true;
	        else if (game.playerCar.frame1Sprite.collidesWith(thirdSprite, true))
	        	game.gameOver = true;
		}
        if (CharacterSelectScreen.menuSprite.getFrame() == 2) 
	    {
	    	if (game.playerCar.frame2Sprite.collidesWith(firstSprite, true))
	        	game.gameOver = true;
	        else if (game.playerCar.frame2Sprite.collidesWith(secondSprite, true))
	        	game.gameOver = true;
	        else if (game.playerCar.frame2Sprite.collidesWith(thirdSprite, true))
	        	game.gameOver = true;
		}
    }
    
    /**
     * Gives min to max - 1, so the car choice below is 0 to 3, and x runs from a quarter of the
     * width to just under three fifths of it.
     */
    private static int randomRange(int min, int max) 
    {
        Random random = new Random();
        int value = min + (Math.abs(random.nextInt()) % (max - min));
        return value;
    }
    
    public final void createSprites()  
    {
    	firstSprite = new Sprite(game.car1Image, game.car1Image.getWidth(), game.car1Image.getHeight());
	    secondSprite = new Sprite(game.car2Image, game.car2Image.getWidth(), game.car2Image.getHeight());
	    thirdSprite = new Sprite(game.car3Image, game.car3Image.getWidth(), game.car3Image.getHeight());
	    new Sprite(game.magnetStripImage, game.magnetStripImage.getWidth() / 4, game.magnetStripImage.getHeight());
	    new Sprite(game.shieldStripImage, game.shieldStripImage.getWidth() / 4, game.shieldStripImage.getHeight());
    }
    
    public final void update() 
    {
        if (game.readyPending || !game.touchHeld)
    		return;
        // A pass takes 2 * screenHeight + 1 updates. With a height of 320, offsetY reaches 321 and
        // the next update restarts it at -320.
        if (offsetY >= - screenHeight && offsetY <= screenHeight) 
        {
            offsetY++;
        }
        else   
        {
            offsetY = - screenHeight;   
            offsetX = randomRange(screenWidth / 4, (3 * screenWidth) / 5);
            // A result of 0 leaves the following pass without a drawn car.
            spriteIndex = randomRange(0, 4);
        }
    }
}
