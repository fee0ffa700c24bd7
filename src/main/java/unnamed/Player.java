package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import moving.CharacterSelectScreen;
import moving.Config;
import moving.GameCanvas;

/**
 * Draws the chosen character plus its ground and leg sprites, and turns overlaps with road items
 * into onFire, dead and gameOver flags. Which sprite set is used follows the current frame of
 * CharacterSelectScreen.menuSprite (0, 1 or 2).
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
    private Sprite flameSprite;
    private Sprite legSprite;
    private Sprite groundSprite;
    private Sprite deadSprite;
	
    public int screenWidth = Config.screenWidth;
    public int screenHeight = Config.screenHeight;
    public int centerX = screenWidth / 2;
    public int legX = screenWidth / 2;
    public int centerY = screenHeight / 2;
    public int legY = screenHeight / 2;
	
    public boolean onFire = false;
    public boolean dead = false;
    public boolean hitObstacle = false;
    public boolean touchedPickup = false;
    
    /**
     * Must run after the GameCanvas images are loaded and before paint. The character, flame and
     * dead strips are split into 4 frames, the leg strip into 2.
     */
    public final void createSprites() 
    {
        frame0Sprite = new Sprite(game.character2Image, game.character2Image.getWidth() / 4, game.character2Image.getHeight());
        frame1Sprite = new Sprite(game.character1Image, game.character1Image.getWidth() / 4, game.character1Image.getHeight());
        frame2Sprite = new Sprite(game.character3Image, game.character3Image.getWidth() / 4, game.character3Image.getHeight());
    	new Sprite(game.characterSideImage, game.characterSideImage.getWidth() / 3, game.characterSideImage.getHeight());
    	flameSprite = new Sprite(game.coinCollectorImage, game.coinCollectorImage.getWidth() / 4, game.coinCollectorImage.getHeight());
        legSprite = new Sprite(game.policeLightImage, game.policeLightImage.getWidth() / 2, game.policeLightImage.getHeight());
        groundSprite = new Sprite(game.policeCarImage, game.policeCarImage.getWidth(), game.policeCarImage.getHeight());
        deadSprite = new Sprite(game.shieldAnimImage, game.shieldAnimImage.getWidth() / 4, game.shieldAnimImage.getHeight());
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
        	if (dead)
        	{
        		deadSprite.nextFrame();
        		// Puts the dead animation one and a half character widths left of centre. For
        		// example, a width of 32 gives centerX - 48.
        		deadSprite.setPosition(centerX - (frame0Sprite.getWidth() * 3) / 2, centerY);
            	deadSprite.paint(g);
        	}
        	else
        	{
	    		groundSprite.setFrame(0);
	        	// Centres the ground sprite a quarter of its width left of legX, one and a half
	        	// character heights below legY. For example, a width of 40 gives legX - 10.
	        	groundSprite.setPosition(legX - groundSprite.getWidth() / 4, legY + (frame0Sprite.getHeight() * 3) / 2);
	            groundSprite.paint(g);
	            legSprite.nextFrame();
	        	// Subtracting the negated third adds legSprite height / 3 to y. With a ground
	        	// width of 28, x is legX - 18.
	        	legSprite.setPosition(legX - (groundSprite.getWidth() * 9) / 14, (legY + (groundSprite.getHeight() * 3) / 2) - (-legSprite.getHeight() / 3));
	            legSprite.paint(g);
        	}
	        if (onFire) 
	        {
	        	flameSprite.nextFrame();
	            flameSprite.setPosition(centerX - frame0Sprite.getWidth() / 2, game.screenHeight / 2);
	            flameSprite.paint(g);
	        }
	        // Overlapping the pickup lights the flame, which is drawn from the next frame on.
	        if (frame0Sprite.collidesWith(game.roadLayer.pickupSprite, true))
	        	onFire = true;
	        if (frame0Sprite.collidesWith(game.roadLayer.hazardSprite, true))
	        	dead = true;
	        // Hitting a side ends the game only while not dead. hitObstacle is set either way, and
	        // update uses it to move the ground sprite.
	        if (frame0Sprite.collidesWith(game.roadLayer.leftSprite, true))
	        {
	        	hitObstacle = true;
	        	if (!dead)
	        		game.gameOver = true;
	        }
	        if (frame0Sprite.collidesWith(game.roadLayer.rightSprite, true))
	        {
	        	hitObstacle = true;
	        	if (!dead)
	        		game.gameOver = true;
	        }
    	}
    	if (CharacterSelectScreen.menuSprite.getFrame() == 1)  
    	{
    		if (dead)
        	{
        		deadSprite.nextFrame();
        		deadSprite.setPosition(centerX - (frame1Sprite.getWidth() * 3) / 2, centerY);
            	deadSprite.paint(g);
        	}
        	else
        	{
	    		groundSprite.setFrame(0);
	        	groundSprite.setPosition(legX - groundSprite.getWidth() / 4, legY + (frame1Sprite.getHeight() * 3) / 2);
	            groundSprite.paint(g);
	            legSprite.nextFrame();
	        	legSprite.setPosition(legX - (groundSprite.getWidth() * 9) / 14, (legY + (groundSprite.getHeight() * 3) / 2) - (-legSprite.getHeight() / 3));
	            legSprite.paint(g);
        	}
	        if (onFire) 
	        {
	        	flameSprite.nextFrame();
	            flameSprite.setPosition(centerX - frame1Sprite.getWidth() / 2, game.screenHeight / 2);
	            flameSprite.paint(g);
	        }
	        if (frame1Sprite.collidesWith(game.roadLayer.pickupSprite, true))
	        	onFire = true;
	        if (frame1Sprite.collidesWith(game.roadLayer.hazardSprite, true))
	        	dead = true;
	        if (frame1Sprite.collidesWith(game.roadLayer.leftSprite, true))
	        {
	        	hitObstacle = true;
	        	if (!dead)
	        		game.gameOver = true;
	        }
	        if (frame1Sprite.collidesWith(game.roadLayer.rightSprite, true))
	        {
	        	hitObstacle = true;
	        	if (!dead)
	        		game.gameOver = true;
	        }
    	}
    	if (CharacterSelectScreen.menuSprite.getFrame() == 2)  
    	{
    		if (dead)
        	{
        		deadSprite.nextFrame();
        		deadSprite.setPosition(centerX - (frame2Sprite.getWidth() * 3) / 2, centerY);
            	deadSprite.paint(g);
        	}
        	else
        	{
	    		groundSprite.setFrame(0);
	        	groundSprite.setPosition(legX - groundSprite.getWidth() / 4, legY + (frame2Sprite.getHeight() * 3) / 2);
	            groundSprite.paint(g);
	            legSprite.nextFrame();
	        	legSprite.setPosition(legX - (groundSprite.getWidth() * 9) / 14, (legY + (groundSprite.getHeight() * 3) / 2) - (-legSprite.getHeight() / 3));
	            legSprite.paint(g);
        	}
	        if (onFire) 
	        {
	        	flameSprite.nextFrame();
	            flameSprite.setPosition(centerX - frame2Sprite.getWidth() / 2, game.screenHeight / 2);
	            flameSprite.paint(g);
	        }
	        if (frame2Sprite.collidesWith(game.roadLayer.pickupSprite, true))
	        	onFire = true;
	        if (frame2Sprite.collidesWith(game.roadLayer.hazardSprite, true))
	        	dead = true;
	        if (frame2Sprite.collidesWith(game.roadLayer.leftSprite, true))
	        {
	        	hitObstacle = true;
	        	if (!dead)
	        		game.gameOver = true;
	        }
	        if (frame2Sprite.collidesWith(game.roadLayer.rightSprite, true))
	        {
	        	hitObstacle = true;
	        	if (!dead)
	        		game.gameOver = true;
	        }
    	}
        // Check for police car colliding with the obstacle sprites
        if (groundSprite.collidesWith(game.obstacleLayer.firstSprite, true) || groundSprite.collidesWith(game.obstacleLayer.secondSprite, true) || groundSprite.collidesWith(game.obstacleLayer.thirdSprite, true))
        	touchedPickup = true;
    }
    
    /**
     * Moves the ground and leg anchor (legX, legY). Only the game-over drift runs before the
     * ready/touch gate.
     */
    public final void update()   
    {
    	if (game.gameOver && hitObstacle)
    	{	
    		// Lifts the anchor 4 pixels per frame until it reaches the top seventh of the screen.
    		if (legY >= screenHeight / 7)   
    			legY -= 4;
    		if (centerX < screenWidth / 4)
    		{
    			if (legX >= frame0Sprite.getWidth() * 6) 
    				legX--;
    		}
    		else if (centerX > (screenWidth / 2))
    		{
    			if (legX <= ((screenHeight / 2) - (9 * (frame0Sprite.getHeight())) / 2))
    				legX++;
    		}
    	}
    	// Below this point, nothing moves until the game is ready and the screen is being touched.
    	if (game.readyPending || !game.touchHeld)
    		return;
    		// While dead or after touching an obstacle, the anchor sinks 1 pixel per frame down to
    		// 1.5 screen heights. Otherwise it rises 3 pixels per frame back to mid screen.
    		if (dead || touchedPickup)
        	{
        		if (legY <= (3 * screenHeight) / 2)   
        			legY ++;
        	}
    		else
    		{
    			if (legY >= screenHeight / 2)   
    				legY -= 3;
    		}
    }
}
