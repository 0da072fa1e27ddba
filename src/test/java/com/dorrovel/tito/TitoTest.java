/*
 * Walks TitoMain through its screens by rendering single frames while the stubbed touch state
 * changes. startHeadless runs once and sets up a headless application, a GL stub whose shaders
 * report success, a fixed 800x480 screen and a fixed random source. Each test then builds a fresh
 * game with empty level preferences. press, hold and release each change the touch stubs and
 * render frames, so a test's call order is the exact frame sequence it checks.
 */
package com.dorrovel.tito;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import java.nio.IntBuffer;
import java.util.Random;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.stubbing.Answer;

/** Drives TitoMain frame by frame on an 800x480 headless screen with a mocked GL and input. */
public class TitoTest {

    private TitoMain game;

    @BeforeClass
    public static void startHeadless() {
        // The test preferences go to target/.prefs, not to the player's home.
        System.setProperty("user.home", "target");
        // The headless application sets up the Gdx globals, files included; GL and graphics are
        // replaced after it, so the stubs below are the ones the game sees.
        new HeadlessApplication(new ApplicationAdapter() {});
        GL20 gl = mock(GL20.class);
        // Nonzero handles let SpriteBatch's shader setup treat the shader and program as created.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        Answer<Void> success = call -> {
            int query = call.getArgument(1);
            // Status queries such as compile and link status get 1 in slot 0 and read as success;
            // the active attribute and uniform counts are left untouched, so nothing is looked up
            // over them.
            if (query != GL20.GL_ACTIVE_ATTRIBUTES && query != GL20.GL_ACTIVE_UNIFORMS) {
                call.<IntBuffer>getArgument(2).put(0, 1);
            }
            return null;
        };
        doAnswer(success).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
        doAnswer(success).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
        Gdx.gl = Gdx.gl20 = gl;
        Gdx.graphics = mock(Graphics.class);
        when(Gdx.graphics.getWidth()).thenReturn(800);
        when(Gdx.graphics.getHeight()).thenReturn(480);
        // Tito always stands in the middle of the screen, around (400, 240).
        MathUtils.random = new Random() {
            @Override
            public float nextFloat() {
                // MathUtils.random(range) becomes half the range: a 120x96 sprite lands at (340,
                // 192) and covers x 340 to 460, y 192 to 288.
                return 0.5f;
            }
        };
    }

    @Before
    public void startGame() {
        Gdx.input = mock(Input.class);
        Gdx.net = mock(Net.class);
        game = new TitoMain();
        game.create();
        // Preferences persist on disk between tests, so levels opened by an earlier test are wiped
        // before each one.
        game.openLevels.clear();
        game.openLevels.flush();
    }

    /** A touch starting at screen point (x, y), y down: its first frame, then one held frame. */
    private void press(int x, int y) {
        when(Gdx.input.getX()).thenReturn(x);
        when(Gdx.input.getY()).thenReturn(y);
        when(Gdx.input.isTouched()).thenReturn(true);
        when(Gdx.input.justTouched()).thenReturn(true);
        game.render();
        // Every press ends on a held frame, with justTouched false and isTouched true. This is the
        // state where screens that wait for a release must not move on.
        hold();
    }

    /** One frame with the touch still down. */
    private void hold() {
        when(Gdx.input.justTouched()).thenReturn(false);
        game.render();
    }

    private void release() {
        when(Gdx.input.isTouched()).thenReturn(false);
        // The last coordinates stay stubbed, so the release happens where the touch was.
        game.render();
    }

    @Test
    public void startShowsSplashWithAssetsLoaded() {
        assertTrue(game.getScreen() instanceof SplashScreen);
        assertNotNull(Assets.instance.assetsUI.tito);
        assertNotNull(Assets.instance.fonts.defaultExtraBig);
    }

    @Test
    public void splashLeadsToMenu() throws InterruptedException {
        game.render();
        assertTrue(game.getScreen() instanceof SplashScreen);
        // The Timer counts real time, so the test sleeps past the 2-second delay and renders once
        // more.
        Thread.sleep(2200);
        game.render();
        assertTrue(game.getScreen() instanceof MenuScreen);
    }

    @Test
    public void playOpensTutorialOnceThenLevelSelection() {
        game.setScreen(new MenuScreen(game));
        // A touch away from the buttons leaves the menu in place.
        press(600, 100);
        assertTrue(game.getScreen() instanceof MenuScreen);
        press(216, 250);
        assertTrue(game.getScreen() instanceof TutorialScreen);
        assertTrue(game.tutorialShown);

        // A touch on the top of Play, held over the first level icon, starts no level.
        game.setScreen(new MenuScreen(game));
        // The tutorial has now been shown, so this Play goes straight to the level picker.
        press(164, 225);
        hold();
        assertTrue(game.getScreen() instanceof LevelSelectionScreen);
    }

    @Test
    public void moreGamesOpensStoreOncePerSecond() throws InterruptedException {
        game.setScreen(new MenuScreen(game));
        press(216, 336);
        hold();
        verify(Gdx.net, times(1)).openURI(startsWith("https://play.google.com/store/"));
        Thread.sleep(1200);
        // After more than a second, a frame with the same touch still held opens the store again.
        hold();
        verify(Gdx.net, times(2)).openURI(anyString());
    }

    @Test
    public void tutorialLeavesOnReleaseOfItsOwnTouch() {
        game.setScreen(new MenuScreen(game));
        press(216, 250);
        release();
        assertTrue(game.getScreen() instanceof TutorialScreen);
        // A touch that starts on the tutorial does not leave while held; only its release does.
        press(164, 192);
        assertTrue(game.getScreen() instanceof TutorialScreen);
        release();
        assertTrue(game.getScreen() instanceof LevelSelectionScreen);
        // The touch is already up, so the picker starts no level on the next frame.
        hold();
        assertTrue(game.getScreen() instanceof LevelSelectionScreen);
    }

    @Test
    public void levelSelectionOpensLevelOneAndUnlockedLevels() {
        // Key "2" opens level 3, so levels 1 and 3 are expected to start.
        game.openLevels.putBoolean("2", true);
        // Icon centres in y-down screen points: four columns, with y 192 for levels 1 to 4 and y
        // 336 for levels 5 to 8.
        int[] iconX = {164, 324, 484, 644};
        for (int i = 0; i < 8; i++) {
            game.setScreen(new LevelSelectionScreen(game));
            // Clears the GL call record, so glDeleteProgram counts only what this press caused.
            clearInvocations(Gdx.gl);
            press(iconX[i % 4], i < 4 ? 192 : 336);
            boolean opens = i == 0 || i == 2;
            assertEquals("level " + (i + 1), opens, game.getScreen() instanceof GameScreen);
            // Leaving the picker releases its batch.
            verify(Gdx.gl, times(opens ? 1 : 0)).glDeleteProgram(anyInt());
        }
    }

    /** Starts the level from the picker and catches Tito until one catch is left. */
    private void playAllButLastCatch(int level, int iconX, int iconY) {
        game.setScreen(new LevelSelectionScreen(game));
        press(iconX, iconY);
        release();
        // A touch at (50, 50) misses Tito, who stands around the middle, so it counts no catch.
        press(50, 50);
        // Runs level + 1 times, one catch short of the level + 2 needed.
        for (int i = 1; i < level + 2; i++) {
            press(400, 240);
        }
        release();
        assertTrue(game.getScreen() instanceof GameScreen);
    }

    @Test
    public void winningLevelOneOpensLevelTwo() {
        playAllButLastCatch(1, 164, 192);
        press(400, 240);
        // The last catch is made while the touch is still held, so the screen stays until release,
        // yet the unlock is already written.
        assertTrue(game.getScreen() instanceof GameScreen);
        // user.home was set to target, so the flushed preferences file is read from target/.prefs.
        assertTrue(Gdx.files.external(".prefs/openLevels").readString().contains("key=\"1\">true"));
        release();
        assertTrue(game.getScreen() instanceof WinnerScreen);

        game.setScreen(new LevelSelectionScreen(game));
        press(324, 192);
        // Level 2's icon now starts a level.
        assertTrue(game.getScreen() instanceof GameScreen);
    }

    @Test
    public void winningLevelEightWritesNoKey() {
        game.openLevels.putBoolean("7", true);
        playAllButLastCatch(8, 644, 336);
        press(400, 240);
        release();
        assertTrue(game.getScreen() instanceof WinnerScreen);
        // Only the key put in by the test is present, so winning level 8 added none.
        assertEquals(1, game.openLevels.get().size());
    }

    @Test
    public void winnerReturnsToMenuOnReleaseOrAfterThreeSeconds() throws InterruptedException {
        game.setScreen(new WinnerScreen(game));
        press(216, 250);
        assertTrue(game.getScreen() instanceof WinnerScreen);
        // A touch on the winner screen leaves only when released.
        release();
        assertTrue(game.getScreen() instanceof MenuScreen);

        game.setScreen(new WinnerScreen(game));
        game.render();
        // With no touch at all, the screen returns to the menu by itself after 3 seconds of real
        // time.
        Thread.sleep(3200);
        game.render();
        assertTrue(game.getScreen() instanceof MenuScreen);
    }
}
