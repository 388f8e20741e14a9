/*
 * Starts the game: it loads the assets, copies the saved sound flag into the shared settings, and
 * builds one screen manager kept in a static field for every screen to reach. It then opens the
 * bike choice.
 */
package sdc.worklooper.motorbike;

import com.badlogic.gdx.Game;

import sdc.worklooper.motorbike.Controller.Assets;
import sdc.worklooper.motorbike.Controller.SaveData;
import sdc.worklooper.motorbike.Controller.Setting;
import sdc.worklooper.motorbike.View.ManagerScreen;

/**
 * The game: loads the assets and the saved sound setting, then opens the bike choice.
 */
public class MotorBike extends Game {
    private static ManagerScreen managerScreen;

    @Override
    public void create() {
        Assets.load();
        // Read once at start, so screens opened later see the saved flag through Setting.
        Setting.soundEnabled = new SaveData().isSoundEnable();
        managerScreen = new ManagerScreen(this);
        managerScreen.createScreen(ManagerScreen.SCREEN_SELECT);
    }

    /**
     * Null until create has run; GameRun polls it to know the game has started.
     */
    public static ManagerScreen getManagerScreen() {
        return managerScreen;
    }

    @Override
    public void dispose() {
        super.dispose();
        Assets.dispose();
    }
}
