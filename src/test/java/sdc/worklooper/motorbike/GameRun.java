package sdc.worklooper.motorbike;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * The real game, started by DesktopLauncher on a thread of its own (needs an X display, e.g.
 * Xvfb), and ways to act on it as a user does.
 */
public class GameRun {
    private static Thread thread;

    public static void start() throws Exception {
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // main runs the game loop until exit, so it needs its own thread.
                DesktopLauncher.main(new String[0]);
            }
        });
        thread.start();
        long end = System.currentTimeMillis() + 30000;
        // Gdx.app is set early in startup, the manager screen only once create has run, so both
        // are awaited.
        while (Gdx.app == null || MotorBike.getManagerScreen() == null) {
            // A thread that has ended means the game failed to start.
            if (System.currentTimeMillis() > end || !thread.isAlive()) throw new IllegalStateException("game did not start");
            Thread.sleep(50);
        }
        // Two frames so the first screen has shown and drawn.
        frames(2);
    }

    public static void stop() throws Exception {
        Gdx.app.exit();
        thread.join(20000);
    }

    /** Runs the job on the game's thread between two frames and returns its answer. */
    public static <T> T onGame(Callable<T> job) throws Exception {
        FutureTask<T> task = new FutureTask<T>(job);
        // The task runs between frames on the game's thread; an assertion failing inside comes
        // back wrapped in an ExecutionException and fails the test.
        Gdx.app.postRunnable(task);
        return task.get(20, TimeUnit.SECONDS);
    }

    public static Screen screen() throws Exception {
        return onGame(new Callable<Screen>() {
            @Override
            public Screen call() {
                return ((Game) Gdx.app.getApplicationListener()).getScreen();
            }
        });
    }

    private static final Callable<Long> FRAME_ID = new Callable<Long>() {
        @Override
        public Long call() {
            return Gdx.graphics.getFrameId();
        }
    };

    public static void frames(int count) throws Exception {
        // Each poll itself waits for the next pass of runnables, so this spins at most a few
        // frames.
        long first = onGame(FRAME_ID);
        while (onGame(FRAME_ID) < first + count) {
            Thread.sleep(5);
        }
    }

    /** Waits up to the given seconds for the condition, checked on the game's thread. */
    public static boolean waitFor(Callable<Boolean> condition, int seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            if (onGame(condition)) return true;
            Thread.sleep(20);
        }
        return false;
    }

    /** Press and release at a point of the screen (y down), through the screen's input processor. */
    public static void tap(final int x, final int y) throws Exception {
        press(x, y);
        frames(1);
        release(x, y);
        frames(1);
    }

    public static void press(final int x, final int y) throws Exception {
        onGame(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Pointer 0, left button, straight to the processor: justTouched stays unset.
                return input().touchDown(x, y, 0, 0);
            }
        });
    }

    public static void release(final int x, final int y) throws Exception {
        onGame(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return input().touchUp(x, y, 0, 0);
            }
        });
    }

    public static InputProcessor input() {
        return Gdx.input.getInputProcessor();
    }

    /** A real click on the game's window, which is what sets Gdx.input.justTouched(). */
    public static void click(int x, int y) throws Exception {
        // %1 is the first window found; xdotool must be on the path.
        Process xdotool = new ProcessBuilder("xdotool", "search", "--sync", "--name", MotorBike.class.getSimpleName(),
                "mousemove", "--window", "%1", "" + x, "" + y, "click", "1").inheritIO().start();
        if (xdotool.waitFor() != 0) throw new IllegalStateException("xdotool failed");
        // Two frames for the click to be polled and acted on.
        frames(2);
    }

    /** A private field of the game's own objects, for what the screen shows but doesn't publish. */
    public static Object field(Object owner, String name) throws Exception {
        // getDeclaredField sees only the runtime class's own fields, not inherited ones.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
