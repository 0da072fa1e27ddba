/*
 * Shows eight level icons over a background and starts the game screen for a tapped level if it is
 * unlocked. The constructor copies unlock flags from the game's shared "openLevels" preferences
 * into a local array. show builds the sprites and applies those flags. render draws each icon with
 * its 1-based number and then polls input on every frame. show must run before render, since it
 * creates the batch, camera and icons.
 */
package com.dorrovel.tito;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

public class LevelSelectionScreen extends AbstractGameScreen {

    private OrthographicCamera camera;
    private SpriteBatch batch;
    private Sprite background;
    private LevelIcon[] levelIcons;
    /**
     * Unlock flags for indexes 0 to 7, read once when the screen is constructed, so preference
     * changes made later are only seen by a newly built screen.
     */
    private boolean[] openLevels;

    public LevelSelectionScreen(TitoMain game) {
        super(game);
        levelIcons = new LevelIcon[8];
        openLevels = new boolean[8];
        for(int i = 0; i < openLevels.length; i++){
            // Each level index uses its decimal string as the key, e.g. index 3 uses "3". A
            // missing key leaves that level locked.
            if (game.openLevels.contains(String.valueOf(i))) {
                openLevels[i] = game.openLevels.getBoolean(String.valueOf(i));
            }
            else{
                openLevels[i] = false;
            }
        }

    }

    @Override
    public void show() {
        batch = new SpriteBatch();
        camera = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        camera.setToOrtho(false);
        camera.position.x = 0;
        camera.position.y = 0;
        camera.position.z = 0;

        background = new Sprite(Assets.instance.assetsUI.levelSelectionBackground);
        background.setOriginCenter();
        // Together with the next line this gives a 90% background with a 5% margin on every side,
        // so it is centered, e.g. on 1000x600 it is 900x540 at (50,30).
        background.setSize(Gdx.graphics.getWidth() * 0.9f, Gdx.graphics.getHeight() * 0.9f);
        background.setPosition(Gdx.graphics.getWidth() * 0.05f, Gdx.graphics.getHeight() * 0.05f);

        // Every icon starts locked with the locked texture. Unlocking and the texture swap happen
        // in the two passes that follow.
        for(int i = 0; i < levelIcons.length; i++){
            levelIcons[i] = new LevelIcon(Assets.instance.assetsUI.levelOpened);
            levelIcons[i].setSize(Gdx.graphics.getWidth() * 0.15f, Gdx.graphics.getHeight() * 0.2f);
            levelIcons[i].setTexture(Assets.instance.assetsUI.levelLocked);
            levelIcons[i].lockLevel();
        }

        // The first level is always playable
        levelIcons[0].unlockLevel();
        // This pass can only unlock, so index 0 stays playable even if its stored flag is false.
        for(int i = 0; i < levelIcons.length; i++) {
            if (openLevels[i] == true) {
                levelIcons[i].unlockLevel();
            }
        }

        // The texture is chosen from the final lock state, after both unlock steps have run.
        for(int i = 0; i < levelIcons.length; i++){
            if(!levelIcons[i].isLevelLocked()){
                levelIcons[i].setTexture(Assets.instance.assetsUI.levelOpened);
            }
        }

        // Two rows of four: columns at 13%, 33%, 53% and 73% of the width, the top row at half the
        // height and the bottom row at 20%. With icons 15% wide this leaves a 5% gap between
        // columns.
        levelIcons[0].setPosition(Gdx.graphics.getWidth() * 0.13f, Gdx.graphics.getHeight() * 0.5f);
        levelIcons[1].setPosition(Gdx.graphics.getWidth() * 0.33f, Gdx.graphics.getHeight() * 0.5f);
        levelIcons[2].setPosition(Gdx.graphics.getWidth() * 0.53f, Gdx.graphics.getHeight() * 0.5f);
        levelIcons[3].setPosition(Gdx.graphics.getWidth() * 0.73f, Gdx.graphics.getHeight() * 0.5f);
        levelIcons[4].setPosition(Gdx.graphics.getWidth() * 0.13f, Gdx.graphics.getHeight() * 0.2f);
        levelIcons[5].setPosition(Gdx.graphics.getWidth() * 0.33f, Gdx.graphics.getHeight() * 0.2f);
        levelIcons[6].setPosition(Gdx.graphics.getWidth() * 0.53f, Gdx.graphics.getHeight() * 0.2f);
        levelIcons[7].setPosition(Gdx.graphics.getWidth() * 0.73f, Gdx.graphics.getHeight() * 0.2f);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.setProjectionMatrix(camera.combined);

        batch.begin();
        background.draw(batch);
        for(LevelIcon levelIcon : levelIcons){
            levelIcon.draw(batch);
        }

        for(int i = 0; i < levelIcons.length; i++){
            // The label is i+1, so icon 0 shows "1". For a 150x120 icon at (130,300) the text is
            // placed at x=180 and y≈392.
            Assets.instance.fonts.defaultExtraBig.draw(batch,
                    String.valueOf(i+1),
                    levelIcons[i].getX() + levelIcons[i].getWidth()/3f,
                    levelIcons[i].getY() + levelIcons[i].getHeight()/1.3f);
        }
        batch.end();

        // Input is read after drawing, so a tap that changes screens still lets this frame finish
        // rendering.
        handleUserInput();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void hide() {
        // The batch is freed here because show creates a new one each time the screen is shown.
        batch.dispose();
    }

    @Override
    public void pause() {

    }

    public void handleUserInput(){
        // Input coordinates have y pointing down. unproject turns them into camera world
        // coordinates so they can be compared with the sprite bounds.
        Vector3 mouseInput = new Vector3(Gdx.input.getX(),Gdx.input.getY(), 0);
        camera.unproject(mouseInput);

        // justTouched is true only on the frame a touch begins, so holding a finger on an icon
        // does not trigger again.
        if(Gdx.input.justTouched()){
            for(int i = 0; i < levelIcons.length; i++){
                if(levelIcons[i].getBoundingRectangle().contains(mouseInput.x, mouseInput.y) && !levelIcons[i].isLevelLocked()){
                    // The game screen receives the 1-based level number, i.e. index plus one.
                    game.setScreen(new GameScreen(game, i+1));
                }
            }
        }
        else{
            return;
        }
    }
}
