/*
 * Runs one play session of a motorbike game: each frame advances a five-state machine, draws the
 * background and HUD, steps a Box2D world, places body sprites over their bodies, and rescales the
 * sprites by height. Touch and key input comes through a processor installed in show. The
 * processor only sets flags and the screen state, and the frame methods read those to choose
 * button images and overlays. The WorldGame instance is the shared state: drawSpriteToBody refills
 * its bodies array, which updatePause then stills, and its score and speed feed the HUD and, at
 * game over, Setting.score. The batch switches each frame between camera2, sized in physics units,
 * and the inherited camera used for screen-space drawing.
 */
package sdc.worklooper.motorbike.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import sdc.worklooper.motorbike.Controller.Assets;
import sdc.worklooper.motorbike.Controller.Constant;
import sdc.worklooper.motorbike.Controller.MyInputProcessor;
import sdc.worklooper.motorbike.Controller.Setting;
import sdc.worklooper.motorbike.Controller.WorldGame;
import sdc.worklooper.motorbike.Model.Car;
import sdc.worklooper.motorbike.Model.Motor;
import sdc.worklooper.motorbike.Model.UserData;
import sdc.worklooper.motorbike.MotorBike;

public class PlayScreen extends BaseScreen {
    /**
     * The *Click flags only pick the pressed button image: touchDown sets them and touchUp clears
     * them when it acts on the same button.
     */
    private boolean isResumeClick, isPauseClick, isQuitClick;
    /**
     * isQuit is true while the quit prompt is open over the pause overlay; isSpeed is true while a
     * boost touch is held during a run.
     */
    private boolean isQuit, isSpeed;
    private STATE state;
    /**
     * Copy of worldGame.score kept by updateRunning; it is drawn on the HUD and stored in
     * Setting.score when the run ends.
     */
    private int lastScore;
    public WorldGame worldGame;
    /**
     * Physics-unit camera: its viewport is the screen size divided by PIXEL_PER_METER, so body
     * positions and sprite sizes in world units map straight onto the screen.
     */
    public OrthographicCamera camera2;
    Input.Orientation orientation;
    boolean available;

    @Override
    public void show() {
        super.show();
        // Background music is paused in both branches; only the dichuyen clip depends on the sound
        // setting.
        if(Setting.soundEnabled) {
            Assets.backgroundPlayMusic.pause();
            Assets.dichuyen.play();
        }
        else {
            Assets.backgroundPlayMusic.pause();
            Assets.dichuyen.pause();
        }

        // A fresh WorldGame and state are made on every show, so showing this screen again starts
        // a new run from the ready state.
        state = STATE.GAME_READY;
        worldGame = new WorldGame();
        // For example, an 800 x 480 pixel screen with a PIXEL_PER_METER of 100 gives an 8 x 4.8
        // unit viewport.
        camera2 = new OrthographicCamera(Gdx.graphics.getWidth() / Constant.PIXEL_PER_METER, Gdx.graphics.getHeight() / Constant.PIXEL_PER_METER);
        lastScore = worldGame.score;

        available = Gdx.input.isPeripheralAvailable(Input.Peripheral.Accelerometer);  // true if an accelerometer exists
        orientation = Gdx.input.getNativeOrientation();

        // Every handler below only sets flags, moveState or the screen state; the frame loop in
        // render acts on them later.
        Gdx.input.setInputProcessor(new MyInputProcessor() {
            @Override
            public boolean keyDown(int keycode) {
                // A and D steer and S returns the bike to IDLE; these keys work in every state,
                // including pause and game over.
                switch (keycode) {
                    case Input.Keys.A:
                        worldGame.motorbike.moveState = Motor.MoveState.MOVE_LEFT;
                        break;
                    case Input.Keys.D:
                        worldGame.motorbike.moveState = Motor.MoveState.MOVE_RIGHT;
                        break;
                    case Input.Keys.J:
                        break;
                    // P flips between RUNNING and PAUSE. From any other state but GAME_OVER,
                    // including READY, it forces RUNNING; a ride that is over stays over.
                    case Input.Keys.P:
                        if (state == STATE.GAME_RUNNING)
                            state = STATE.GAME_PAUSE;
                        else if (state != STATE.GAME_OVER) state = STATE.GAME_RUNNING;
                        break;
                    case Input.Keys.S:
                        worldGame.motorbike.moveState = Motor.MoveState.IDLE;
                        break;
                }

                // Returning true marks every key, mapped or not, as handled.
                return true;
            }

            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {

                // Touch Y comes from the top of the screen, so this is a box sizeX*200 wide and
                // sizeY*100 tall in the bottom-left corner. A press there only highlights pause or
                // resume, and the toggle itself happens in touchUp.
                if (screenX >= 0 && screenX <= worldGame.sizeX * 200
                        && screenY >= Gdx.graphics.getHeight() - worldGame.sizeY * 100 && screenY <= Gdx.graphics.getHeight()) {
                    // While the quit prompt is open, the bottom-left button is ignored, so the
                    // prompt can only be closed through its yes or no boxes.
                    if (!isQuit && (state == STATE.GAME_RUNNING || state == STATE.GAME_PAUSE)) {
                        if (state == STATE.GAME_RUNNING) {
                            isPauseClick = true;
                        } else {
                            isResumeClick = true;
                        }
                    }
                } else if (screenX >= Gdx.graphics.getWidth() - worldGame.sizeX * 200 && screenX <= Gdx.graphics.getWidth()
                && screenY >= Gdx.graphics.getHeight() - worldGame.sizeY * 100 && screenY <= Gdx.graphics.getHeight()) {
                    // The bottom-right quit button reacts only while paused with no prompt open;
                    // pressing it only highlights, and touchUp opens the prompt.
                    if (!isQuit && state == STATE.GAME_PAUSE) {
                        isQuitClick = true;
                    }
                } else {
                    // Touches outside both corner buttons mean the prompt's yes or no boxes while
                    // paused, and a boost while running; in ready or game-over state they do
                    // nothing here.
                    if (state == STATE.GAME_PAUSE) {
                        // The yes box spans sizeX*50 to sizeX*220 and the no box sizeX*280 to
                        // sizeX*440, both over the same sizeY*400 to sizeY*500 band measured from
                        // the top.
                        if (screenX >= worldGame.sizeX * 50 && screenX <= worldGame.sizeX * 220
                                && screenY >= worldGame.sizeY * 400 && screenY <= worldGame.sizeY * 500) {
                            isResumeClick = true;
                        } else if (screenX >= worldGame.sizeX * 280 && screenX <= worldGame.sizeX * 440
                                && screenY >= worldGame.sizeY * 400 && screenY <= worldGame.sizeY * 500) {
                            isQuitClick = true;
                        }
                    } else if(state == STATE.GAME_RUNNING){
                        // A startTime of 0 is taken to mean no boost is being timed, so a second
                        // finger does not restart the timer of a boost already running.
                        if (worldGame.motorbike.startTime == 0)
                            worldGame.motorbike.startTime = System.nanoTime();
                        // The boost swaps the dichuyen clip for tangtoc; touchUp swaps them back.
                        // Neither call here checks Setting.soundEnabled.
                        Assets.dichuyen.pause();
                        Assets.tangtoc.play();
                        isSpeed = true;

                    }
                }

                // The parent's result is returned, so whether the event counts as handled depends
                // on MyInputProcessor.
                return super.touchDown(screenX, screenY, pointer, button);
            }

            @Override
            public boolean touchUp(int screenX, int screenY, int pointer, int button) {
                // The release box for pause and resume reaches sizeY*150 up from the bottom,
                // taller than the sizeY*100 press box, so a release up to sizeY*50 above the press
                // area still toggles the state.
                if (screenX >= 0 && screenX <= worldGame.sizeX * 200
                        && screenY >= Gdx.graphics.getHeight() - worldGame.sizeY * 150 && screenY <= Gdx.graphics.getHeight()) {
                    // Release does the real toggle: RUNNING becomes PAUSE and PAUSE becomes
                    // RUNNING, and the matching highlight flag is cleared.
                    if (!isQuit && (state == STATE.GAME_RUNNING || state == STATE.GAME_PAUSE)) {
                        if (state == STATE.GAME_RUNNING) {
                            state = STATE.GAME_PAUSE;
                            isPauseClick = false;
                        } else {
                            state = STATE.GAME_RUNNING;
                            isResumeClick = false;
                        }
                    }
                } else if (screenX >= Gdx.graphics.getWidth() - worldGame.sizeX * 200 && screenX <= Gdx.graphics.getWidth()
                        && screenY >= Gdx.graphics.getHeight() - worldGame.sizeY * 100 && screenY <= Gdx.graphics.getHeight()) {
                    // Releasing on quit while paused opens the confirmation prompt; later releases
                    // on its yes or no boxes decide it.
                    if (!isQuit && state == STATE.GAME_PAUSE) {
                        isQuit = true;
                        isQuitClick = false;
                    }
                } else {
                    // Without an open prompt (isQuit false), touches on the yes and no areas while
                    // paused do nothing.
                    if (state == STATE.GAME_PAUSE) {
                        if (screenX >= worldGame.sizeX * 50 && screenX <= worldGame.sizeX * 220
                                && screenY >= worldGame.sizeY * 400 && screenY <= worldGame.sizeY * 500) {
                            // The "yes" box ends the run, but only while the prompt is open, and
                            // hands its score to the lose screen as a crash does.
                            if (isQuit) {
                                state = STATE.GAME_OVER;
                                Setting.score = lastScore;
                                isQuit = false;
                                isQuitClick = false;
                            }

                        } else if (screenX >= worldGame.sizeX * 280 && screenX <= worldGame.sizeX * 440
                                && screenY >= worldGame.sizeY * 400 && screenY <= worldGame.sizeY * 500) {
                            // The no box closes the prompt and goes straight back to a running
                            // game, not back to the pause overlay.
                            if (isQuit) {
                                state = STATE.GAME_RUNNING;
                                isQuit = false;
                                isQuitClick = false;
                            }

                        }
                    } else if (state == STATE.GAME_RUNNING) {
                            // Any release outside the corner buttons during a run ends the boost.
                            // With isSpeed false, updateRunning puts speed back to 1 on the next
                            // frame.
                            Assets.dichuyen.play();
                            Assets.tangtoc.pause();
                            worldGame.motorbike.restartTime();
                            isSpeed = false;

                    }
                }

                return super.touchUp(screenX, screenY, pointer, button);
            }

            @Override
            public boolean scrolled(float amountX, float amount) {
                // Each scroll unit changes the zoom by 1/25. One notch of +1 adds 0.04 to both
                // cameras, so the screen-space and physics-unit drawing zoom together.
                camera.zoom += amount / 25.0f;
                camera.update();
                camera2.zoom += amount / 25.0f;
                camera2.update();
                return true;
            }
        });
    }

    @Override
    public void render(float delta) {
        // Per frame, the order is logic, background and HUD, debug overlay, physics step, body
        // sprites, then sprite scaling; the sprites therefore sit at the positions from this
        // frame's step.
        super.render(delta);
        update(delta);
        draw(delta);
        // The debug overlay is drawn with camera2 because Box2D positions are in physics units.
        worldGame.debugRenderer.render(worldGame.worldBox2D, camera2.combined);
        // These flags apply to the following calls to render, not to the one just made.
        worldGame.debugRenderer.setDrawInactiveBodies(false);
        worldGame.debugRenderer.setDrawBodies(false);
        // The world steps in every state, paused or over included; updatePause and updateGameOver
        // limit motion by setting velocities, not by skipping the step.
        worldGame.worldBox2D.step(Constant.WORLD_STEP, Constant.WORLD_VELOCITY_ITERATION, Constant.WORLD_POSITION_ITERATION);
        drawSpriteToBody();
        // Scales set here are used when the sprites are drawn in the next frame.
        scaleObject();
    }

    private void scaleObject() {
        for (Car car : worldGame.activeCars) {
            // The scale grows with distance from y = HEIGHT/2, starting at 0.5. With HEIGHT 10: y
            // = 5 gives 0.5, y = 0 gives 1.0, and y = -5 gives 1.5, which the cap turns into 1.
            float scale = Math.abs(worldGame.HEIGHT / 2 - car.getBody().getPosition().y) / worldGame.HEIGHT + 0.5f;
            if (scale >= 1) scale = 1;
            car.getSprite().setScale(scale, scale);
        }
        // The sprite Y is in physics units, and the screen half-height is converted to the same
        // units by dividing by PIXEL_PER_METER. The result is scaled back to a fraction of screen
        // height. A lower sprite gives a larger scale, capped at 1.
        float scale = (-worldGame.motorbike.getSprite().getY() + Gdx.graphics.getHeight() / 2f / Constant.PIXEL_PER_METER) * Constant.PIXEL_PER_METER / Gdx.graphics.getHeight();
        if (scale >= 1) scale = 1;
        worldGame.motorbike.getSprite().setScale(scale, scale);
    }

    private void update(float delta) {
        // A long frame, for example 0.25 s after a stall, is cut to 0.1 s, so world updates and
        // timers never jump more than 0.1 s at once.
        if (delta > .1f)
            delta = .1f;
        switch (state) {
            case GAME_READY:
                updateReady(delta);
                break;
            case GAME_RUNNING:
                updateRunning(delta);
                break;
            case GAME_PAUSE:
                updatePause(delta);
                break;
            case GAME_LEVEL_END:
                updateLevelEnd(delta);
                break;
            case GAME_OVER:
                updateGameOver(delta);
                break;
        }
    }

    private void updateReady(float delta) {
        // Any new touch starts the run; the P key is the other way out of the ready state.
        if (Gdx.input.justTouched()) {
            state = STATE.GAME_RUNNING;
        }
    }

    private void updateRunning(float delta) {
        System.gc();
        Application.ApplicationType appType = Gdx.app.getType();

        // the world only advances on Android and desktop
        if (appType == Application.ApplicationType.Android
                || appType == Application.ApplicationType.Desktop) {
            worldGame.update(delta);
        }
        // Play time counts on every platform, even when the world update above is skipped.
        worldGame.timePlay += delta;
            // The speed rises by 1 per second of held boost, starting at 1 and capped at 5. A 2.5
            // s hold gives 3.5, and holds of 4 s or more give 5.
            if (isSpeed) {
                worldGame.motorbike.endTime = System.nanoTime();
                // nanoTime differences are divided by 1e9 to get seconds.
                worldGame.timeSpeed = (float) ((worldGame.motorbike.endTime - worldGame.motorbike.startTime)
                        / 1000000000.0);
                worldGame.speed = worldGame.timeSpeed + 1;
                if(worldGame.speed > 5)
                    worldGame.speed = 5;

            }
            else {
                worldGame.timeSpeed = 0;
                worldGame.speed = 1;
            }



        // The HUD score and the score handed on at game over come from lastScore, so it follows
        // worldGame.score every running frame.
        if (worldGame.score != lastScore) {
            lastScore = worldGame.score;
        }
        // Level end and game over both release the world's pools right after switching state; the
        // Box2D world itself lives on, still rendered, until the screen is disposed.
        if (worldGame.state == WorldGame.STATE.WORLD_NEXT_LEVEL) {
            state = STATE.GAME_LEVEL_END;
            System.gc();
            worldGame.dispose();
        }
        if (worldGame.state == WorldGame.STATE.WORLD_GAME_OVER) {
            state = STATE.GAME_OVER;
            Setting.score = lastScore;
            System.gc();
            worldGame.dispose();
        }


    }

    private void updatePause(float delta) {
        // bodies holds the list drawSpriteToBody last filled. Zeroing linear velocity each frame
        // keeps bodies in place while render keeps stepping the world; angular velocity is left as
        // it is.
        for(Body body : worldGame.bodies) {
            body.setLinearVelocity(0, 0);
        }
    }

    private void updateLevelEnd(float delta) {

    }

    private void updateGameOver(float delta) {
        // Both clips are paused every game-over frame. With speed at 1, the boost lights are no
        // longer drawn.
        Assets.dichuyen.pause();
        Assets.tangtoc.pause();
        worldGame.speed = 1;
        // timeOver drives both the crash spin below and the explosion animation frame in
        // drawSpriteToBody.
        worldGame.timeOver += delta;
        // For the first 2.5 s the bike spins at pi/2 rad/s, 90 degrees per second. That adds up to
        // 225 degrees before it is stopped.
        if(worldGame.timeOver < 2.5f) {
            // A bike right of x = 0 spins with positive (counterclockwise) angular velocity,
            // otherwise clockwise.
            if(worldGame.motorbike.getBody().getPosition().x > 0)
                worldGame.motorbike.getBody().setAngularVelocity(MathUtils.PI / 2);
            else worldGame.motorbike.getBody().setAngularVelocity(-MathUtils.PI / 2);
            // Only vertical motion is removed, so the bike keeps drifting sideways while it spins.
            Vector2 velVector = worldGame.motorbike.getBody().getLinearVelocity();
            velVector.y = 0;
            worldGame.motorbike.getBody().setLinearVelocity(velVector);
        }
        else {
            worldGame.motorbike.getBody().setAngularVelocity(0);
            worldGame.motorbike.getBody().setLinearVelocity(0, 0);
        }
        System.gc();
        // A touch moves to the lose screen at any time in game over, even during the first 2.5 s.
        if (Gdx.input.justTouched()) {
            MotorBike.getManagerScreen().createScreen(ManagerScreen.SCREEN_LOSE);
        }
    }

    private void draw(float delta) {
        batch.begin();
        // Decoration positions use the camera viewport size, while the background fills
        // Gdx.graphics width and height.
        float start_x = camera.viewportWidth;
        float start_y = camera.viewportHeight;
        // Map 1 uses tree decorations, map 2 den_ham, and any other value falls to map_3 with
        // den_duong.
        if (worldGame.map == 1) {
            batch.draw(Assets.map_1, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            float width = Assets.tree.getRegionWidth() * worldGame.sizeX;
            float height = Assets.tree.getRegionHeight() * worldGame.sizeY;
            batch.draw(Assets.tree, 90 * worldGame.sizeX - worldGame.x_tree, 1.5f * start_y - worldGame.y_tree, width, height);
            batch.draw(Assets.tree, 10 * worldGame.sizeX - worldGame.x_tree, start_y - worldGame.y_tree, width, height);
            batch.draw(Assets.tree, -width/2  - worldGame.x_tree, start_y/2 - worldGame.y_tree, width, height);

            // Each right-side copy mirrors a left one about the vertical center: x' = start_x -
            // width - x. With start_x 480, width 40 and x 10, it lands at 430, so both sit 10
            // pixels from their edge. The shift from x_tree therefore moves the two copies in
            // opposite directions.
            batch.draw(Assets.tree, start_x - width - (90 * worldGame.sizeX - worldGame.x_tree), 1.5f * start_y - worldGame.y_tree, width, height);
            batch.draw(Assets.tree, start_x - width - (10 * worldGame.sizeX - worldGame.x_tree), start_y - worldGame.y_tree, width, height);
            batch.draw(Assets.tree, start_x - width - (-width/2  - worldGame.x_tree), start_y/2 - worldGame.y_tree, width, height);
        } else if (worldGame.map == 2) {
            batch.draw(Assets.map_2, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            float width = Assets.den_ham.getRegionWidth() * worldGame.sizeX;
            float height = Assets.den_ham.getRegionHeight() * worldGame.sizeY;
            batch.draw(Assets.den_ham, 210 * worldGame.sizeX - worldGame.x_den_ham, 1.5f * start_y - worldGame.y_den_ham, width, height);
            batch.draw(Assets.den_ham, 150 * worldGame.sizeX - worldGame.x_den_ham, 1.25f * start_y - worldGame.y_den_ham, width, height);
            batch.draw(Assets.den_ham, 90 * worldGame.sizeX - worldGame.x_den_ham, start_y - worldGame.y_den_ham, width, height);
            batch.draw(Assets.den_ham, 30 * worldGame.sizeX - worldGame.x_den_ham, 0.75f * start_y - worldGame.y_den_ham, width, height);
            batch.draw(Assets.den_ham, -width/2  - worldGame.x_den_ham, start_y/2 - worldGame.y_den_ham, width, height);

            batch.draw(Assets.den_ham, start_x - width - (210 * worldGame.sizeX - worldGame.x_den_ham), 1.5f * start_y - worldGame.y_den_ham, width, height);
            batch.draw(Assets.den_ham, start_x - width - (150 * worldGame.sizeX - worldGame.x_den_ham), 1.25f * start_y - worldGame.y_den_ham, width, height);
            batch.draw(Assets.den_ham, start_x - width - (90 * worldGame.sizeX - worldGame.x_den_ham), start_y - worldGame.y_den_ham, width, height);
            batch.draw(Assets.den_ham, start_x - width - (30 * worldGame.sizeX - worldGame.x_den_ham), 0.75f * start_y - worldGame.y_den_ham, width, height);
            batch.draw(Assets.den_ham, start_x - width - (-width/2  - worldGame.x_den_ham), start_y/2 - worldGame.y_den_ham, width, height);

            // These four den_ham draws ignore the x_den_ham and y_den_ham offsets, so they stay
            // fixed while the others move.
            batch.draw(Assets.den_ham, 10 * worldGame.sizeX, 0.95f * start_y, width, height);
            batch.draw(Assets.den_ham, -35 * worldGame.sizeX, 0.87f * start_y, width, height);
            batch.draw(Assets.den_ham, start_x - width - 5 * worldGame.sizeX, 0.95f * start_y, width, height);
            batch.draw(Assets.den_ham, start_x - width - (-35 * worldGame.sizeX), 0.87f * start_y, width, height);
        } else {
            batch.draw(Assets.map_3, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            float width = Assets.den_duong.getRegionWidth() * worldGame.sizeX;
            float height = Assets.den_duong.getRegionHeight() * worldGame.sizeY;
            batch.draw(Assets.den_duong, 210 * worldGame.sizeX - worldGame.x_den_duong, 1.5f * start_y - worldGame.y_den_duong, width, height);
            batch.draw(Assets.den_duong, 150 * worldGame.sizeX - worldGame.x_den_duong, 1.25f * start_y - worldGame.y_den_duong, width, height);
            batch.draw(Assets.den_duong, 90 * worldGame.sizeX - worldGame.x_den_duong, start_y - worldGame.y_den_duong, width, height);
            batch.draw(Assets.den_duong, 30 * worldGame.sizeX - worldGame.x_den_duong, 0.75f * start_y - worldGame.y_den_duong, width, height);
            batch.draw(Assets.den_duong, -width/2  - worldGame.x_den_duong, start_y/2 - worldGame.y_den_duong, width, height);

            // The right column uses den_duong_flip with the same mirrored positions as the left
            // column.
            batch.draw(Assets.den_duong_flip, start_x - width - (210 * worldGame.sizeX - worldGame.x_den_duong), 1.5f * start_y - worldGame.y_den_duong, width, height);
            batch.draw(Assets.den_duong_flip, start_x - width - (150 * worldGame.sizeX - worldGame.x_den_duong), 1.25f * start_y - worldGame.y_den_duong, width, height);
            batch.draw(Assets.den_duong_flip, start_x - width - (90 * worldGame.sizeX - worldGame.x_den_duong), start_y - worldGame.y_den_duong, width, height);
            batch.draw(Assets.den_duong_flip, start_x - width - (30 * worldGame.sizeX - worldGame.x_den_duong), 0.75f * start_y - worldGame.y_den_duong, width, height);
            batch.draw(Assets.den_duong_flip, start_x - width - (-width/2  - worldGame.x_den_duong), start_y/2 - worldGame.y_den_duong, width, height);
        }
        // buttonSpeed is centered horizontally on the bottom edge, with its size scaled by sizeX
        // and sizeY.
        batch.draw(Assets.buttonSpeed, camera.viewportWidth / 2 - Assets.buttonSpeed.getRegionWidth() * worldGame.sizeX / 2, 0,
                Assets.buttonSpeed.getRegionWidth() * worldGame.sizeX, Assets.buttonSpeed.getRegionHeight() * worldGame.sizeY);
        // The needle turns about its bottom-left corner by 90 degrees at speed 1, 0 at speed 3 and
        // -90 at speed 5, so every 1 of speed is 45 degrees.
        if(worldGame.speed <= 3)
            batch.draw(Assets.kim_dong_ho, camera.viewportWidth / 2 - Assets.kim_dong_ho.getRegionWidth() * worldGame.sizeX / 2, worldGame.sizeY * 25,
            0,0,Assets.kim_dong_ho.getRegionWidth() * worldGame.sizeX, Assets.kim_dong_ho.getRegionHeight() * worldGame.sizeY, 1, 1, (3 - worldGame.speed) * 45);
        else batch.draw(Assets.kim_dong_ho, camera.viewportWidth / 2 - Assets.kim_dong_ho.getRegionWidth() * worldGame.sizeX / 2, worldGame.sizeY * 25,
                0,0,Assets.kim_dong_ho.getRegionWidth() * worldGame.sizeX, Assets.kim_dong_ho.getRegionHeight() * worldGame.sizeY, 1, 1, (worldGame.speed - 3) * -45);
        // Font scale is set before every use because font_2 is shared with drawSpriteToBody and
        // other screens.
        Assets.font_2.getData().setScale(worldGame.sizeX, worldGame.sizeY);
        Assets.font_2.draw(batch, "" + lastScore, worldGame.sizeX * 150, camera.viewportHeight - worldGame.sizeY * 130);
        // The speed is truncated for display, so 3.7 shows as 3.
        Assets.font_2.draw(batch, "" + (int)(worldGame.speed), worldGame.sizeX * 430, camera.viewportHeight - worldGame.sizeY * 130);
        batch.draw(Assets.scoreImage, worldGame.sizeX * 10, camera.viewportHeight - worldGame.sizeY * 162,
                Assets.scoreImage.getRegionWidth() * worldGame.sizeX, Assets.scoreImage.getRegionHeight() * worldGame.sizeY);
        batch.draw(Assets.speedImage, worldGame.sizeX * 300, camera.viewportHeight - worldGame.sizeY * 160,
                Assets.speedImage.getRegionWidth() * worldGame.sizeX, Assets.speedImage.getRegionHeight() * worldGame.sizeY);

        batch.end();
    }

    private void drawSpriteToBody() {

        // Body sprites are sized and placed in physics units, so they need camera2's projection.
        batch.setProjectionMatrix(camera2.combined);
        batch.begin();


        // This refills the shared bodies array that updatePause iterates.
        worldGame.worldBox2D.getBodies(worldGame.bodies);
        for (Body body : worldGame.bodies) {
            // Bodies without UserData, inactive bodies and UserData without a sprite are skipped;
            // only the rest get a sprite drawn.
            if (body.getUserData() == null) continue;
            if (body.getUserData() instanceof UserData
                    && body.isActive()) {
                Sprite sprite = ((UserData) body.getUserData()).getSprite();
                if (sprite != null) {
                    // Sprite positions are bottom-left corners, so half the sprite size is
                    // subtracted to center the sprite on the body.
                    sprite.setPosition(body.getPosition().x - sprite.getWidth() / 2,
                            body.getPosition().y - sprite.getHeight() / 2);
                    // Box2D angles are radians, while Sprite rotation takes degrees.
                    sprite.setRotation(body.getAngle() * MathUtils.radiansToDegrees);
                    sprite.draw(batch);
                }
            }
        }


        batch.end();
        // The batch goes back to the screen-space camera, which the overlays below and the next
        // frame's draw use.
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
            // Physics positions are converted to pixels by shifting the origin to the bottom-left,
            // (x + WIDTH / 2), and multiplying by PIXEL_PER_METER. direction 1 draws only the left
            // xi_nhan, 2 only the right, 0 both.
            for(Car car : worldGame.activeCars) {
                if(car.direction == 1)
                    batch.draw(Assets.xi_nhan, (car.getBody().getPosition().x + worldGame.WIDTH / 2) * Constant.PIXEL_PER_METER - car.getWidth() / 1.5f,
                        (car.getBody().getPosition().y + worldGame.HEIGHT / 2) * Constant.PIXEL_PER_METER - car.getHeight(), Assets.xi_nhan.getRegionWidth() * worldGame.sizeX, Assets.xi_nhan.getRegionHeight() * worldGame.sizeY);
                else if(car.direction == 2)
                    batch.draw(Assets.xi_nhan, (car.getBody().getPosition().x + worldGame.WIDTH / 2) * Constant.PIXEL_PER_METER,
                            (car.getBody().getPosition().y + worldGame.HEIGHT / 2) * Constant.PIXEL_PER_METER - car.getHeight(), Assets.xi_nhan.getRegionWidth() * worldGame.sizeX, Assets.xi_nhan.getRegionHeight() * worldGame.sizeY);
                else if(car.direction == 0) {
                    batch.draw(Assets.xi_nhan, (car.getBody().getPosition().x + worldGame.WIDTH / 2) * Constant.PIXEL_PER_METER - car.getWidth() / 1.5f,
                            (car.getBody().getPosition().y + worldGame.HEIGHT / 2) * Constant.PIXEL_PER_METER - car.getHeight(), Assets.xi_nhan.getRegionWidth() * worldGame.sizeX, Assets.xi_nhan.getRegionHeight() * worldGame.sizeY);
                    batch.draw(Assets.xi_nhan, (car.getBody().getPosition().x + worldGame.WIDTH / 2) * Constant.PIXEL_PER_METER,
                            (car.getBody().getPosition().y + worldGame.HEIGHT / 2) * Constant.PIXEL_PER_METER - car.getHeight(), Assets.xi_nhan.getRegionWidth() * worldGame.sizeX, Assets.xi_nhan.getRegionHeight() * worldGame.sizeY);
                }

            }
            // Speed above 1 happens only while boosting, so these extra lights show only during a
            // held boost on a live bike.
            if(worldGame.motorbike.getState() != Motor.STATE.DIE && worldGame.speed > 1) {
                // Speeds up to 3 use den_oto and xi_nhan; above 3, den_oto_2 and xi_nhan_2 are
                // used, with den_oto_2 raised by sizeY*5.
                if(worldGame.speed <= 3) {
                    batch.draw(Assets.den_oto, (worldGame.motorbike.getBody().getPosition().x + worldGame.WIDTH / 2) * Constant.PIXEL_PER_METER - (worldGame.motorbike.getWidth()) / 1.6f, (worldGame.motorbike.getBody().getPosition().y + worldGame.HEIGHT / 2) * Constant.PIXEL_PER_METER, Assets.den_oto_2.getRegionWidth()  * worldGame.sizeX, Assets.den_oto_2.getRegionHeight() * worldGame.sizeY);
                    batch.draw(Assets.xi_nhan, (worldGame.motorbike.getBody().getPosition().x + worldGame.WIDTH / 2) * Constant.PIXEL_PER_METER - (worldGame.motorbike.getWidth()) / 1.5f, (worldGame.motorbike.getBody().getPosition().y + worldGame.HEIGHT / 2) * Constant.PIXEL_PER_METER - (worldGame.motorbike.getHeight()), Assets.xi_nhan.getRegionWidth()  * worldGame.sizeX, Assets.xi_nhan.getRegionHeight() * worldGame.sizeY);
                    batch.draw(Assets.xi_nhan, (worldGame.motorbike.getBody().getPosition().x + worldGame.WIDTH / 2) * Constant.PIXEL_PER_METER, (worldGame.motorbike.getBody().getPosition().y + worldGame.HEIGHT / 2) * Constant.PIXEL_PER_METER - (worldGame.motorbike.getHeight()), Assets.xi_nhan.getRegionWidth()  * worldGame.sizeX, Assets.xi_nhan.getRegionHeight() * worldGame.sizeY);
                }
                else {
                    batch.draw(Assets.den_oto_2, (worldGame.motorbike.getBody().getPosition().x + worldGame.WIDTH / 2) * Constant.PIXEL_PER_METER - (worldGame.motorbike.getWidth()) / 1.6f, (worldGame.motorbike.getBody().getPosition().y + worldGame.HEIGHT / 2) * Constant.PIXEL_PER_METER + worldGame.sizeY * 5, Assets.den_oto_2.getRegionWidth()  * worldGame.sizeX, Assets.den_oto_2.getRegionHeight() * worldGame.sizeY);
                    batch.draw(Assets.xi_nhan_2, (worldGame.motorbike.getBody().getPosition().x + worldGame.WIDTH / 2) * Constant.PIXEL_PER_METER - (worldGame.motorbike.getWidth()) / 1.5f, (worldGame.motorbike.getBody().getPosition().y + worldGame.HEIGHT / 2) * Constant.PIXEL_PER_METER - (worldGame.motorbike.getHeight()), Assets.xi_nhan_2.getRegionWidth()  * worldGame.sizeX, Assets.xi_nhan_2.getRegionHeight() * worldGame.sizeY);
                    batch.draw(Assets.xi_nhan_2, (worldGame.motorbike.getBody().getPosition().x + worldGame.WIDTH / 2) * Constant.PIXEL_PER_METER, (worldGame.motorbike.getBody().getPosition().y + worldGame.HEIGHT / 2) * Constant.PIXEL_PER_METER - (worldGame.motorbike.getHeight()), Assets.xi_nhan_2.getRegionWidth()  * worldGame.sizeX, Assets.xi_nhan_2.getRegionHeight() * worldGame.sizeY);
                }
            }

        Assets.font_2.getData().setScale(worldGame.sizeX, worldGame.sizeY);
        // While paused, either the quit prompt replaces the buttons, or resume and quit are drawn
        // in their pressed or normal image as the click flags say.
        if (state == STATE.GAME_PAUSE) {
            if (isQuit) {
                batch.draw(Assets.checkQuit, worldGame.sizeX * 20, worldGame.sizeY * 400,
                        Assets.checkQuit.getRegionWidth() * worldGame.sizeX, Assets.checkQuit.getRegionHeight() * worldGame.sizeY);
                batch.draw(Assets.yes, worldGame.sizeX * 50, worldGame.sizeY * 320,
                        Assets.yes.getRegionWidth() * worldGame.sizeX, Assets.yes.getRegionHeight() * worldGame.sizeY);
                batch.draw(Assets.no, worldGame.sizeX * 280, worldGame.sizeY * 320,
                        Assets.no.getRegionWidth() * worldGame.sizeX, Assets.no.getRegionHeight() * worldGame.sizeY);

            } else {
                // Resume sits in the same bottom-left spot as pause, since the touch handlers use
                // that one corner for both.
                if (isResumeClick) {
                    batch.draw(Assets.resume_click, 0, worldGame.sizeX * 10,
                            Assets.resume.getRegionWidth() * worldGame.sizeX, Assets.resume.getRegionHeight() * worldGame.sizeY);
                } else {
                    batch.draw(Assets.resume, 0, worldGame.sizeX * 10,
                            Assets.resume.getRegionWidth() * worldGame.sizeX, Assets.resume.getRegionHeight() * worldGame.sizeY);
                }
                if (isQuitClick) {
                    batch.draw(Assets.quit_click, Gdx.graphics.getWidth() - Assets.quit.getRegionWidth() * worldGame.sizeX, worldGame.sizeX * 10,
                            Assets.quit.getRegionWidth() * worldGame.sizeX, Assets.quit.getRegionHeight() * worldGame.sizeY);
                } else
                    batch.draw(Assets.quit, Gdx.graphics.getWidth() - Assets.quit.getRegionWidth() * worldGame.sizeX, worldGame.sizeX * 10,
                            Assets.quit.getRegionWidth() * worldGame.sizeX, Assets.quit.getRegionHeight() * worldGame.sizeY);
            }
        } else if (state == STATE.GAME_RUNNING) {

            if (isPauseClick) {
                batch.draw(Assets.pause_click, 0, worldGame.sizeX * 10,
                        Assets.pause.getRegionWidth() * worldGame.sizeX, Assets.pause.getRegionHeight() * worldGame.sizeY);
            } else {
                batch.draw(Assets.pause, 0, worldGame.sizeX * 10,
                        Assets.pause.getRegionWidth() * worldGame.sizeX, Assets.pause.getRegionHeight() * worldGame.sizeY);
            }

        }
        if (state == STATE.GAME_OVER) {
            // Non-looping playback holds the last explosion frame once timeOver passes the
            // animation length.
            batch.draw(Assets.exploreAnimation.getKeyFrame(worldGame.timeOver, false), (worldGame.motorbike.getBody().getPosition().x + worldGame.WIDTH / 2) * Constant.PIXEL_PER_METER - worldGame.motorbike.getWidth() / 1.5f,
                    (worldGame.motorbike.getBody().getPosition().y + worldGame.HEIGHT / 2) * Constant.PIXEL_PER_METER - worldGame.motorbike.getHeight() / 2,
                    Assets.explore[0].getRegionWidth() * worldGame.sizeX, Assets.explore[0].getRegionHeight() * worldGame.sizeY);
        }

        // The state banners are drawn in the same batch pass as the overlays above, so they appear
        // on top of them.
        switch (state) {
            case GAME_READY:
                presentReady();
                break;
            case GAME_RUNNING:
                presentRunning();
                break;
            case GAME_PAUSE:
                presentPaused();
                break;
            case GAME_LEVEL_END:
                presentLevelEnd();
                break;
            case GAME_OVER:
                presentGameOver();
                break;
        }
        batch.end();
    }

    private void presentReady() {
        // The banner is placed relative to the window height from Gdx.graphics, not the camera
        // viewport.
        batch.draw(Assets.readyImage, worldGame.sizeX * 80, Gdx.graphics.getHeight() / 2 + worldGame.sizeY * 25,
                Assets.readyImage.getRegionWidth() * worldGame.sizeX, Assets.readyImage.getRegionHeight() * worldGame.sizeY);

    }

    private void presentRunning() {

    }

    private void presentPaused() {
        // The pause banner is hidden while the quit prompt is shown, so the two do not overlap.
        if (!isQuit) {
            batch.draw(Assets.pauseImage, worldGame.sizeX * 125, Gdx.graphics.getHeight() / 2 + worldGame.sizeY * 25,
                    Assets.pauseImage.getRegionWidth() * worldGame.sizeX, Assets.pauseImage.getRegionHeight() * worldGame.sizeY);
        }
    }

    private void presentLevelEnd() {
        Assets.font_2.draw(batch, "LEVEL COMPLETED...", Gdx.graphics.getWidth() / 2 - worldGame.sizeX * 100,
                Gdx.graphics.getHeight() / 2 + worldGame.sizeY * 25);
    }

    private void presentGameOver() {
        batch.draw(Assets.gameoverImage, worldGame.sizeX * 30, Gdx.graphics.getHeight() / 2 + worldGame.sizeY * 25,
                Assets.gameoverImage.getRegionWidth() * worldGame.sizeX, Assets.gameoverImage.getRegionHeight() * worldGame.sizeY);

    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // camera2 is recomputed in physics units so that body sprites keep their real size after a
        // resize.
        camera2.viewportWidth = width / Constant.PIXEL_PER_METER;
        camera2.viewportHeight = height / Constant.PIXEL_PER_METER;
        camera2.update();
        // This projection holds only until drawSpriteToBody resets the batch to camera at the end
        // of the next frame.
        batch.setProjectionMatrix(camera2.combined);
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void pause() {
        super.pause();
        // A system pause during a run leaves the game paused on return; resume does not restart
        // it, and the player must press resume or P.
        if (state == STATE.GAME_RUNNING) {
            state = STATE.GAME_PAUSE;
        }
    }

    @Override
    public void resume() {
        super.resume();

    }

    @Override
    public void dispose() {
        super.dispose();
        // The world's pools may already have been released at level end or game over; they are
        // released again here, and the Box2D world and its debug renderer, which render used
        // until now, are freed.
        worldGame.dispose();
        worldGame.worldBox2D.dispose();
        worldGame.debugRenderer.dispose();
    }

    /**
     * READY goes to RUNNING on a touch or P; RUNNING and PAUSE toggle; RUNNING ends in LEVEL_END
     * or OVER when the world reports it, or in OVER through the quit prompt.
     */
    public enum STATE {
        GAME_READY , GAME_RUNNING, GAME_PAUSE, GAME_LEVEL_END, GAME_OVER
    }
}
