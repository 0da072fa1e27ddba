package com.dorrovel.tito;

import com.badlogic.gdx.Screen;

/**
 * Base of every screen: holds the game, so a screen can switch to the next one.
 */
public abstract class AbstractGameScreen implements Screen {

    protected TitoMain game;

    public AbstractGameScreen(TitoMain game) {
        this.game = game;
    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }
}
