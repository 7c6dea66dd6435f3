/*
 * Runnable that switches the menu into a ranking view. It gives MenuScreen a fresh stage on the
 * shared viewport and lets it take input in place of uiStage. It loads the rank atlas and skin and
 * fills a vertically scrolling table with one PlayerActor per Point in ranker, plus a back button.
 * Everything it creates is stored on the MenuScreen, and showingRanks is set last. Since it loads
 * textures, run must execute on the libGDX rendering thread.
 */
package com.zendaro.object.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.List.ListStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.zendaro.assets.Assets;
import com.zendaro.assets.GameConstants;
import com.zendaro.object.ws.PlayerActor;
import com.zendaro.object.ws.Point;
import com.zendaro.screen.MenuScreen;
import com.zendaro.screen.ButtonListener;

import java.util.ArrayList;
import java.util.List;

final class RankTableBuilder implements Runnable
{
	final RankButton screen;

	final List ranker;

	RankTableBuilder(RankButton screen, List ranker)
	{
		this.screen = screen;
		this.ranker = ranker;
	}

	@Override
	public void run()
	{
		MenuScreen menu = screen.game;

		// the ranking gets its own stage, which takes the menu stage's input
		menu.stage = new Stage();
		// Sharing the game's viewport keeps this stage's coordinates in the same units as the
		// other stages.
		menu.stage.setViewport(menu.game.viewport);
		menu.game.inputMultiplexer.addProcessor(menu.stage);
		// Once uiStage is out of the multiplexer, the menu's own buttons stop receiving touches
		// while the ranks are shown.
		menu.game.inputMultiplexer.removeProcessor(menu.uiStage);

		menu.atlas = new TextureAtlas(Gdx.files.internal("ranktable/rank.pack"));
		menu.skin = new Skin(Gdx.files.internal("ranktable/rankskin.json"), menu.atlas);

		Image background = new Image(menu.skin.getDrawable("rankbackround"));
		// Centres the 560 by 405 background: x is half the screen width minus 280, and y is half
		// the height minus 202.
		background.setBounds(GameConstants.screenWidth / 2 - 280, GameConstants.screenHeight / 2 - 202, 560.0F, 405.0F);
		menu.stage.addActor(background);

		menu.table = new Table(menu.skin);
		// The 500 by 300 table is centred horizontally. Its vertical centre is half the screen
		// height minus 175 plus 150, which puts it 25 units below the background's centre.
		menu.table.setBounds(GameConstants.screenWidth / 2 - 250, GameConstants.screenHeight / 2 - 175, 500.0F, 300.0F);

		ScrollPaneStyle scrollStyle = new ScrollPaneStyle();
		scrollStyle.vScroll = menu.skin.getDrawable("scrollback");
		scrollStyle.vScrollKnob = menu.skin.getDrawable("scrollknob");

		ListStyle listStyle = new ListStyle();
		listStyle.font = Assets.font;
		listStyle.selection = menu.skin.getDrawable("nameplate");

		List<PlayerActor> players = new ArrayList<>();
		// ranker is a raw List and the cast is unchecked, so any element that is not a Point
		// throws ClassCastException here.
		for (Point point : (List<Point>) ranker)
		{
			players.add(new PlayerActor(point, menu.skin.getRegion("nameplate")));
		}

		Table playerTable = new Table(menu.skin);
		for (PlayerActor player : players)
		{
			playerTable.add(player).padBottom(10.0F).padLeft(15.0F);
			playerTable.row();
		}
		// Keeps the rows 25 units clear of the right edge, where the vertical scroll bar is drawn.
		playerTable.padRight(25.0F);

		menu.scrollPane = new ScrollPane(playerTable, scrollStyle);
		// Horizontal scrolling is off and vertical stays on, so the list only moves up and down.
		menu.scrollPane.setScrollingDisabled(true, false);
		menu.scrollPane.setVariableSizeKnobs(false);
		// The knob keeps a fixed size and the bars stay visible instead of fading after scrolling
		// stops.
		menu.scrollPane.setFadeScrollBars(false);
		menu.table.add(menu.scrollPane);
		menu.table.toFront();

		Button backButton = new ImageButton(menu.skin.getDrawable("back"));
		// Transform must be on for a scene2d group to render scale or rotation about the centred
		// origin set below.
		backButton.setTransform(true);
		backButton.setPosition(30.0F, 30.0F);
		backButton.setWidth(69.0F);
		backButton.setHeight(71.0F);
		backButton.setOrigin(backButton.getWidth() / 2.0F, backButton.getHeight() / 2.0F);
		menu.stage.addActor(backButton);
		backButton.addListener(new ButtonListener(menu, backButton));

		menu.stage.addActor(menu.table);

		menu.showingRanks = true;
	}
}
