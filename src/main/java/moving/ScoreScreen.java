/*
 * Draws the best score, the current score and the coin total over the game background, with a
 * prompt and a bar above the bottom ad. It maps keys and touches to opening ad or store links,
 * returning to the menu, or restarting the game. The screen size is taken once from Config in the
 * constructor, so later size changes are not followed.
 */
package moving;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class ScoreScreen {

    private Font font;
    private int screenWidth;
    private int screenHeight;
    private GameCanvas game;
    /**
     * Starts at 1 and is never changed here, so key -5 always takes the openSecondAdLink branch.
     */
    private int selectedButton = 1;
    private Midlet midlet;

    public ScoreScreen(GameCanvas game, Midlet midlet) {
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        this.game = game;
        this.midlet = midlet;
        screenWidth = Config.screenWidth;
        screenHeight = Config.screenHeight;
    }

    final void paintScore(Graphics g) {

        g.drawImage(game.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.setFont(font);
        g.setColor(0xffffff);
        // Rows are placed in font heights from the centre: -3, -2, -1, 0, +2 and +3, leaving +1
        // blank. With screenHeight 320 and font height 12 they land at 124, 136, 148, 160, 184 and
        // 196.
        g.drawString("Your Best Score is :", screenWidth / 2, screenHeight / 2 - 3 * font.getHeight(), Graphics.TOP | Graphics.HCENTER);
        // The cast to int drops any fractional part before the number is drawn.
        g.drawString(((int) game.highScore) + "", screenWidth / 2, screenHeight / 2 - 2 * font.getHeight(), Graphics.TOP | Graphics.HCENTER);
        g.drawString("Your Current Score is :", screenWidth / 2, screenHeight / 2 - font.getHeight(), Graphics.TOP | Graphics.HCENTER);
        g.drawString(game.score + "", screenWidth / 2, screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
        g.drawString("Your Coin Collection is :", screenWidth / 2, screenHeight / 2 + 2 * font.getHeight(), Graphics.TOP | Graphics.HCENTER);
        g.drawString(game.coins + "", screenWidth / 2, screenHeight / 2 + 3 * font.getHeight(), Graphics.TOP | Graphics.HCENTER);
        g.drawString("Press Back to Play Again", screenWidth / 2, screenHeight - AdData.font.getHeight() - font.getHeight(), Graphics.TOP | Graphics.HCENTER);

        try {
            if (AdData.bottomAdImage != null) {
                g.setColor(0xf6ea2e);
                g.fillRect(0, screenHeight - AdData.bottomAdImage.getHeight() - 2 + game.yoffset, screenWidth, 2);
            }
        } catch (Exception ex) {
        }
    }

    protected final void handleKey(int keyCode) {
        switch (keyCode) {
            // After the chosen ad link, the store URL is opened as well; a failure there is
            // ignored.
            case -5:
                if (selectedButton == 0) {
                    game.openAdLink();
                } else if (selectedButton == 1) {
                    game.openSecondAdLink();
                }
                try {
                    midlet.platformRequest(AdData.storeUrl);
                } catch (Exception e) {
                }
                return;


            case -6:
                return;


            case -7:
                // Code -7 goes to the menu, while a touch on the back icon restarts the game
                // instead.
                midlet.StartMenuScreen();
                return;

            case -2:
                return;


            case -1:
                return;
        }
    }

    protected final void handlePointer(int x, int y) {
        // The back icon corner is tested first. It restarts the game and switches the canvas to
        // the options state. The footer strips and the header then act as key -5.
        if (x > screenWidth - ImageAssets.backIcon.getWidth() && y > screenHeight - ImageAssets.backIcon.getHeight()) {
            game.startGame();
            game.screenState = game.stateOptions;
        } else if (x > 0 && x < screenWidth && y > screenHeight - AdData.font.getHeight() && y < screenHeight - ImageAssets.backIcon.getHeight()) {
            handleKey(-5);
        } else if (x > 0 && x < screenWidth - ImageAssets.backIcon.getWidth() && y > screenHeight - AdData.font.getHeight() && y < screenHeight) {
            handleKey(-5);
        } else if (x > 0 && x < screenWidth && y > 0 && y < AdData.font.getHeight()) {
            handleKey(-5);
        }
    }
}
