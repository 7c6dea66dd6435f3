/*
 * Handles taps on ExitButton, which opens the main menu panel over a ChooseScreen. On press it
 * plays the button sound if enabled and grows the icon. On release it shrinks the icon back and
 * marks the screen finished. It then blocks touch on every other actor, shows and activates the
 * panel, and the first time only puts the panel's OK and close buttons on the stage with their
 * listeners.
 */
package com.zendaro.object.board;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zendaro.assets.Assets;
import com.zendaro.object.panel.MainMenuPanel;
import com.zendaro.screen.ChooseScreen;

final class ExitButtonListener extends ClickListener
{
	final ExitButton button;

	ExitButtonListener(ExitButton button)
	{
		this.button = button;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
	{
		if (this.button.screen.game.preferences.getBoolean("isSoundOpen"))
		{
			Assets.buttonSound.play();
		}
		
		// Growing by 20 while moving by -10 on both axes expands the icon evenly about its centre
		// over 0.1 seconds, so 49 by 51 becomes 69 by 71.
		this.button.addAction(Actions.parallel(Actions.sizeBy(20, 20, 0.1f), Actions.moveBy(-10, -10, 0.1f)));

		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer)
	{
		super.touchDragged(event, x, y, pointer);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button)
	{
		// Exactly undoes the press animation, so each press and release pair returns the icon to
		// its starting size and place.
		this.button.addAction(Actions.parallel(Actions.sizeBy(-20, -20, 0.1f), Actions.moveBy(+10, +10, 0.1f)));
		ChooseScreen screen = this.button.screen;
		
		screen.finished = true;

		// only the menu panel and its buttons stay touchable
		for (Actor actor: screen.stage.getActors())
		{
			// Comparison is by identity, so only these three actor instances keep their touchable
			// state.
			if(actor == screen.menuPanel
			  || actor == screen.menuPanel.okButton 
			  || actor == screen.menuPanel.exitButton )
			{
				continue;
			}
			actor.setTouchable(Touchable.disabled);
		}

		screen.menuPanel.setVisible(true);
		screen.menuPanel.toFront();
		
		MainMenuPanel menuPanel = screen.menuPanel;
		
		menuPanel.active = true;

		menuPanel.okButton.setVisible(true);

		menuPanel.exitButton.setVisible(true);

		// Presence of okButton on the stage marks that the buttons were already wired. Without
		// this check, each exit tap would add the buttons again and stack another pair of
		// listeners.
		if(!menuPanel.screen.stage.getActors().contains(menuPanel.okButton, true))
		{
			menuPanel.okButton.addListener(new com.zendaro.object.panel.ConfirmMenuListener(menuPanel));
			menuPanel.exitButton.addListener(new com.zendaro.object.panel.CloseMenuListener(menuPanel));
				
			menuPanel.screen.stage.addActor(menuPanel.okButton);
			menuPanel.screen.stage.addActor(menuPanel.exitButton);
		}
		
		super.touchUp(event, x, y, pointer, button);
	}
}
