/*
 * Checks the game's top-level flow on the shared headless TestGame: the splash handing over to the
 * menu after about four seconds, and a table setting its ad and layout flags and running an exit
 * task once.
 */
package com.zendaro.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendaro.TestGame;
import com.zendaro.screen.ChooseScreen;
import com.zendaro.screen.SplashScreen;

import org.junit.jupiter.api.Test;

import java.util.concurrent.atomic.AtomicInteger;

class MainGameTest {

    @Test
    void startShowsTheSplashThenTheMenuAfterFourSeconds() throws InterruptedException {
        MainGame game = TestGame.start();
        assertInstanceOf(SplashScreen.class, TestGame.startScreen);
        game.inputMultiplexer.clear();
        game.setScreen(TestGame.startScreen);
        long shown = System.currentTimeMillis();
        // Frames are paced by real time: with 20 ms sleeps at most about 225 frames fit in 4.5 s,
        // under four seconds of FRAME steps, so the checks bracket the switch by wall time.
        while (System.currentTimeMillis() - shown < 3500) {
            TestGame.frames(1);
            Thread.sleep(20);
        }
        assertSame(TestGame.startScreen, game.getScreen());
        while (System.currentTimeMillis() - shown < 4500) {
            TestGame.frames(1);
            Thread.sleep(20);
        }
        assertSame(game.menuScreen, game.getScreen());
        assertTrue(game.inputMultiplexer.getProcessors().contains(game.menuScreen.uiStage, true));
    }

    @Test
    void theTableLoadsAnInterstitialAndTheExitHandlerRunsItsTaskOnce() {
        MainGame game = TestGame.start();
        // The flags start false, so seeing them true proves the table set them: not loaded at 4.5
        // s, loaded by 5.5 s.
        game.adLoaded = false;
        game.exitHandlerEnabled = false;
        game.compactLayout = false;
        TestGame.showMenu();
        ChooseScreen table = new ChooseScreen(game);
        game.setScreen(table);
        TestGame.seconds(4.5f);
        assertFalse(game.adLoaded);
        TestGame.seconds(1f);
        assertTrue(game.adLoaded);
        assertTrue(game.exitHandlerEnabled);
        assertTrue(game.compactLayout);

        AtomicInteger runs = new AtomicInteger();
        // The handler runs the task once within three frames, then turns itself off.
        game.exitHandler.execute(runs::incrementAndGet);
        TestGame.frames(3);
        assertEquals(1, runs.get());
        assertFalse(game.exitHandlerEnabled);
    }
}
