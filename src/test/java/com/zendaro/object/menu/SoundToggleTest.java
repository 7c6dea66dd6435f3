/*
 * Taps the menu's sound toggle twice, starting with sound off. Each tap flips the isSoundOpen
 * preference and the toggle's icon. A mock replaces the main music, so that play() and stop() can
 * be verified without playing audio.
 */
package com.zendaro.object.menu;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zendaro.TestGame;
import com.zendaro.assets.Assets;
import com.zendaro.game.MainGame;

import org.junit.jupiter.api.Test;

class SoundToggleTest {

    @Test
    void aClickFlipsTheStoredFlagTheIconAndTheMusic() {
        MainGame game = TestGame.start();
        // Starts from off so that the first tap turns sound on.
        game.preferences.putBoolean("isSoundOpen", false).flush();
        TestGame.showMenu();
        Music music = mock(Music.class);
        Assets.mainMusic = music;
        SoundToggle toggle = null;
        for (Actor actor : game.menuScreen.uiStage.getActors()) {
            if (actor instanceof SoundToggle) {
                toggle = (SoundToggle) actor;
            }
        }

        TestGame.tap(toggle.getX() + 30, toggle.getY() + 30);
        assertTrue(game.preferences.getBoolean("isSoundOpen"));
        assertSame(toggle.soundOnRegion, toggle.currentRegion);
        verify(music).play();

        // A mock answers false by default, so isPlaying is set to true here, as it would be after
        // play(), before the tap that turns sound off.
        when(music.isPlaying()).thenReturn(true);
        TestGame.tap(toggle.getX() + 30, toggle.getY() + 30);
        assertFalse(game.preferences.getBoolean("isSoundOpen"));
        assertSame(toggle.soundOffRegion, toggle.currentRegion);
        verify(music).stop();
    }
}
