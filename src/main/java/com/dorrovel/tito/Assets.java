package com.dorrovel.tito;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Holds the textures and the font of every screen. init loads them all through the given
 * AssetManager before the first screen is shown.
 */
public class Assets {

    public static final Assets instance = new Assets();

    public AssetMainMenu mainMenu;
    public AssetsUI assetsUI;
    public AssetFonts fonts;

    private AssetManager assetManager;

    private Assets() {
    }

    public void init(AssetManager assetManager) {
        this.assetManager = assetManager;
        mainMenu = new AssetMainMenu();
        assetsUI = new AssetsUI();
        fonts = new AssetFonts();
    }

    private Texture loadTexture(String fileName) {
        assetManager.load(fileName, Texture.class);
        return assetManager.finishLoadingAsset(fileName);
    }

    public class AssetMainMenu {
        public final Texture imageBackground = loadTexture("menu_background.png");
        public final Texture playButton = loadTexture("play_button.png");
        public final Texture moreGamesButton = loadTexture("more_games_button.png");
    }

    public class AssetsUI {
        public final Texture splash = loadTexture("splash.png");
        public final Texture tutorial = loadTexture("tutorial.png");
        public final Texture levelSelectionBackground = loadTexture("level_selection_background.png");
        public final Texture levelOpened = loadTexture("level_opened.png");
        public final Texture levelLocked = loadTexture("level_locked.png");
        public final Texture tito = loadTexture("tito.png");
        public final Texture winnerBackground = loadTexture("winner_background.png");
    }

    public class AssetFonts {
        // libGDX's own default font, scaled up so that a label reads well on a level icon.
        public final BitmapFont defaultExtraBig = new BitmapFont();

        public AssetFonts() {
            defaultExtraBig.getData().setScale(2f);
        }
    }
}
