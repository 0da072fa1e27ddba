/*
 * Runs one level, with state shared by the draw and input steps. show must run first: it builds
 * the batch, a camera that matches the screen, and Tito's sprite at a random place. Each render
 * draws Tito and the catches still needed, then handles input. Each fresh touch on Tito counts a
 * catch and moves him. The last catch saves the unlock, and the next frame with no touch down
 * switches to WinnerScreen.
 */
package com.dorrovel.tito;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;

/**
 * One level: Tito jumps to a random place each time he is caught. Level N is won after N + 2
 * catches, which opens the next level.
 */
public class GameScreen extends AbstractGameScreen {

    private OrthographicCamera camera;
    private SpriteBatch batch;
    private Sprite tito;
    private int level;
    /**
     * Touches that landed on Tito; the label shows level + 2 - catches, so level 3 after 2 catches
     * shows 3 left.
     */
    private int catches;
    /**
     * Once set, no touch counts any more; the screen only waits for the finger to lift.
     */
    private boolean levelWon;

    public GameScreen(TitoMain game, int level) {
        super(game);
        this.level = level;
    }

    @Override
    public void show() {
        batch = new SpriteBatch();
        camera = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // Puts the origin at the bottom-left with y up, so world units equal screen pixels and
        // unproject can compare touches with the sprite's bounds.
        camera.setToOrtho(false);

        // Tito is the size of a level icon.
        tito = new Sprite(Assets.instance.assetsUI.tito);
        // On an 800x480 screen this is 120x96.
        tito.setSize(Gdx.graphics.getWidth() * 0.15f, Gdx.graphics.getHeight() * 0.2f);
        // Must come after setSize, because moveTito subtracts the sprite's size to keep it on
        // screen.
        moveTito();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.setProjectionMatrix(camera.combined);

        batch.begin();
        tito.draw(batch);
        Assets.instance.fonts.defaultExtraBig.draw(batch,
                "Level " + level + "   Catches left: " + (level + 2 - catches),
                Gdx.graphics.getWidth() * 0.02f, Gdx.graphics.getHeight() * 0.97f);
        batch.end();

        // Input is handled after batch.end, so switching screens here never leaves a batch open
        // while hide disposes it.
        handleUserInput();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void hide() {
        // The batch belongs to one showing: show builds a new one each time.
        batch.dispose();
    }

    @Override
    public void pause() {

    }

    public void handleUserInput() {
        if (levelWon) {
            // A touch still held would leave WinnerScreen at once.
            if (!Gdx.input.isTouched()) {
                game.setScreen(new WinnerScreen(game));
            }
            return;
        }

        Vector3 mouseInput = new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0);
        // Turns the y-down screen point into camera coordinates, e.g. screen y 100 becomes about
        // 380 on a 480-pixel screen.
        camera.unproject(mouseInput);

        // justTouched is true only on a touch's first frame, so holding a finger on Tito counts
        // one catch, not one per frame.
        if (Gdx.input.justTouched() && tito.getBoundingRectangle().contains(mouseInput.x, mouseInput.y)) {
            catches++;
            // Tito jumps on every catch, the last one included.
            moveTito();
            if (catches == level + 2) {
                levelWon = true;
                // Key N opens level N + 1; level 8 has no next level.
                if (level < 8) {
                    game.openLevels.putBoolean(String.valueOf(level), true);
                    // flush writes the key to storage at once, so the unlock is kept even if the
                    // game closes before WinnerScreen appears.
                    game.openLevels.flush();
                }
            }
        }
    }

    private void moveTito() {
        // MathUtils.random(range) gives 0 to range, so the sprite stays fully on screen; with a
        // 120-wide sprite, x runs from 0 to 680.
        tito.setPosition(MathUtils.random(Gdx.graphics.getWidth() - tito.getWidth()),
                MathUtils.random(Gdx.graphics.getHeight() - tito.getHeight()));
    }
}
