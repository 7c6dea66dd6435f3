package com.zendaro.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.zendaro.assets.Assets;
import com.zendaro.assets.GameConstants;
import com.zendaro.screen.MenuScreen;
import com.zendaro.screen.SplashScreen;

/**
 * The game: loads the assets, owns what the screens share and starts on the splash screen.
 */
public class MainGame extends Game {
	public OrthographicCamera camera;
	public SpriteBatch spriteBatch;
	public Viewport viewport;
	public InputMultiplexer inputMultiplexer;
	public Preferences preferences;
	public MenuScreen menuScreen;
	// Set by the launcher: the machine is online.
	public boolean loggedIn;
	// An interstitial is ready; ClearFlagTask clears it once one has been shown.
	public boolean exitHandlerEnabled;
	public ExitHandler exitHandler;
	public boolean adLoaded;
	// The banner sits at the top of the table, so the top seat moves down.
	public boolean compactLayout;

	@Override
	public void create() {
		Assets.load();
		camera = new OrthographicCamera();
		viewport = new FitViewport(GameConstants.screenWidth, GameConstants.screenHeight, camera);
		viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
		spriteBatch = new SpriteBatch();
		inputMultiplexer = new InputMultiplexer();
		Gdx.input.setInputProcessor(inputMultiplexer);
		preferences = Gdx.app.getPreferences("com.zendaro.game");
		exitHandler = new ExitHandler(this);
		menuScreen = new MenuScreen(this);
		setScreen(new SplashScreen(this));
	}

	/** Shows the main menu. */
	public void showMenuScreen() {
		setScreen(menuScreen);
	}

	/** true loads the banner and an interstitial; false takes the banner away. */
	public void updateAds(boolean show) {
		if (show) {
			adLoaded = true;
			exitHandlerEnabled = true;
		}
		compactLayout = show;
	}

	/** Leaving the table takes the banner away. */
	public void setInGame(boolean inGame) {
		updateAds(inGame && adLoaded);
	}
}
