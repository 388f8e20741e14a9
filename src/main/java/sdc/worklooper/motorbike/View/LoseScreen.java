/*
 * Draws the game-over image and the last score over the base screen, scaled from a 480x800 layout.
 * A new touch opens the bike choice.
 */
package sdc.worklooper.motorbike.View;

import com.badlogic.gdx.Gdx;

import sdc.worklooper.motorbike.Controller.Assets;
import sdc.worklooper.motorbike.Controller.Setting;
import sdc.worklooper.motorbike.MotorBike;

/**
 * Shows the final score of the ride; a touch goes back to the bike choice.
 */
public class LoseScreen extends BaseScreen {

    @Override
    public void render(float delta) {
        super.render(delta);
        // At 960x1600 both factors are 2, so the image's corner lands at (60, 900) and its size
        // doubles.
        float sizeX = (float) Gdx.graphics.getWidth() / 480;
        float sizeY = (float) Gdx.graphics.getHeight() / 800;
        batch.begin();
        batch.draw(Assets.gameoverImage, sizeX * 30, sizeY * 450,
                Assets.gameoverImage.getRegionWidth() * sizeX, Assets.gameoverImage.getRegionHeight() * sizeY);
        Assets.font_2.draw(batch, "" + Setting.score, sizeX * 220, sizeY * 400);
        batch.end();
        // True only in the frame a touch starts, so a held touch switches screens once.
        if (Gdx.input.justTouched()) {
            MotorBike.getManagerScreen().createScreen(ManagerScreen.SCREEN_SELECT);
        }
    }
}
