package moving;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * The looping game music and the game-over effect. Without a sound device the players stay null
 * and the game goes on silent.
 */
final class SoundPlayer {

    /**
     * Either player is null when it could not be created; every method checks for that.
     */
    Player music;
    Player effect;

    SoundPlayer() {
        music = createPlayer("/res/sound/music.mid", "audio/midi");
        if (music != null) {
            // -1 loops without end.
            music.setLoopCount(-1);
        }
        effect = createPlayer("/res/sound/effect.wav", "audio/x-wav");
    }

    private Player createPlayer(String path, String type) {
        try {
            Player player = Manager.createPlayer(getClass().getResourceAsStream(path), type);
            // Realized now, so a failure here also leaves the player null.
            player.realize();
            return player;
        } catch (Exception e) {
            // MediaException, IOException, or the sound system's IllegalArgumentException when
            // there is no line to play on.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Starts the music from its beginning.
     */
    final void playMusic() {
        try {
            if (music != null) {
                // Rewound first so each new game starts the music from the beginning, unlike play.
                music.setMediaTime(0);
                music.start();
            }
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes on with the music from where it stopped.
     */
    final void play() {
        try {
            if (music != null) {
                music.start();
            }
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

    final void stop() {
        try {
            if (music != null) {
                music.stop();
            }
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

    final void playEffect() {
        try {
            // A call made while the effect is still playing is ignored rather than restarting it.
            if (effect != null && effect.getState() != Player.STARTED) {
                effect.start();
            }
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }
}
