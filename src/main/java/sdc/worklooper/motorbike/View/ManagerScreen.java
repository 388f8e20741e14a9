package sdc.worklooper.motorbike.View;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

/**
 * Opens the game's screens by number.
 */
public class ManagerScreen {
    public static final int SCREEN_SELECT = 0;
    public static final int SCREEN_PLAY = 1;
    public static final int SCREEN_LOSE = 2;

    private final Game game;

    public ManagerScreen(Game game) {
        this.game = game;
    }

    /**
     * Any number other than SCREEN_PLAY or SCREEN_LOSE opens the bike choice.
     */
    public void createScreen(int screen) {
        // Taken before setScreen, which hides the old screen but does not dispose it.
        final Screen oldScreen = game.getScreen();
        switch (screen) {
            case SCREEN_PLAY:
                game.setScreen(new PlayScreen());
                break;
            case SCREEN_LOSE:
                game.setScreen(new LoseScreen());
                break;
            default:
                game.setScreen(new SelectMotorScreen());
                break;
        }
        // Called from the old screen's input or render, which go on drawing this frame, so the old
        // screen is disposed only after it.
        if (oldScreen != null) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    oldScreen.dispose();
                }
            });
        }
    }
}
