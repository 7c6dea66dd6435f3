/*
 * Shows a logo that fades in, then asks the game to move on to the menu about four seconds after
 * the screen is shown. The constructor queues a 1 s delay and a 1.5 s fade-in on the logo. show
 * records the start time. render clears to a fixed colour, draws the stage, counts frames and
 * checks the timer. hide logs the frame count.
 */
package com.zendaro.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.TimeUtils;
import com.zendaro.game.MainGame;

public final class SplashScreen extends ScreenAdapter {
    private MainGame game;
    private Stage stage;
    private int frameCount;
    private long startTime;
    private LogoActor logo;

    public SplashScreen(MainGame game) {
        this.game = game;
        logo = new LogoActor(this);
        stage = new Stage();
        stage.setViewport(game.viewport);
        stage.addActor(logo);
        // The action clock starts at the logo's first act, so the logo is fully visible about 2.5
        // s after the first render, before the 4 s switch.
        logo.addAction(Actions.sequence(Actions.delay(1f), Actions.fadeIn(1.5f)));
    }

    @Override
    public final void dispose ()
    {
        stage.dispose();
    }

    @Override
    public final void hide() {
        Gdx.app.log("my Splash Screen", "hide called");
        Gdx.app.log("my Splash Screen", "rendered " + frameCount + " times.");
    }

    @Override
    public final void pause ()
    {
    }

    @Override
    public final void render(float delta) {
        float r, g, b, a;
        // Clear colour channels as 0-1 floats, computed from 0-255 values.
        r = 58/255f;
        g = 52/255f;
        b = 52/255f;
        a = 1;
        game.camera.update();
        game.spriteBatch.setProjectionMatrix(game.camera.combined);
        Gdx.gl.glClearColor(r, g, b, a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        game.spriteBatch.begin();
        stage.act(delta);
        stage.draw();
        game.spriteBatch.end();
        frameCount++;
        // startTime is set in show; once 4000 ms have passed, showMenuScreen is called on every
        // frame until this screen stops rendering.
        if (TimeUtils.millis() > startTime + 4000) {
            game.showMenuScreen();
        }
    }

    /**
     * Left empty: the stage draws through game.viewport, which this screen does not update.
     */
    @Override
    public final void resize (int width, int height) {

    }

    @Override
    public final void resume ()
    {
    }

    @Override
    public final void show() {
        Gdx.app.log("my Splash Screen", "show called");
        // render compares against this value, so the 4 s timer counts from the moment the screen
        // is shown, not from construction.
        startTime = TimeUtils.millis();
    }

}
