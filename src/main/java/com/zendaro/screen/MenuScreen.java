/*
 * Main menu with two stages. uiStage holds the menu buttons, panel, points label, title label and
 * a fade image. stage, skin and atlas back a rank view, which render draws instead of uiStage
 * while showingRanks is true. show registers uiStage and then this screen with the input
 * multiplexer and starts the main music when the isSoundOpen preference is set, and hide stops the
 * music. nextScreen is the screen that SwitchScreenAction and ChooseScreen.restartGame pass to
 * game.setScreen.
 */
package com.zendaro.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.zendaro.assets.Assets;
import com.zendaro.assets.GameConstants;
import com.zendaro.game.MainGame;
import com.zendaro.object.menu.CornerButton;
import com.zendaro.object.menu.MenuButton;
import com.zendaro.object.menu.PanelActor;
import com.zendaro.object.menu.PlayButton;
import com.zendaro.object.menu.PointsLabel;
import com.zendaro.object.menu.RankButton;
import com.zendaro.object.menu.RankButton2;
import com.zendaro.object.menu.SoundToggle;

public final class MenuScreen extends ScreenAdapter implements InputProcessor {
    public MainGame game;
    public Table table;
    public Skin skin;
    public boolean showingRanks = false;
    public ScrollPane scrollPane;
    public Stage stage;
    public ChooseScreen nextScreen;
    public TextureAtlas atlas;
    public Image fadeImage;
    public Stage uiStage;
    private PlayButton playButton;
    RankButton rankButton;
    private Texture background;
    public Label titleLabel;


    /**
     * Actors draw in the order they are added. fadeImage starts transparent, and the final toBack
     * puts it behind everything, so it covers nothing until its alpha and order change.
     */
    public MenuScreen(MainGame game) {
        this.game = game;
        uiStage = new Stage();
        rankButton = new RankButton(this);
        uiStage.addActor(new PanelActor(this));
        uiStage.addActor(rankButton);
        uiStage.addActor(new MenuButton(this));
        uiStage.addActor(new CornerButton(this));
        uiStage.addActor(new RankButton2(this));
        uiStage.addActor(new SoundToggle(this));
        uiStage.addActor(new PointsLabel(this));
        playButton = new PlayButton(this);
        uiStage.addActor(playButton);
        uiStage.setViewport(game.viewport);
        background = Assets.blackTexture;
        fadeImage = new Image(background);
        fadeImage.setColor(fadeImage.getColor().r, fadeImage.getColor().g, fadeImage.getColor().b, 0f);
        uiStage.addActor(fadeImage);
        Label.LabelStyle labelStyle = new Label.LabelStyle(Assets.smallFont, Color.WHITE);
        titleLabel = new Label(null, labelStyle);
        // Centres a 500-wide label 10 units above the bottom edge. For a screen width of 800 the x
        // is 400 - 250 = 150.
        titleLabel.setBounds((GameConstants.screenWidth / 2) - 250, 10, 500, 50);
        uiStage.addActor(titleLabel);
        titleLabel.setAlignment(Align.center);
        fadeImage.toBack();
    }

    @Override
    public final void hide() {
        // Pairs with show, which starts the music only when sound is on.
        Assets.mainMusic.stop();
        super.hide();
    }

    @Override
    public final boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public final boolean keyTyped(char character) {
        return false;
    }

    @Override
    public final boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public final boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public final void render(float delta) {
        game.camera.update();
        game.spriteBatch.setProjectionMatrix(game.camera.combined);
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        game.spriteBatch.begin();
        game.spriteBatch.disableBlending();
        game.spriteBatch.draw(Assets.backTexture, 0, 0, GameConstants.screenWidth, GameConstants.screenHeight);
        game.spriteBatch.enableBlending();

        // While ranks are showing, uiStage is neither acted nor drawn, so its running actions
        // pause until the rank view closes.
        if (!showingRanks) {

            uiStage.act(delta);
            uiStage.draw();
        } else if (showingRanks) {
            // Draws the black texture at half alpha over the backdrop to dim it. Alpha is then
            // reset to 1 so later draws in this batch stay opaque.
            Color oldColour = game.spriteBatch.getColor();
            game.spriteBatch.setColor(oldColour.r, oldColour.g, oldColour.b, .5f);
            game.spriteBatch.draw(background, 0, 0, GameConstants.screenWidth, GameConstants.screenHeight);
            Color colour = game.spriteBatch.getColor();
            game.spriteBatch.setColor(colour.r, colour.g, colour.b, 1f);
            // Flushing submits the overlay before the rank table draws on top of it.
            game.spriteBatch.flush();

            stage.act(delta);
            stage.draw();

        }
        game.spriteBatch.end();
    }

    @Override
    public final void resize(int width, int height) {
        // Only uiStage's viewport is updated. That viewport is game.viewport, so the other screens
        // that use it see the new size too.
        uiStage.getViewport().update(width, height, true);
    }

    @Override
    public final boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public final void show() {
        // Each show resets fadeImage to transparent and behind every actor, then adds uiStage and
        // this screen to the multiplexer again. Leaving the menu therefore needs both removed, as
        // restartGame does.
        fadeImage.setColor(fadeImage.getColor().r, fadeImage.getColor().g, fadeImage.getColor().b, 0f);
        fadeImage.toBack();
        game.inputMultiplexer.addProcessor(uiStage);
        game.inputMultiplexer.addProcessor(this);
        if (game.preferences.getBoolean("isSoundOpen")) {
            Assets.mainMusic.play();
        }
        super.show();
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        Vector3 touchPoint = new Vector3();
        touchPoint.set(Gdx.input.getX(pointer), Gdx.input.getY(pointer), 0);
        game.camera.unproject(touchPoint);
        return false;
    }

    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public final boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }
}
