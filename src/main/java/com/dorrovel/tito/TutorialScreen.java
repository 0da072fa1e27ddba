package com.dorrovel.tito;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Shown on the first Play of a launch: tells how a level is played.
 */
public class TutorialScreen extends AbstractGameScreen {

    private SpriteBatch batch;
    private boolean touchStarted;

    public TutorialScreen(TitoMain game) {
        super(game);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.begin();
        batch.draw(Assets.instance.assetsUI.tutorial, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        Assets.instance.fonts.defaultExtraBig.draw(batch,
                "Touch Tito to catch him.\nLevel N is won after N + 2 catches.\n\nTouch to go on.",
                Gdx.graphics.getWidth() * 0.05f, Gdx.graphics.getHeight() * 0.8f);
        batch.end();

        handleUserInput();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        game.tutorialShown = true;
        touchStarted = false;
        batch = new SpriteBatch();
    }

    @Override
    public void hide() {
        batch.dispose();
    }

    @Override
    public void pause() {

    }

    public void handleUserInput() {
        // The touch that pressed Play is still held here: only a touch that starts on this screen
        // counts, and it leaves once released, so it does not land on the level picker.
        if (Gdx.input.justTouched()) {
            touchStarted = true;
        }
        else if (touchStarted && !Gdx.input.isTouched()) {
            game.setScreen(new LevelSelectionScreen(game));
        }
    }
}
