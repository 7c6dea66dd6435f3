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
import com.zendaro.screen.RankBackButtonListener;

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
		menu.rankStage = new Stage();
		menu.rankStage.setViewport(menu.game.viewport);
		menu.game.inputMultiplexer.addProcessor(menu.rankStage);
		menu.game.inputMultiplexer.removeProcessor(menu.uiStage);

		menu.rankAtlas = new TextureAtlas(Gdx.files.internal("ranktable/rank.pack"));
		menu.rankSkin = new Skin(Gdx.files.internal("ranktable/rankskin.json"), menu.rankAtlas);

		Image background = new Image(menu.rankSkin.getDrawable("rankbackround"));
		background.setBounds(GameConstants.screenWidth / 2 - 280, GameConstants.screenHeight / 2 - 202, 560.0F, 405.0F);
		menu.rankStage.addActor(background);

		menu.rankTable = new Table(menu.rankSkin);
		menu.rankTable.setBounds(GameConstants.screenWidth / 2 - 250, GameConstants.screenHeight / 2 - 175, 500.0F, 300.0F);

		ScrollPaneStyle scrollStyle = new ScrollPaneStyle();
		scrollStyle.vScroll = menu.rankSkin.getDrawable("scrollback");
		scrollStyle.vScrollKnob = menu.rankSkin.getDrawable("scrollknob");

		ListStyle listStyle = new ListStyle();
		listStyle.font = Assets.font;
		listStyle.selection = menu.rankSkin.getDrawable("nameplate");

		List<PlayerActor> players = new ArrayList<>();
		for (Point point : (List<Point>) ranker)
		{
			players.add(new PlayerActor(point, menu.rankSkin.getRegion("nameplate")));
		}

		Table playerTable = new Table(menu.rankSkin);
		for (PlayerActor player : players)
		{
			playerTable.add(player).padBottom(10.0F).padLeft(15.0F);
			playerTable.row();
		}
		playerTable.padRight(25.0F);

		menu.rankScrollPane = new ScrollPane(playerTable, scrollStyle);
		menu.rankScrollPane.setScrollingDisabled(true, false);
		menu.rankScrollPane.setVariableSizeKnobs(false);
		menu.rankScrollPane.setFadeScrollBars(false);
		menu.rankTable.add(menu.rankScrollPane);
		menu.rankTable.toFront();

		Button backButton = new ImageButton(menu.rankSkin.getDrawable("back"));
		backButton.setTransform(true);
		backButton.setPosition(30.0F, 30.0F);
		backButton.setWidth(69.0F);
		backButton.setHeight(71.0F);
		backButton.setOrigin(backButton.getWidth() / 2.0F, backButton.getHeight() / 2.0F);
		menu.rankStage.addActor(backButton);
		backButton.addListener(new RankBackButtonListener(menu, backButton));

		menu.rankStage.addActor(menu.rankTable);

		menu.transitioning = true;
	}
}
