package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import moving.Config;
import moving.GameCanvas;

/**
 * The helicopter: a body sprite with an animated 2-frame rotor that scrolls upward through a long
 * cycle.
 */
public final class Scroller 
{
	private GameCanvas game;
    public Scroller(GameCanvas game) 
    {
        this.game = game;
    }
    
    private Sprite sprite;
    private Sprite fanSprite;
    private int screenHeight = Config.screenHeight;
    /**
     * Starts just below the screen.
     */
    private int currentY = screenHeight;

    public final void reset()  
    {
        currentY = screenHeight;
    }
    
    public final void createSprites()   
    {
        sprite = new Sprite(game.chopperBodyImage, game.chopperBodyImage.getWidth(), game.chopperBodyImage.getHeight());
	    fanSprite = new Sprite(game.chopperFanImage, game.chopperFanImage.getWidth() / 2, game.chopperFanImage.getHeight());
    }
    
    public final void paint(Graphics g)  
    {
        sprite.setFrame(0);
        sprite.setPosition(game.screenWidth / 2, currentY);
        sprite.paint(g);
        fanSprite.nextFrame();
        // The rotor sits one and a half body widths left of centre, raised by an eighth of the
        // body height.
        fanSprite.setPosition(game.screenWidth / 2 - (3 * sprite.getWidth()) / 2, currentY - (sprite.getHeight() / 8));
        fanSprite.paint(g);
    }
    
    public final void update() 
    {
        if (game.readyPending || !game.touchHeld)
    		return;
        // Rises 1 pixel per frame from H to -3H, so one cycle is 4H + 1 frames. For example, H =
        // 320 gives 1281 frames.
        if (currentY <= - 3 * screenHeight) 
        {
            currentY = screenHeight;
        }
        else   
        {
            currentY--;
        }
    }
}
