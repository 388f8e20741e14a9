/*
 * Lets the player browse three motorbikes and start play with one that is unlocked. show() scales
 * the layout from a 480x800 reference size, adds a full-screen background, and adds three Image
 * actors with no picture that serve as touch areas. Their listeners change the shared select index
 * and the pressed flags, which render() reads every frame to draw the arrows, the current bike,
 * and either a lock or the select button. Confirming an unlocked bike stores it in Setting.carType
 * and asks the screen manager to create the play screen.
 */
package sdc.worklooper.motorbike.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import sdc.worklooper.motorbike.Controller.Assets;
import sdc.worklooper.motorbike.Controller.Setting;
import sdc.worklooper.motorbike.MotorBike;

public class SelectMotorScreen extends BaseScreen {
    private Image imgBack;
    /**
     * These actors have no drawable and only catch touches; the pictures for them are drawn by
     * hand in render.
     */
    private Image buttonLeft;
    private Image buttonRight;
    private Image buttonSelectMotor;

    /**
     * Each flag is set on touchDown and cleared on touchUp, so render shows the pressed sprite
     * only while a finger is held on that area.
     */
    private boolean isLeftClick;
    private boolean isRightClick;
    private boolean isSelectMotorClick;

    /**
     * The bike on display, counted from 1; the listeners keep it between 1 and 3, and select-1 is
     * its index into Setting.cars.
     */
    private int select = 1;

    /**
     * These are screen-to-reference scale factors; on a 960x1600 screen both are 2, so the right
     * arrow's x of 420 lands at 840.
     */
    private float sizeX;
    private float sizeY;

    @Override
    public void render(float delta) {
        // Sprites drawn after super.render appear on top of whatever the base screen draws.
        super.render(delta);
        batch.begin();
        // The left arrow is hidden on the first bike and the right arrow on the third, which
        // matches the limits the listeners check.
        if (select > 1) {
            if (isLeftClick) {
                batch.draw(Assets.left_click, sizeX * 30, sizeY * 305, Assets.left_click.getRegionWidth() * sizeX, Assets.left_click.getRegionHeight() * sizeY);
            } else {
                batch.draw(Assets.left, sizeX * 30, sizeY * 305, Assets.left.getRegionWidth() * sizeX, Assets.left.getRegionHeight() * sizeY);
            }
        }
        if(select < 3){
            if (isRightClick && select < 3) {
                batch.draw(Assets.right_click, sizeX * 420, sizeY * 305, Assets.right_click.getRegionWidth() * sizeX, Assets.right_click.getRegionHeight() * sizeY);
            } else {
                batch.draw(Assets.right, sizeX * 420, sizeY * 305, Assets.right.getRegionWidth() * sizeX, Assets.right.getRegionHeight() * sizeY);
            }
        }
        // Bike 1 is drawn at x 80 and bikes 2 and 3 at x 50 in reference units.
        if (select == 1) {
            batch.draw(Assets.select_1, sizeX * 80, sizeY * 350, Assets.select_1.getRegionWidth() * sizeX, Assets.select_1.getRegionHeight() * sizeY);
        } else if (select == 2) {
            batch.draw(Assets.select_2, sizeX * 50, sizeY * 350, Assets.select_2.getRegionWidth() * sizeX, Assets.select_2.getRegionHeight() * sizeY);
        } else {
            batch.draw(Assets.select_3, sizeX * 50, sizeY * 350, Assets.select_3.getRegionWidth() * sizeX, Assets.select_3.getRegionHeight() * sizeY);
        }

        // A locked bike shows the lock instead of the select button; the button's actor stays on
        // the stage, but its listener checks the same flag, so a tap there does nothing.
        if(!Setting.cars[select-1])
            batch.draw(Assets.locked, sizeX*100, sizeY*450, Assets.locked.getRegionWidth() * sizeX, Assets.locked.getRegionHeight() * sizeY);
        else {
            if (isSelectMotorClick) {
                batch.draw(Assets.buttonSelectMotor_click, sizeX * 80, sizeY * 300, Assets.buttonSelectMotor_click.getRegionWidth() * sizeX, Assets.buttonSelectMotor_click.getRegionHeight() * sizeY);
            } else {
                batch.draw(Assets.buttonSelectMotor, sizeX * 80, sizeY * 300, Assets.buttonSelectMotor.getRegionWidth() * sizeX, Assets.buttonSelectMotor.getRegionHeight() * sizeY);

            }
        }
        batch.end();
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
    }

    @Override
    public void show() {
        super.show();
        sizeX = (float) Gdx.graphics.getWidth() / 480;
        sizeY = (float) Gdx.graphics.getHeight() / 800;
        imgBack = new Image(Assets.selectBackground);
        imgBack.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        stage.addActor(imgBack);

        buttonLeft = new Image();
        // Each arrow's touch area is twice the sprite's size and grows up and right from the same
        // origin, so it is larger than what is drawn.
        buttonLeft.setSize(Assets.left.getRegionWidth() * 2 * sizeX, Assets.left.getRegionHeight() * 2 * sizeY);
        buttonLeft.setPosition(sizeX * 30, sizeY * 305);
        stage.addActor(buttonLeft);

        buttonRight = new Image();
        buttonRight.setSize(Assets.right.getRegionWidth() * 2 * sizeX, Assets.right.getRegionHeight() * 2 * sizeY);
        buttonRight.setPosition(sizeX * 420, sizeY * 305);
        stage.addActor(buttonRight);

        buttonSelectMotor = new Image();
        buttonSelectMotor.setSize(Assets.buttonSelectMotor.getRegionWidth() * sizeX, Assets.buttonSelectMotor.getRegionHeight() * sizeY);
        buttonSelectMotor.setPosition(sizeX * 80, sizeY * 300);
        stage.addActor(buttonSelectMotor);

        // The music state follows the sound setting each time this screen is shown.
        if (Setting.soundEnabled) {
            Assets.backgroundPlayMusic.play();
        } else {
            Assets.backgroundPlayMusic.pause();
        }

        buttonLeft.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                isLeftClick = true;
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                isLeftClick = false;
                // Decrementing only above 1 keeps select from reaching 0, which would index
                // Setting.cars at -1.
                if (select > 1) {
                    select--;
                    Assets.playSound(Assets.buttonClick);
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });
        buttonRight.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                isRightClick = true;
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                isRightClick = false;
                // Incrementing only below 3 keeps select within the three bike pictures drawn in
                // render.
                if (select < 3) {
                    select++;
                    Assets.playSound(Assets.buttonClick);
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });
        buttonSelectMotor.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                isSelectMotorClick = true;
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                isSelectMotorClick = false;
                // Setting.carType is written before the play screen is created, so that screen can
                // read the chosen bike.
                if(Setting.cars[select-1]) {
                    Assets.playSound(Assets.buttonClick);
                    Setting.carType = select;
                    MotorBike.getManagerScreen().createScreen(ManagerScreen.SCREEN_PLAY);
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void dispose() {
        super.dispose();
    }
}
