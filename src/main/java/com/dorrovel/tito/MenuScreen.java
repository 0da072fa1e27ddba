/*
 * Draws the main menu background with a play button and a more-games button, and routes touches on
 * every frame. Play opens the tutorial while game.tutorialShown is false and level selection after
 * that. More-games opens a store page through Gdx.net. show creates the camera, batch and sprites
 * that render and resize rely on. hide disposes the batch, and show creates it again when the
 * screen returns.
 */
package com.dorrovel.tito;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Timer;

public class MenuScreen extends AbstractGameScreen {

    private OrthographicCamera camera;
    private SpriteBatch batch;
    private Sprite background;
    private Sprite playButton;
    private Sprite moreGamesButton;
    /**
     * Set when the link is opened and cleared by a one-second timer, so a held touch reopens the
     * link at most once per second.
     */
    private boolean urlHasBeenOpened;

    public MenuScreen(TitoMain game){
        super(game);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.setProjectionMatrix(camera.combined);

        batch.begin();
        background.draw(batch);
        playButton.draw(batch);
        moreGamesButton.draw(batch);
        batch.end();

        handleUserInput();
    }


    @Override
    public void resize(int width, int height) {
        background.setSize(width, height);
        background.setPosition(0, 0);
        playButton.getBoundingRectangle().setCenter(playButton.getOriginX(), playButton.getOriginY());

        camera.viewportWidth = width;
        camera.viewportHeight = height;
        // Centering the camera on half the background keeps world (0,0) at the bottom-left corner,
        // matching the pixel positions of the sprites.
        camera.position.set(background.getWidth() / 2, background.getHeight() / 2, 0);
        camera.update();
    }

    @Override
    public void show() {
        urlHasBeenOpened = false;
        camera = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        camera.position.x = 0;
        camera.position.y = 0;
        camera.position.z = 0;
        // setToOrtho runs after the position is zeroed and recenters the camera at half the screen
        // size, so the zeroing does not change the final placement.
        camera.setToOrtho(false);

        batch = new SpriteBatch();

        background = new Sprite(Assets.instance.mainMenu.imageBackground);
        background.setPosition(0, 0);
        background.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        playButton = new Sprite(Assets.instance.mainMenu.playButton);
        // Both buttons are half the width and 16% of the height, 2% from the left edge. On
        // 1000x600 the play button spans y 240 to 336 and the other button y 132 to 228.
        playButton.setPosition(Gdx.graphics.getWidth()* 0.02f, Gdx.graphics.getHeight()* 0.40f);
        playButton.setSize(Gdx.graphics.getWidth() * 0.5f, Gdx.graphics.getHeight() * 0.16f);
        playButton.setOrigin(playButton.getWidth() /2, playButton.getHeight() /2);

        moreGamesButton = new Sprite(Assets.instance.mainMenu.moreGamesButton);
        moreGamesButton.setPosition(Gdx.graphics.getWidth() * 0.02f, Gdx.graphics.getHeight() * 0.22f);
        moreGamesButton.setSize(Gdx.graphics.getWidth() * 0.5f, Gdx.graphics.getHeight() * 0.16f);
        moreGamesButton.setOriginCenter();


    }

    @Override
    public void hide() {
        // dispose frees the batch that show created.
        dispose();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        batch.dispose();
    }

    public void handleUserInput() {
        Vector3 mouseInput = new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0);
        camera.unproject(mouseInput);

        // isTouched stays true on every frame a touch is held, so these branches can fire
        // repeatedly during one press.
        if (Gdx.input.isTouched()) {
            // Play is checked first, and the tutorial flag decides which screen it opens.
            if(playButton.getBoundingRectangle().contains(mouseInput.x, mouseInput.y) && game.tutorialShown == false){
                game.setScreen(new TutorialScreen(game));
            }
            else if(playButton.getBoundingRectangle().contains(mouseInput.x, mouseInput.y) && game.tutorialShown == true){
                game.setScreen(new LevelSelectionScreen(game));
            }
            else if(moreGamesButton.getBoundingRectangle().contains(mouseInput.x, mouseInput.y) && !urlHasBeenOpened) {
                Gdx.net.openURI("https://play.google.com/store/apps/developer?id=Sample+Studio");
                urlHasBeenOpened = true;
                // Block reopening the link while the touch is held
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        urlHasBeenOpened = false;
                    }
                }, 1);
            }
        }
    }
}
