package moving;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class ScoreScreen {

    private Font font;
    private int screenWidth;
    private int screenHeight;
    private GameCanvas midlet;
    private int selectedButton = 1;
    private Midlet m;

    public ScoreScreen(GameCanvas midlet, Midlet m) {
        boolean[] buttons = {false, true};
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        this.midlet = midlet;
        this.m = m;
        screenWidth = Config.screenWidth;
        screenHeight = Config.screenHeight;
    }

    final void paintScore(Graphics g) {

        g.drawImage(midlet.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.setFont(font);
        g.setColor(0xffffff);
        g.drawString("Your Best Score is :", screenWidth / 2, screenHeight / 2 - 3 * font.getHeight(), Graphics.TOP | Graphics.HCENTER);
        g.drawString(((int) midlet.highScore) + "", screenWidth / 2, screenHeight / 2 - 2 * font.getHeight(), Graphics.TOP | Graphics.HCENTER);
        g.drawString("Your Current Score is :", screenWidth / 2, screenHeight / 2 - font.getHeight(), Graphics.TOP | Graphics.HCENTER);
        g.drawString(midlet.score + "", screenWidth / 2, screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
        g.drawString("Your Coin Collection is :", screenWidth / 2, screenHeight / 2 + 2 * font.getHeight(), Graphics.TOP | Graphics.HCENTER);
        g.drawString(midlet.coins + "", screenWidth / 2, screenHeight / 2 + 3 * font.getHeight(), Graphics.TOP | Graphics.HCENTER);
        g.drawString("Press Back to Play Again", screenWidth / 2, screenHeight - AdData.font.getHeight() - font.getHeight(), Graphics.TOP | Graphics.HCENTER);

        try {
            if (AdData.bottomAdImage != null) {
                g.setColor(0xf6ea2e);
                g.fillRect(0, screenHeight - AdData.bottomAdImage.getHeight() - 2 + midlet.yoffset, screenWidth, 2);
            }
        } catch (Exception ex) {
        }
    }

    protected final void handleKey(int keyCode) {
        switch (keyCode) {
            case -5:
                if (selectedButton == 0) {
                    midlet.openAdLink();
                } else if (selectedButton == 1) {
                    midlet.openSecondAdLink();
                }
                try {
                    midlet.midlet.platformRequest(AdData.storeUrl);
                } catch (Exception e) {
                }
                return;


            case -6:
                return;


            case -7:
                m.StartMenuScreen();
                return;

            case -2:
                return;


            case -1:
                return;
        }
    }

    protected final void handlePointer(int x, int y) {
        if (x > screenWidth - ImageAssets.backIcon.getWidth() && y > screenHeight - ImageAssets.backIcon.getHeight()) {
            midlet.startGame();
            midlet.screenState = midlet.stateOptions;
        } else if (x > 0 && x < screenWidth && y > screenHeight - AdData.font.getHeight() && y < screenHeight - ImageAssets.backIcon.getHeight()) {
            handleKey(-5);
        } else if (x > 0 && x < screenWidth - ImageAssets.backIcon.getWidth() && y > screenHeight - AdData.font.getHeight() && y < screenHeight) {
            handleKey(-5);
        } else if (x > 0 && x < screenWidth && y > 0 && y < AdData.font.getHeight()) {
            handleKey(-5);
        }
    }
}
