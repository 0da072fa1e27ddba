/*
 * Starts the game on desktop through the LWJGL3 backend, running TitoMain in an 800x480 window
 * titled Tito.
 */
package com.dorrovel.tito.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.dorrovel.tito.TitoMain;

public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Tito");
        config.setWindowedMode(800, 480);
        new Lwjgl3Application(new TitoMain(), config);
    }
}
