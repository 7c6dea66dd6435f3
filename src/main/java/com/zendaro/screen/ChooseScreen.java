/*
 * Builds and runs one round of a four-player card table. The constructor creates the stage,
 * arrows, piles and player boards in the INITIAL state, then calls GameRules in a fixed order:
 * startRound, buildDeck, deal each hand, revealDeck, sort each hand. After that it adds the exit
 * button and hidden panels and registers the stage and then this screen with the game's input
 * multiplexer. render draws the backdrop and stage each frame and nudges ad loading, and show
 * fades in from a black overlay. goToMenu and restartGame remove both input processors before
 * leaving, then dispose this screen.
 */
package com.zendaro.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zendaro.assets.Assets;
import com.zendaro.assets.GameConstants;
import com.zendaro.game.MainGame;
import com.zendaro.object.panel.ContinuePanel;
import com.zendaro.object.panel.MainMenuPanel;
import com.zendaro.object.panel.WinDialog;
import com.zendaro.object.panel.WinPanel;
import com.zendaro.object.board.ArrowActor;
import com.zendaro.object.board.Backdrop;
import com.zendaro.object.board.BottomBanner;
import com.zendaro.object.board.Card;
import com.zendaro.object.board.CardState;
import com.zendaro.object.board.ExitButton;
import com.zendaro.object.board.GameRules;
import com.zendaro.object.board.Pile;
import com.zendaro.object.board.PlayerBoard;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ChooseScreen extends ScreenAdapter implements InputProcessor {
    Image overlay;
    public boolean ready = false;
    public boolean finished = false;
    public MainGame game;
    private float elapsed;
    public Stage stage;
    private ArrowActor leftArrow, rightArrow, topArrow;
    public Pile leftPile, topLeftPile, discardPile, topRightPile, stockPile;
    public PlayerBoard player1, player2, player3, player4;
    public ExitButton exitButton;
    public MainMenuPanel menuPanel;
    public WinDialog winDialog;
    public WinPanel winPanel;
    public ContinuePanel continuePanel;


    /**
     * Actors draw in the order they are added, so the backdrop, arrows, boards and banner lie
     * under the piles, the cards lie above the piles, and the exit button and panels lie above
     * everything.
     */
    public ChooseScreen(MainGame game) {

        this.game = game;
        elapsed = 0;
        stage = new Stage();
        Backdrop backdrop = new Backdrop(this);
        stage.addActor(backdrop);
        leftArrow = new ArrowActor("left", this);
        rightArrow = new ArrowActor("right", this);
        topArrow = new ArrowActor("top", this);
        stage.addActor(leftArrow);
        stage.addActor(rightArrow);
        stage.addActor(topArrow);

        leftPile = new Pile(1, this);
        topLeftPile = new Pile(2, this);
        discardPile = new Pile(3, this);
        topRightPile = new Pile(4, this);
        stockPile = new Pile(5, this);

        // name.txt must hold at least four comma-separated entries, or names.get(3) throws
        // IndexOutOfBoundsException. Entries are not trimmed, so a space after a comma stays part
        // of the next name. For "a,b,c,d,e" the boards take the first four of the shuffled entries
        // and one entry goes unused.
        String text = Gdx.files.internal("name.txt").readString("UTF-8");
        List<String> names = Arrays.asList(text.split(","));
        // Arrays.asList gives a fixed-size list that still supports set, which is all
        // Collections.shuffle needs to reorder it in place.
        Collections.shuffle(names);


        player1 = new PlayerBoard(1, this, names.get(0));
        player1.state = CardState.INITIAL;
        player2 = new PlayerBoard(2, this, names.get(1));
        player2.state = CardState.INITIAL;
        player3 = new PlayerBoard(3, this, names.get(2));
        player3.state = CardState.INITIAL;
        player4 = new PlayerBoard(4, this, names.get(3));
        player4.state = CardState.INITIAL;
        player4.flipped = true;
        stage.addActor(player1);
        stage.addActor(player2);
        stage.addActor(player3);
        stage.addActor(player4);

        BottomBanner bottomBanner = new BottomBanner();
        stage.addActor(bottomBanner);

        // Both calls run before the piles and cards join the stage, and the loop below adds
        // whatever GameRules.deck holds once buildDeck has returned.
        GameRules.startRound(this);
        GameRules.buildDeck(this);

        stage.addActor(stockPile);
        stage.addActor(leftPile);
        stage.addActor(topLeftPile);
        stage.addActor(discardPile);
        stage.addActor(topRightPile);

        for (Card card : GameRules.deck) {
            stage.addActor(card);
        }

        // Dealing happens only after every card is on the stage, and each hand is sorted only
        // after revealDeck has run.
        GameRules.dealHand(player1);
        GameRules.dealHand(player2);
        GameRules.dealHand(player3);
        GameRules.dealHand(player4);

        GameRules.revealDeck(this);

        GameRules.sortHand(player1);
        GameRules.sortHand(player2);
        GameRules.sortHand(player3);
        GameRules.sortHand(player4);


        exitButton = new ExitButton(this);
        stage.addActor(exitButton);

        menuPanel = new MainMenuPanel(this);
        menuPanel.hide();
        menuPanel.setVisible(false);
        stage.addActor(menuPanel);

        winDialog = new WinDialog(this);
        winDialog.setVisible(false);
        stage.addActor(winDialog);

        winPanel = new WinPanel(this);
        winPanel.setVisible(false);
        stage.addActor(winPanel);

        continuePanel = new ContinuePanel(this);
        continuePanel.setVisible(false);
        stage.addActor(continuePanel);

        // The stage uses the shared game.viewport, so a resize on any screen that updates that
        // viewport also affects this one.
        stage.setViewport(game.viewport);


        // The stage is added before this screen, so its actors see each event first. Every
        // InputProcessor method here returns false, so the screen itself never consumes input.
        game.inputMultiplexer.addProcessor(stage);
        game.inputMultiplexer.addProcessor(this);

    }

    public final void goToMenu() {
        // Both processors are removed before leaving, so this screen stops receiving input. Play
        // builds a new screen, so this one is disposed.
        game.inputMultiplexer.removeProcessor(stage);
        game.inputMultiplexer.removeProcessor(this);
        game.showMenuScreen();
        dispose();
    }

    // Replaces the menu's game screen with a fresh one, shows it and disposes this one.
    public final void restartGame() {
        game.inputMultiplexer.removeProcessor(stage);
        game.inputMultiplexer.removeProcessor(this);
        // The menu's processors are removed too. The new ChooseScreen's constructor adds its own
        // stage and screen to the multiplexer.
        MenuScreen menuScreen = game.menuScreen;
        menuScreen.game.inputMultiplexer.removeProcessor(menuScreen.uiStage);
        menuScreen.game.inputMultiplexer.removeProcessor(menuScreen);
        menuScreen.nextScreen = new ChooseScreen(menuScreen.game);
        menuScreen.game.setScreen(menuScreen.nextScreen);
        dispose();
    }

    @Override
    public final void dispose() {
        // Disposes the stage and the menu, win and continue panels. goToMenu and restartGame call
        // this last, after removing both input processors, so no further events reach the disposed
        // actors.
        stage.dispose();
        menuPanel.dispose();
        winPanel.dispose();
        continuePanel.dispose();
    }

    /**
     * Returning false passes the key event on to later processors in the multiplexer.
     */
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
        // elapsed grows only while game.adLoaded is false. Once it passes 5 seconds,
        // updateAds(true) is called on every frame until adLoaded turns true. At 60 fps the first
        // call comes after about 300 frames.
        if (!game.adLoaded) {
            elapsed += delta;
            if (elapsed > 5) {
                game.updateAds(true);
            }
        }

        game.camera.update();
        game.spriteBatch.setProjectionMatrix(game.camera.combined);
        // Clears to white, then draws the backdrop over the whole screen with blending off, so the
        // texture's alpha is ignored. Blending is switched back on before the stage acts and
        // draws.
        Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        game.spriteBatch.begin();
        game.spriteBatch.disableBlending();
        game.spriteBatch.draw(Assets.backTexture, 0, 0, GameConstants.screenWidth, GameConstants.screenHeight);
        game.spriteBatch.enableBlending();
        stage.act(delta);
        stage.draw();
        game.spriteBatch.end();
    }


    @Override
    public final void resize(int width, int height) {
        // Passing true re-centres the camera on the viewport after the size change.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public final boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public final void show() {
        // The black image is added last, so it starts above every actor at full alpha. It fades
        // out over 0.3 s, then BringToBackAction moves it behind its siblings. Each call to show
        // adds a new overlay.
        overlay = new Image(Assets.blackTexture);
        overlay.setColor(overlay.getColor().r, overlay.getColor().g, overlay.getColor().b, 1f);
        stage.addActor(overlay);
        SequenceAction sequenceAction = new SequenceAction();
        sequenceAction.addAction(Actions.fadeOut(0.3f));
        sequenceAction.addAction(new BringToBackAction(this));
        overlay.addAction(sequenceAction);
        super.show();
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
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
