package moving;

import java.util.TimerTask;

/**
 * Game tick: handles the game-over countdown, the start delay before music, and moves objects
 * while playing.
 */
final class GameTimerTask extends TimerTask {

    private int soundTicks, elapsedTicks;
    private GameCanvas canvas;
    private int readyDelayTicks,gameOverTicks;
    
    /**
     * Creates a new instance of GameTimerTask
     */
    public GameTimerTask(GameCanvas canvas) {
        this.canvas = canvas;
        readyDelayTicks=100;
        gameOverTicks = 300;
    }

    public final void run() {

        canvas.refresh();
        if (canvas.gameOver) 
        {
            if (canvas.midlet.isSoundOn) {
                canvas.soundPlayer.playEffect();
            }
            // In game over, the effect sounds each tick and after 300 ticks the screen changes to
            // the full-screen ad if an ad image exists, otherwise the score screen.
            canvas.touchHeld = false;
            elapsedTicks++;
            if (elapsedTicks == gameOverTicks) 
            {
                if (AdManager.adImage != null) 
                {
                    canvas.screenState = GameCanvas.stateFullAd;
                }
                else{
                    canvas.showScoreState();
                }
                elapsedTicks = 0;
            }
        }
        // Start delay: after 100 ticks, music starts when enabled, lane 1 is chosen and movement
        // is enabled.
        if (canvas.readyPending) 
        {
            soundTicks++;
            if (soundTicks == readyDelayTicks) {
                if (canvas.midlet.isSoundOn && canvas.musicOn==1) {
                    canvas.soundPlayer.playMusic();
                }
                canvas.readyPending = false;
                soundTicks = 0;
                canvas.laneIndex = 1;
                canvas.touchHeld = true;
            }
        }
        if (!canvas.readyPending && canvas.touchHeld && !canvas.waitingStart)
        {
            canvas.roadLayer.update();
            canvas.obstacleLayer.update();
            canvas.chopperLayer.update();
            canvas.playerCar.update();
            
            // Only laneCount - 2 coin swarms are updated; coinSwarms must hold at least that
            // many.
            for (int i = 0; i < canvas.laneCount - 2; i++) 
            {
                canvas.coinSwarms[i].update();
            }
            canvas.movePlayerCar();
        }
    }
}
