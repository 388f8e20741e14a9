package sdc.worklooper.motorbike;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop start: the game in a 480x800 window, the layout it scales from.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        // The window title is the class's simple name, which the tests' xdotool click searches
        // for.
        config.setTitle(MotorBike.class.getSimpleName());
        config.setWindowedMode(480, 800);
        // The world steps a fixed 1/60 s each frame.
        config.setForegroundFPS(60);
        new Lwjgl3Application(new MotorBike(), config);
    }
}
