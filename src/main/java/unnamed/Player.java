package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import moving.CharacterSelectScreen;
import moving.Config;
import moving.GameCanvas;

/**
 * Draws the chosen car plus the police car and its light behind it, and turns overlaps with road
 * items into magnetOn, shieldOn and gameOver flags. Which sprite set is used follows the current
 * frame of CharacterSelectScreen.menuSprite (0, 1 or 2).
 */
public final class Player 
{
	private GameCanvas game;
    public Player(GameCanvas game) {
        this.game = game;
    }
    
    public Sprite frame0Sprite;
    public Sprite frame1Sprite;
    public Sprite frame2Sprite;
    private Sprite collectorSprite;
    private Sprite policeLightSprite;
    private Sprite policeCarSprite;
    private Sprite shieldAnimSprite;
	
    public int screenWidth = Config.screenWidth;
    public int screenHeight = Config.screenHeight;
    public int centerX = screenWidth / 2;
    public int policeX = screenWidth / 2;
    public int centerY = screenHeight / 2;
    public int policeY = screenHeight / 2;
	
    public boolean magnetOn = false;
    public boolean shieldOn = false;
    public boolean hitRoadside = false;
    public boolean policeCrashed = false;
    
    /**
     * Must run after the GameCanvas images are loaded and before paint. The character, collector and
     * shield strips are split into 4 frames, the police light strip into 2.
     */
    public final void createSprites() 
    {
        frame0Sprite = new Sprite(game.character2Image, game.character2Image.getWidth() / 4, game.character2Image.getHeight());
        frame1Sprite = new Sprite(game.character1Image, game.character1Image.getWidth() / 4, game.character1Image.getHeight());
        frame2Sprite = new Sprite(game.character3Image, game.character3Image.getWidth() / 4, game.character3Image.getHeight());
    	new Sprite(game.characterSideImage, game.characterSideImage.getWidth() / 3, game.characterSideImage.getHeight());
    	collectorSprite = new Sprite(game.coinCollectorImage, game.coinCollectorImage.getWidth() / 4, game.coinCollectorImage.getHeight());
        policeLightSprite = new Sprite(game.policeLightImage, game.policeLightImage.getWidth() / 2, game.policeLightImage.getHeight());
        policeCarSprite = new Sprite(game.policeCarImage, game.policeCarImage.getWidth(), game.policeCarImage.getHeight());
        shieldAnimSprite = new Sprite(game.shieldAnimImage, game.shieldAnimImage.getWidth() / 4, game.shieldAnimImage.getHeight());
    }
    
    /**
     * Painting and collision testing are combined here, so the flags change once per painted
     * frame. The collision tests use the positions set earlier in the same call.
     */
    public final void paint(Graphics g)  
    {
    	// Only the character that matches the menu selection is positioned and painted. The other
    	// two keep stale positions, which the Swarm collision checks still test against.
    	if (CharacterSelectScreen.menuSprite.getFrame() == 0)
    	{
    		frame0Sprite.setTransform(Sprite.TRANS_NONE);
        	frame0Sprite.setPosition(centerX, centerY);
            frame0Sprite.paint(g);
    	}
    	if (CharacterSelectScreen.menuSprite.getFrame() == 1)  
    	{
    		frame1Sprite.nextFrame();
        	frame1Sprite.setPosition(centerX, centerY);
            frame1Sprite.paint(g);
    	}
    	if (CharacterSelectScreen.menuSprite.getFrame() == 2)  
    	{
    		frame2Sprite.nextFrame();
        	frame2Sprite.setPosition(centerX, centerY);
            frame2Sprite.paint(g);
    	}
    	if (CharacterSelectScreen.menuSprite.getFrame() == 0)
    	{
        	if (shieldOn)
        	{
        		shieldAnimSprite.nextFrame();
        		// Puts the shield animation one and a half character widths left of centre. For
        		// example, a width of 32 gives centerX - 48.
        		shieldAnimSprite.setPosition(centerX - (frame0Sprite.getWidth() * 3) / 2, centerY);
            	shieldAnimSprite.paint(g);
        	}
        	else
        	{
	    		policeCarSprite.setFrame(0);
	        	// Centres the police car a quarter of its width left of policeX, one and a half
	        	// character heights below policeY. For example, a width of 40 gives policeX - 10.
	        	policeCarSprite.setPosition(policeX - policeCarSprite.getWidth() / 4, policeY + (frame0Sprite.getHeight() * 3) / 2);
	            policeCarSprite.paint(g);
	            policeLightSprite.nextFrame();
	        	// Subtracting the negated third adds policeLightSprite height / 3 to y. With a police car
	        	// width of 28, x is policeX - 18.
	        	policeLightSprite.setPosition(policeX - (policeCarSprite.getWidth() * 9) / 14, (policeY + (policeCarSprite.getHeight() * 3) / 2) - (-policeLightSprite.getHeight() / 3));
	            policeLightSprite.paint(g);
        	}
	        if (magnetOn) 
	        {
	        	collectorSprite.nextFrame();
	            collectorSprite.setPosition(centerX - frame0Sprite.getWidth() / 2, game.screenHeight / 2);
	            collectorSprite.paint(g);
	        }
	        // Overlapping the magnet pickup turns the collector on, which is drawn from the next
	        // frame on.
	        if (frame0Sprite.collidesWith(game.roadLayer.magnetSprite, true))
	        	magnetOn = true;
	        if (frame0Sprite.collidesWith(game.roadLayer.shieldSprite, true))
	        	shieldOn = true;
	        // Hitting a side ends the game only while the shield is off. hitRoadside is set either
	        // way, and update uses it to move the police car.
	        if (frame0Sprite.collidesWith(game.roadLayer.leftSprite, true))
	        {
	        	hitRoadside = true;
	        	if (!shieldOn)
	        		game.gameOver = true;
	        }
	        if (frame0Sprite.collidesWith(game.roadLayer.rightSprite, true))
	        {
	        	hitRoadside = true;
	        	if (!shieldOn)
	        		game.gameOver = true;
	        }
    	}
    	if (CharacterSelectScreen.menuSprite.getFrame() == 1)  
    	{
    		if (shieldOn)
        	{
        		shieldAnimSprite.nextFrame();
        		shieldAnimSprite.setPosition(centerX - (frame1Sprite.getWidth() * 3) / 2, centerY);
            	shieldAnimSprite.paint(g);
        	}
        	else
        	{
	    		policeCarSprite.setFrame(0);
	        	policeCarSprite.setPosition(policeX - policeCarSprite.getWidth() / 4, policeY + (frame1Sprite.getHeight() * 3) / 2);
	            policeCarSprite.paint(g);
	            policeLightSprite.nextFrame();
	        	policeLightSprite.setPosition(policeX - (policeCarSprite.getWidth() * 9) / 14, (policeY + (policeCarSprite.getHeight() * 3) / 2) - (-policeLightSprite.getHeight() / 3));
	            policeLightSprite.paint(g);
        	}
	        if (magnetOn) 
	        {
	        	collectorSprite.nextFrame();
	            collectorSprite.setPosition(centerX - frame1Sprite.getWidth() / 2, game.screenHeight / 2);
	            collectorSprite.paint(g);
	        }
	        if (frame1Sprite.collidesWith(game.roadLayer.magnetSprite, true))
	        	magnetOn = true;
	        if (frame1Sprite.collidesWith(game.roadLayer.shieldSprite, true))
	        	shieldOn = true;
	        if (frame1Sprite.collidesWith(game.roadLayer.leftSprite, true))
	        {
	        	hitRoadside = true;
	        	if (!shieldOn)
	        		game.gameOver = true;
	        }
	        if (frame1Sprite.collidesWith(game.roadLayer.rightSprite, true))
	        {
	        	hitRoadside = true;
	        	if (!shieldOn)
	        		game.gameOver = true;
	        }
    	}
    	if (CharacterSelectScreen.menuSprite.getFrame() == 2)  
    	{
    		if (shieldOn)
        	{
        		shieldAnimSprite.nextFrame();
        		shieldAnimSprite.setPosition(centerX - (frame2Sprite.getWidth() * 3) / 2, centerY);
            	shieldAnimSprite.paint(g);
        	}
        	else
        	{
	    		policeCarSprite.setFrame(0);
	        	policeCarSprite.setPosition(policeX - policeCarSprite.getWidth() / 4, policeY + (frame2Sprite.getHeight() * 3) / 2);
	            policeCarSprite.paint(g);
	            policeLightSprite.nextFrame();
	        	policeLightSprite.setPosition(policeX - (policeCarSprite.getWidth() * 9) / 14, (policeY + (policeCarSprite.getHeight() * 3) / 2) - (-policeLightSprite.getHeight() / 3));
	            policeLightSprite.paint(g);
        	}
	        if (magnetOn) 
	        {
	        	collectorSprite.nextFrame();
	            collectorSprite.setPosition(centerX - frame2Sprite.getWidth() / 2, game.screenHeight / 2);
	            collectorSprite.paint(g);
	        }
	        if (frame2Sprite.collidesWith(game.roadLayer.magnetSprite, true))
	        	magnetOn = true;
	        if (frame2Sprite.collidesWith(game.roadLayer.shieldSprite, true))
	        	shieldOn = true;
	        if (frame2Sprite.collidesWith(game.roadLayer.leftSprite, true))
	        {
	        	hitRoadside = true;
	        	if (!shieldOn)
	        		game.gameOver = true;
	        }
	        if (frame2Sprite.collidesWith(game.roadLayer.rightSprite, true))
	        {
	        	hitRoadside = true;
	        	if (!shieldOn)
	        		game.gameOver = true;
	        }
    	}
        // Check for police car colliding with the obstacle sprites
        if (policeCarSprite.collidesWith(game.obstacleLayer.firstSprite, true) || policeCarSprite.collidesWith(game.obstacleLayer.secondSprite, true) || policeCarSprite.collidesWith(game.obstacleLayer.thirdSprite, true))
        	policeCrashed = true;
    }
    
    /**
     * Moves the police car (policeX, policeY). Only the game-over drift runs before the
     * ready/touch gate.
     */
    public final void update()   
    {
    	if (game.gameOver && hitRoadside)
    	{	
    		// Lifts the police car 4 pixels per frame until it reaches the top seventh of the screen.
    		if (policeY >= screenHeight / 7)   
    			policeY -= 4;
    		if (centerX < screenWidth / 4)
    		{
    			if (policeX >= frame0Sprite.getWidth() * 6) 
    				policeX--;
    		}
    		else if (centerX > (screenWidth / 2))
    		{
    			if (policeX <= ((screenHeight / 2) - (9 * (frame0Sprite.getHeight())) / 2))
    				policeX++;
    		}
    	}
    	// Below this point, nothing moves until the game is ready and the screen is being touched.
    	if (game.readyPending || !game.touchHeld)
    		return;
    		// While the shield is on or after the police car hit a car, it sinks 1 pixel per frame
    		// down to 1.5 screen heights. Otherwise it rises 3 pixels per frame back to mid screen.
    		if (shieldOn || policeCrashed)
        	{
        		if (policeY <= (3 * screenHeight) / 2)   
        			policeY ++;
        	}
    		else
    		{
    			if (policeY >= screenHeight / 2)   
    				policeY -= 3;
    		}
    }
}
