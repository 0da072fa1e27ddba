package com.dorrovel.tito;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Timer;

public class WinnerScreen extends AbstractGameScreen{

    private SpriteBatch batch;
    private boolean goToMainMenu;
    private boolean touched;

    public WinnerScreen(TitoMain game) {
        super(game);
    }

    @Override
    public void render(float delta) {
        batch.begin();
        batch.draw(Assets.instance.assetsUI.winnerBackground, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        batch.end();
        // The screen is left once a touch is released, so that it does not land on a menu button,
        // or once the 3-second timer started in show sets the flag.
        if(Gdx.input.isTouched()){
            touched = true;
        }
        else if(touched == true || goToMainMenu == true){
            game.setScreen(new MenuScreen(game));
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        // Resetting the flag makes each showing restart the countdown.
        goToMainMenu = false;
        touched = false;
        batch = new SpriteBatch();
        Timer.schedule(new Timer.Task(){
        @Override
        public void run() {
            goToMainMenu = true;
        }
        }, 3);
    }

    @Override
    public void hide() {
        // show creates a fresh batch each time.
        batch.dispose();
    }

    @Override
    public void pause() {

    }
}
