package com.zendaro.object.panel;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sizeBy;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zendaro.object.board.Card;
import com.zendaro.object.board.GameRules;
import com.zendaro.screen.ChooseScreen;

import java.util.Collections;

/**
 * OK button of ContinuePanel. It returns the tiles in all four discard piles to a reshuffled deck,
 * reveals the deck and closes the panel.
 */
public final class ContinueListener extends ClickListener {

	final ContinuePanel panel;
	
	public  ContinueListener(ContinuePanel panel)
	{
		this.panel = panel;
	}
	
	@Override
	public boolean touchDown( InputEvent event, float x, float y,int pointer, int button )
	{
		// Growing by 20 while moving by -10 keeps the button centred as it swells for 0.1 s.
		// touchUp applies the exact opposite amounts.
		panel.okButton.addAction(parallel(sizeBy(20, 20f, 0.1f),moveBy(-10, -10, 0.1f)));
		return super.touchDown(event, x, y, pointer, button );
	}
	
	@Override
	public void touchDragged (InputEvent event, float x, float y,int pointer)
	{
		super.touchDragged(event, x, y, pointer );
	}
	
	@Override
	public void touchUp( InputEvent event, float x, float y,int pointer, int button )
	{
		panel.okButton.addAction(parallel( sizeBy(-20, -20f, 0.1f),moveBy(10, 10, 0.1f)));
		// Re-enables touch on every actor on the stage before the panel closes.
		for ( Actor actor : panel.screen.stage.getActors())
			actor.setTouchable(Touchable.enabled);
		ChooseScreen game = panel.screen;
		// Put every tile from the four discard piles back into the deck
		for (Card c : game.leftPile.tiles) {
			// Adds new Card objects with the same rank and kind. The pile cards themselves are not
			// moved.
			GameRules.deck.add(new Card(c.rank, c.kind));
		}
		for (Card c : game.discardPile.tiles) {
			GameRules.deck.add(new Card(c.rank, c.kind));
		}
		for (Card c : game.topLeftPile.tiles) {
			GameRules.deck.add(new Card(c.rank, c.kind));
		}
		for (Card c : game.topRightPile.tiles) {
			GameRules.deck.add(new Card(c.rank, c.kind));
		}
		Collections.shuffle(GameRules.deck);
		
		// Runs after the shuffle, so every deck card, old or new, gets this screen and is on the
		// stage before revealDeck.
		for ( Card c : GameRules.deck)
		{
			c.game = game;
			game.stage.addActor(c);
		}
		GameRules.revealDeck(game);
		panel.active = false;
		panel.hide();
		super.touchUp(event, x, y, pointer, button );
	}
}
