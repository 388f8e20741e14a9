/*
 * Base screen that clears to black each frame, then advances and draws its stage. Subclasses call
 * super.render first and then draw with the batch on top. The camera spans the window in pixels
 * with the origin bottom-left. It is rebuilt on resize so batch drawing keeps matching the window.
 */
package sdc.worklooper.motorbike.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Screen with a pixel camera (origin bottom-left), a batch on it and a stage that takes the input
 * once shown.
 */
public class BaseScreen implements Screen {
    protected OrthographicCamera camera;
    protected SpriteBatch batch;
    protected Stage stage;

    public BaseScreen() {
        camera = new OrthographicCamera();
        camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        batch = new SpriteBatch();
        batch.setProjectionMatrix(camera.combined);
        stage = new Stage();
    }

    @Override
    public void show() {
        // Set only when the game switches to this screen, so the stage gets touches from then on.
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        camera.setToOrtho(false, width, height);
        batch.setProjectionMatrix(camera.combined);
        // Passing true recentres the stage's camera on the new size.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        // Each screen makes its own batch and stage, so they are freed here. ManagerScreen calls
        // this for the old screen after a switch.
        batch.dispose();
        stage.dispose();
    }
}
