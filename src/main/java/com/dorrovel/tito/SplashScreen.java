/*
 * Shows the splash image stretched over the screen. show resets a flag and schedules a 2-second
 * Timer task that sets it. The first render after that switches to MenuScreen.
 */
package com.dorrovel.tito;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Timer;

public class SplashScreen extends AbstractGameScreen {

    private SpriteBatch batch;
    /**
     * Written by the timer task and read by render.
     */
    private boolean goToMainMenu;

    public SplashScreen(TitoMain game) {
        super(game);
    }

    @Override
    public void render(float delta) {
        batch.begin();
        batch.draw(Assets.instance.assetsUI.splash, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        batch.end();
        // The 2-second timer started in show sets the flag.
        if(goToMainMenu == true){
            game.setScreen(new MenuScreen(game));
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        // Reset here so that showing the splash again waits the full 2 seconds again.
        goToMainMenu = false;
        batch = new SpriteBatch();
        Timer.schedule(new Timer.Task(){
        @Override
        public void run() {
            goToMainMenu = true;
        }
        }, 2);
    }

    @Override
    public void hide() {
        batch.dispose();
    }

    @Override
    public void pause() {

    }
}
