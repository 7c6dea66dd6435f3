/*
 * Click handler for WinPanel's two-choice option button. touchDown maps the touch into stage
 * space, sets selected when it falls on the button's right half and shows the matching highlighted
 * image. touchUp restarts the game for that choice, otherwise leaves for the menu directly or
 * through exitHandler, then hides the panel and button.
 */
package com.zendaro.object.panel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zendaro.assets.Assets;

public final class WinOptionListener extends ClickListener {

	final WinPanel panel;
	boolean selected = false;

	public WinOptionListener(WinPanel panel) {
		this.panel = panel;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

		// Reads the raw pointer from Gdx.input and unprojects it with the stage camera, flipping y
		// into stage coordinates comparable with the button's getX and getY.
		Vector3 point3 = new Vector3(Gdx.input.getX( pointer ), Gdx.input.getY( pointer ), 0);
		point3 = panel.getStage().getCamera().unproject(point3);
		Rectangle rect1 = new Rectangle(panel.optionButton.getX(), panel.optionButton.getY(), panel.optionButton.getWidth(),
				panel.optionButton.getHeight());

		// A touch on the right half of the button selects a new game
		if (rect1.contains(point3.x, point3.y)) {
			// With the button at x0 = screenWidth/2-210 and width 420, the right half spans x0+210
			// to x0+420, so a touch at or right of screenWidth/2 counts.
			Rectangle rect = new Rectangle((rect1.getX() + (rect1.getWidth() / 2)), rect1.getY(), (rect1.getWidth() / 2),
					rect1.getHeight());
			if (rect.contains(point3.x, point3.y)) {
				selected = true;
			}
		}
		if( selected ) {
			// The highlight stays until touchUp resets the image to clearRegion.
			panel.optionButton.image = panel.newSelectedRegion;
			panel.screen.finished = false;
		} else {
			panel.optionButton.image = panel.mainSelectedRegion;
			panel.screen.finished = false;
		}
		if (panel.screen.game.preferences.getBoolean("isSoundOpen")) Assets.buttonSound.play();
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		super.touchDragged(event, x, y, pointer);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		if( !selected ){
			if (panel.screen.game.exitHandlerEnabled) {
				if( panel.screen.game.exitHandler != null) {
					panel.screen.game.exitHandler.execute( new DismissTask(this) );
				}else{
					panel.screen.goToMenu();
					panel.screen.game.setInGame(false);
				}
			}else{
				panel.screen.goToMenu();
				panel.screen.game.setInGame(false);
			}
		} else {
			// Restart path; no exitHandler is involved.
			panel.screen.restartGame();
		}
		// Restores the neutral image so the next showing starts unhighlighted.
		panel.optionButton.image = panel.clearRegion;
		panel.setVisible(false);
		panel.active = false;
		panel.optionButton.setVisible( false );
		super.touchUp(event, x, y, pointer, button);
	}
}
