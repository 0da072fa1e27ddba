/*
 * Sets up state shared by every screen, namely the persisted open-level preferences and the
 * tutorial flag, loads the assets and starts on the splash screen.
 */
package com.dorrovel.tito;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;

public class TitoMain extends Game {
	// Preferences for other screens
	public Preferences openLevels;
    public boolean tutorialShown;

    @Override
    public void create () {
		openLevels = Gdx.app.getPreferences("openLevels");
        tutorialShown = false;
		Assets.instance.init(new AssetManager());
		setScreen(new SplashScreen(this));
    }
}
