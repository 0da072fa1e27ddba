package com.dorrovel.tito;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * A level picker icon that remembers whether its level is locked.
 */
public class LevelIcon extends Sprite {

    private boolean levelLocked;

    public LevelIcon(Texture texture) {
        super(texture);
    }

    public void lockLevel() {
        levelLocked = true;
    }

    public void unlockLevel() {
        levelLocked = false;
    }

    public boolean isLevelLocked() {
        return levelLocked;
    }
}
