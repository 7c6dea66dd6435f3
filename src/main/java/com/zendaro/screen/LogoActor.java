/*
 * Actor that draws the splash logo texture in a fixed box centred on the screen. It starts fully
 * transparent so that actions added by SplashScreen can fade it in. draw tints the batch with the
 * actor's current colour, so those alpha changes show up on screen.
 */
package com.zendaro.screen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zendaro.assets.Assets;
import com.zendaro.assets.GameConstants;

final class LogoActor extends Actor {
    private Texture logoTexture = Assets.logoTexture;
    final SplashScreen owner;
    private Rectangle bounds = new Rectangle();

    public LogoActor(SplashScreen owner) {
        super();
        this.owner = owner;
        // The 375x75 box is centred by subtracting half its size rounded down. For a screen width
        // of 800 the x is 400 - 187 = 213.
        setBounds(GameConstants.screenWidth / 2 - 187, GameConstants.screenHeight / 2 - 37, 375, 75);
        setColor(getColor().r, getColor().g, getColor().b, 0f);
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.setColor(getColor());
        batch.draw(logoTexture, getX(), getY(), getWidth(), getHeight());
    }

    /**
     * Mirrors the bounds into the bounds rectangle and puts the origin at the centre, so any scale
     * or rotation pivots around the middle of the logo.
     */
    @Override
    public final void setBounds(float x, float y, float width, float height) {
        bounds.x = x;
        bounds.y = y;
        bounds.width = width;
        bounds.height = height;
        setOrigin(width / 2, height / 2);
        super.setBounds(x, y, width, height);
    }
}
