package sdc.worklooper.motorbike.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;
import com.badlogic.gdx.physics.box2d.Body;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import sdc.worklooper.motorbike.Controller.Assets;
import sdc.worklooper.motorbike.Controller.Setting;
import sdc.worklooper.motorbike.Controller.WorldGame;
import sdc.worklooper.motorbike.GameRun;
import sdc.worklooper.motorbike.MotorBike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static sdc.worklooper.motorbike.GameRun.field;
import static sdc.worklooper.motorbike.GameRun.frames;
import static sdc.worklooper.motorbike.GameRun.onGame;
import static sdc.worklooper.motorbike.GameRun.tap;

/**
 * What the game does, played on the real game started by the desktop launcher. Screen points are in
 * the 480x800 window, y down.
 */
public class GameTest {
    private static final int LEFT_X = 50, RIGHT_X = 450, ARROW_Y = 400;
    private static final int SELECT_X = 240, SELECT_Y = 478;
    private static final int PAUSE_X = 100, QUIT_X = 380, BUTTON_Y = 750;
    private static final int YES_X = 130, NO_X = 360, ANSWER_Y = 450;
    private static Screen firstScreen;

    @BeforeClass
    public static void startGame() throws Exception {
        // Written before start so create reads sound off and nothing plays during the tests.
        Lwjgl3Preferences saved = new Lwjgl3Preferences("speed_racing", ".prefs/");
        saved.clear();
        saved.putBoolean("sound.enable", false);
        saved.flush();
        GameRun.start();
        // Taken right after start, before any test changes screens.
        firstScreen = GameRun.screen();
    }

    @AfterClass
    public static void stopGame() throws Exception {
        GameRun.stop();
    }

    @Test
    public void startLoadsTheAssetsAndSavedSoundAndOpensTheBikeChoice() {
        assertTrue(Assets.isload);
        assertFalse(Setting.soundEnabled);
        assertTrue(firstScreen instanceof SelectMotorScreen);
    }

    @Test
    public void arrowsChooseAmongThreeBikesAndSelectStartsAnUnlockedOne() throws Exception {
        SelectMotorScreen select = openBikeChoice();
        // From bike 1, three right taps end at 3 and three left at 1: the choice stops at each
        // end.
        for (int i = 0; i < 3; i++) tap(RIGHT_X, ARROW_Y);
        assertEquals(3, field(select, "select"));
        for (int i = 0; i < 3; i++) tap(LEFT_X, ARROW_Y);
        assertEquals(1, field(select, "select"));
        tap(RIGHT_X, ARROW_Y);

        // Bike 2 locked: select must leave the bike choice open.
        Setting.cars[1] = false;
        try {
            tap(SELECT_X, SELECT_Y);
            assertTrue(GameRun.screen() == select);
        } finally {
            // Setting is static, so the lock is lifted for later tests.
            Setting.cars[1] = true;
        }
        tap(SELECT_X, SELECT_Y);
        PlayScreen play = (PlayScreen) GameRun.screen();
        assertEquals(2, Setting.carType);
        assertEquals(2, play.worldGame.motorbike.getType());
    }

    @Test
    public void aRideWaitsForATouchAndThrottlesWhileATouchIsHeld() throws Exception {
        final PlayScreen play = ride();
        // Ten untouched frames: the ride neither starts nor covers any distance.
        frames(10);
        assertEquals(PlayScreen.STATE.GAME_READY, field(play, "state"));
        assertEquals(0, play.worldGame.distance, 0);

        // A real click, since the ride starts on justTouched, which a press on the processor does
        // not set.
        GameRun.click(240, 300);
        assertEquals(PlayScreen.STATE.GAME_RUNNING, field(play, "state"));
        GameRun.press(240, 400);
        // Held about 1.2 s, the speed lies between 2 and 5.
        Thread.sleep(1200);
        float held = speed(play);
        assertTrue("speed " + held, held > 2 && held < 5);
        GameRun.release(240, 400);
        frames(2);
        // Release drops the speed straight back to 1.
        assertEquals(1, speed(play), 0);
        assertTrue(play.worldGame.distance > 0);
        assertTrue(GameRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !play.worldGame.activeCars.isEmpty();
            }
        }, 3));

        // held for ten seconds: the speed stops at 5
        onGame(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Backdating the press start by ten seconds shows the cap without waiting.
                play.worldGame.motorbike.startTime = System.nanoTime() - 10000000000L;
                return true;
            }
        });
        GameRun.press(240, 400);
        frames(2);
        assertEquals(5, speed(play), 0);
        GameRun.release(240, 400);
    }

    @Test
    public void keysSteerTheBike() throws Exception {
        PlayScreen play = ride();
        // P starts the ride from READY.
        key(Input.Keys.P);
        float start = bikeX(play);
        // D steers right, A left, S stops the sideways motion.
        key(Input.Keys.D);
        frames(15);
        float right = bikeX(play);
        assertTrue(right > start + 1);
        key(Input.Keys.A);
        frames(15);
        float left = bikeX(play);
        assertTrue(left < right - 1);
        key(Input.Keys.S);
        frames(2);
        float stopped = bikeX(play);
        frames(10);
        // After S the bike keeps its x for ten frames.
        assertEquals(stopped, bikeX(play), 0.001f);
    }

    @Test
    public void pauseHoldsTheWorldAndQuitAsksFirst() throws Exception {
        PlayScreen play = ride();
        key(Input.Keys.P);
        frames(5);
        tap(PAUSE_X, BUTTON_Y);
        assertEquals(PlayScreen.STATE.GAME_PAUSE, field(play, "state"));
        float distance = play.worldGame.distance;
        List<Float> positions = positions(play);
        frames(10);
        // Every body's position holds over ten frames: the world does not step while paused.
        assertEquals(positions, positions(play));
        assertEquals(distance, play.worldGame.distance, 0);

        key(Input.Keys.P);
        assertEquals(PlayScreen.STATE.GAME_RUNNING, field(play, "state"));
        key(Input.Keys.P);
        assertEquals(PlayScreen.STATE.GAME_PAUSE, field(play, "state"));

        tap(QUIT_X, BUTTON_Y);
        assertEquals(true, field(play, "isQuit"));
        tap(NO_X, ANSWER_Y);
        assertEquals(PlayScreen.STATE.GAME_RUNNING, field(play, "state"));
        assertEquals(false, field(play, "isQuit"));

        Setting.score = 99; // an earlier ride's
        tap(PAUSE_X, BUTTON_Y);
        tap(QUIT_X, BUTTON_Y);
        tap(YES_X, ANSWER_Y);
        assertEquals(PlayScreen.STATE.GAME_OVER, field(play, "state"));
        // Ending the ride copies lastScore into Setting.score, replacing the 99.
        assertEquals(field(play, "lastScore"), Setting.score);

        // the app going to the background pauses a running ride
        play = ride();
        // P starts this ride too, so the pause below meets a running one.
        key(Input.Keys.P);
        onGame(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Called on the game as the platform does when the app goes to the background.
                Gdx.app.getApplicationListener().pause();
                return true;
            }
        });
        assertEquals(PlayScreen.STATE.GAME_PAUSE, field(play, "state"));
    }

    @Test
    public void aCarHitsTheBikeAndTheLoseScreenShowsTheScore() throws Exception {
        final PlayScreen play = ride();
        key(Input.Keys.P);
        // Left alone without steering, the bike is expected to be hit within 30 s.
        assertTrue(GameRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return play.worldGame.state == WorldGame.STATE.WORLD_GAME_OVER;
            }
        }, 30));
        // Two frames for the screen to take up the world's end.
        frames(2);
        assertEquals(PlayScreen.STATE.GAME_OVER, field(play, "state"));
        key(Input.Keys.P);
        // Once over, P no longer toggles the state.
        assertEquals(PlayScreen.STATE.GAME_OVER, field(play, "state"));
        int score = Setting.score;
        assertEquals(field(play, "lastScore"), score);
        assertTrue(score > 0);

        // The first click opens the lose screen, the second goes back to the bike choice; the
        // score stays.
        GameRun.click(240, 400);
        assertTrue(GameRun.screen() instanceof LoseScreen);
        assertEquals(score, Setting.score);
        GameRun.click(240, 400);
        assertTrue(GameRun.screen() instanceof SelectMotorScreen);
    }

    @Test
    public void theMouseWheelZoomsBothCameras() throws Exception {
        final PlayScreen play = ride();
        onGame(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return GameRun.input().scrolled(0, 1);
            }
        });
        // One scroll step adds 0.04 to each camera's zoom, from 1.
        assertEquals(1.04f, play.camera.zoom, 0.0001f);
        assertEquals(1.04f, play.camera2.zoom, 0.0001f);
    }

    private static SelectMotorScreen openBikeChoice() throws Exception {
        onGame(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                MotorBike.getManagerScreen().createScreen(ManagerScreen.SCREEN_SELECT);
                return true;
            }
        });
        frames(2);
        return (SelectMotorScreen) GameRun.screen();
    }

    /** Bike 1 chosen on the bike choice: the ride, still READY. */
    private static PlayScreen ride() throws Exception {
        openBikeChoice();
        tap(SELECT_X, SELECT_Y);
        return (PlayScreen) GameRun.screen();
    }

    private static void key(final int keycode) throws Exception {
        onGame(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return GameRun.input().keyDown(keycode);
            }
        });
        // One frame so the key's effect has been drawn.
        frames(1);
    }

    private static float speed(final PlayScreen play) throws Exception {
        return onGame(new Callable<Float>() {
            @Override
            public Float call() {
                // Read on the game's thread, where the world changes.
                return play.worldGame.speed;
            }
        });
    }

    private static float bikeX(final PlayScreen play) throws Exception {
        return onGame(new Callable<Float>() {
            @Override
            public Float call() {
                return play.worldGame.motorbike.getBody().getPosition().x;
            }
        });
    }

    private static List<Float> positions(final PlayScreen play) throws Exception {
        return onGame(new Callable<List<Float>>() {
            @Override
            public List<Float> call() {
                List<Float> positions = new ArrayList<Float>();
                for (Body body : play.worldGame.bodies) {
                    positions.add(body.getPosition().x);
                    positions.add(body.getPosition().y);
                }
                return positions;
            }
        });
    }
}
