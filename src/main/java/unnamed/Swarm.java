/*
 * Keeps one coin position in slot 0 of two lane-sized arrays, moves it in update, and draws it and
 * checks it for touches in paint. init must run after the road layer exists, because the x choice
 * reads roadLayer.sideY. update does nothing while readyPending is set or the screen is untouched,
 * and nothing until tapCount exceeds 1. It either lets the coin fall or, with the magnet on,
 * steers it toward the player's centre. A touch in paint sets needsRespawn, and the next moving
 * update then puts the coin at a fresh random spot near the top.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import moving.CharacterSelectScreen;
import moving.Config;
import moving.GameCanvas;

/**
 * A coin that drifts down the screen, or homes toward the player while the magnet is on, and adds to
 * GameCanvas.coins when touched.
 */
public final class Swarm 
{
	private GameCanvas game;
    public Swarm(GameCanvas game) 
    {
        this.game = game;
    }
    
    private Sprite sprite;
    /**
     * Sized by game.laneCount, but only index 0 is read or written after init.
     */
    private int[] xPositions;
    private int[] yPositions;
    
    private int screenWidth = Config.screenWidth;
    private int screenHeight = Config.screenHeight;
    /**
     * Set by paint when any character sprite touches the coin and cleared only by respawn.
     */
    private boolean needsRespawn = false;

    public final void createSprites()  
    {
    	sprite = new Sprite(game.coinImage, game.coinImage.getWidth() / 4, game.coinImage.getHeight());
    }
    
    public final void init()  
    {
    	// laneCount must be at least 1, because the randomize helpers write slot 0 before they
    	// check the length.
    	xPositions = new int[game.laneCount];
        yPositions = new int[game.laneCount];
        randomizeXs(xPositions);
        // Slot 0 is then forced to 0, so the first coin starts at the top-left corner.
        xPositions[0] = 0;
        randomizeYs(yPositions);
        yPositions[0] = 0;
    }
    
    public final void paint(Graphics g)  
    {
    	boolean collisionDetected = needsRespawn;
        sprite.nextFrame();
        sprite.setPosition(xPositions[0], yPositions[0]);
        sprite.paint(g);
        // Detect collisions with player
        if (game.playerCar.frame0Sprite.collidesWith(sprite, true)) 
        {
            needsRespawn = true;   
            // Coins count only while the screen is touched, and once per overlapping character
            // sprite in the frame that first touches the coin, not again until it respawns.
            if (GameCanvas.touchHeld && !collisionDetected)
            	GameCanvas.coins ++;
        }
        // All three character sprites are tested, whichever one menuSprite selects.
        if (game.playerCar.frame1Sprite.collidesWith(sprite, true)) 
        {
            needsRespawn = true;   
            if (GameCanvas.touchHeld && !collisionDetected)
            	GameCanvas.coins ++;
        }
        if (game.playerCar.frame2Sprite.collidesWith(sprite, true)) 
        {
            needsRespawn = true;   
            if (GameCanvas.touchHeld && !collisionDetected)
            	GameCanvas.coins ++;
        }
    }
    
    /**
     * Builds the new x first and then the y in the same one-slot array. The array starts at 0, so
     * the x draw refuses 0, and the y draw then refuses a value equal to that x.
     */
    private void respawn(int index)  
    {
        needsRespawn = false;
        int[] tempArray = new int[1];
        randomizeXs(tempArray);
        xPositions[0] = tempArray[0];
        randomizeYs(tempArray);
        yPositions[0] = tempArray[0];
    }
    
    /**
     * Fills the array with distinct values from 0 to screenHeight / 32 - 1 and retries on a
     * repeat. The duplicate scan also covers unfilled slots, which hold 0 in a new array, so 0 is
     * refused there. With a height of 320 that leaves 1 to 9. The array must not be longer than
     * the values left, or the loop never ends.
     */
    private void randomizeYs(int[] array)  
    {
        int currentIndex = 0;
        boolean shouldRandomize = true;
        boolean locked = false;
        while (shouldRandomize) 
        {
            int randomY = randomRange(0, screenHeight / 32);
            for (int i = 0; i < array.length; i++)  
            {
                if (array[i] == randomY)   
                {
                    locked = true;
                    break;
                }
            }
            if (locked) 
            {
                locked = false;
                continue;
            }
            array[currentIndex] = randomY;
            currentIndex++;
            if (currentIndex > array.length - 1)
                shouldRandomize = false;
        }
    }
    
    private void randomizeXs(int[] array)   
    {
        int currentIndex = 0;
        boolean shouldRandomize = true;
        boolean locked = false;
        while (shouldRandomize) 
        {
            int randomX;
            // While the roadside sprites are on screen (0 < sideY < screenHeight), the coin is
            // kept to the middle half. Otherwise it may land nearly edge to edge. For a width of
            // 240 that is 60 to 179, against 10 to 219.
            randomX = game.roadLayer.sideY > 0 && game.roadLayer.sideY < screenHeight ? randomRange(screenWidth / 4, (3 * screenWidth) / 4) : randomRange(screenWidth / 24, screenWidth - screenWidth / 12);
            for (int i = 0; i < array.length; i++)  
            {
                if (array[i] == randomX)  
                {
                    locked = true; 
                    break;
                }
            }
            if (locked)  
            {
                locked = false;
                continue;
            }
            array[currentIndex] = randomX;
            currentIndex++; 
            if (currentIndex > array.length - 1)
            {
                shouldRandomize = false;
            }
        }
    }
    
    /**
     * Returns min to max - 1, and max must exceed min or the modulo divides by zero.
     */
    private static int randomRange(int min, int max) 
    {
    	Random random = new Random();
        int value = min + (Math.abs(random.nextInt()) % (max - min));
        return value;
    }
    
    public final void update()   
    {
    	if (game.readyPending || !game.touchHeld)
    		return;
    	// The coin holds still until tapCount exceeds 1.
    	if (game.tapCount > 1)
    	{
    		// The three menu frames run identical code, and any other frame leaves the coin where
    		// it is.
    		if (CharacterSelectScreen.menuSprite.getFrame() == 0)
        	{
    			if (game.playerCar.magnetOn)
    			{
	    		    // Each lane iteration moves index 0 again, so the speed scales with laneCount.
	    		    // For example, 3 lanes with the magnet on gives 9 pixels per update. The x steps of
	    		    // +3 and -3 cancel when the coin is within 3 pixels of centerX.
	    		    for (int i = 0; i < game.laneCount; i++) 
	    		    {
	                    // A touched coin is respawned at once, and later lane iterations of this
	                    // same update move the new position.
	                    if (needsRespawn == false) 
	                    {
	                    	if (xPositions[0] <= game.playerCar.centerX)
	                        	xPositions[0] += 3;
	                    	if (xPositions[0] >= game.playerCar.centerX)
	                        	xPositions[0] -= 3;
	                        // Once the coin has passed the player's centerY it respawns, whether
	                        // or not paint saw a touch.
	                        if (yPositions[0] <= game.playerCar.centerY)  
	                        	yPositions[0] += 3;
	                        else
	                        	respawn(i);
	                    }
	                    else
	                    	respawn(i);
	    		    }
    			}
    			else
    			{
	    		    for (int i = 0; i < game.laneCount; i++) 
	    		    {
                    	if (needsRespawn == false) 
	                    {
	                        // Without the magnet, the coin falls one pixel per iteration until it
	                        // is below 1.5 screen heights (past 480 with a height of 320), then
	                        // respawns.
	                        if (yPositions[0] <= 3 * screenHeight / 2)   
	                        	yPositions[0]++;
	                        else
	                        	respawn(i);
	                    }
                    	else
                        	respawn(i);
	    		    }
    			}
        	}
    		else if (CharacterSelectScreen.menuSprite.getFrame() == 1)  
        	{
    			if (game.playerCar.magnetOn)
    			{
	    		    for (int i = 0; i < game.laneCount; i++) 
	    		    {
	                    if (needsRespawn == false) 
	                    {
	                    	if (xPositions[0] <= game.playerCar.centerX)
	                        	xPositions[0] += 3;
	                    	if (xPositions[0] >= game.playerCar.centerX)
	                        	xPositions[0] -= 3;
	                        if (yPositions[0] <= game.playerCar.centerY)  
	                        	yPositions[0] += 3;
	                        else
	                        	respawn(i);
	                    }
	                    else
	                    	respawn(i);
	    		    }
    			}
    			else
    			{
	    		    for (int i = 0; i < game.laneCount; i++) 
	    		    {
                    	if (needsRespawn == false) 
	                    {
	                        if (yPositions[0] <= 3 * screenHeight / 2)   
	                        	yPositions[0]++;
	                        else
	                        	respawn(i);
	                    }
                    	else
                        	respawn(i);
	    		    }
    			}
        	}
        	else if (CharacterSelectScreen.menuSprite.getFrame() == 2)  
        	{
        		if (game.playerCar.magnetOn)
    			{
	    		    for (int i = 0; i < game.laneCount; i++) 
	    		    {
	                    if (needsRespawn == false) 
	                    {
	                    	if (xPositions[0] <= game.playerCar.centerX)
	                        	xPositions[0] += 3;
	                    	if (xPositions[0] >= game.playerCar.centerX)
	                        	xPositions[0] -= 3;
	                        if (yPositions[0] <= game.playerCar.centerY)  
	                        	yPositions[0] += 3;
	                        else
	                        	respawn(i);
	                    }
	                    else
	                    	respawn(i);
	    		    }
    			}
    			else
    			{
	    		    for (int i = 0; i < game.laneCount; i++) 
	    		    {
                    	if (needsRespawn == false) 
	                    {
	                        if (yPositions[0] <= 3 * screenHeight / 2)   
	                        	yPositions[0]++;
	                        else
	                        	respawn(i);
	                    }
                    	else
                        	respawn(i);
	    		    }
    			}
        	}
    	}
    }
}
