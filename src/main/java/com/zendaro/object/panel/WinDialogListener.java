package com.zendaro.object.panel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * On press, decides between restart and main menu. On release, it performs that choice and hides
 * the dialog.
 */
public final class WinDialogListener extends ClickListener {
	final WinDialog dialog; 

	// clear pressed ? 
	boolean insideClearButton = false; 

	public WinDialogListener(WinDialog dialog) {
		// owner 
		this.dialog = dialog; 
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// button dims
		Vector3 buttonDwn = dialog.getStage().getCamera().unproject(new Vector3(Gdx.input.getX(pointer),
				Gdx.input.getY(pointer), 0)); 
		Rectangle dialogRectangle = new Rectangle(
				dialog.clearButton.getX(), 
				dialog.clearButton.getY(), 
				dialog.clearButton.getWidth(),  
				dialog.clearButton.getHeight());
		if (dialogRectangle.contains(buttonDwn.x, buttonDwn.y)) {
			// Only the right half of the clear button counts as restart. A press on the left half
			// or outside it leaves the flag unchanged.
			Rectangle halfDialogRectangle = new Rectangle(
					dialogRectangle.getX() + dialogRectangle.getWidth() / 2,  
					dialogRectangle.getY(), 
					dialogRectangle.getWidth() / 2,  
					dialogRectangle.getHeight()); 
			if (halfDialogRectangle.contains(buttonDwn.x, buttonDwn.y)) {
				insideClearButton = true; 
			}
		} 

		// next region
		if (insideClearButton) {
			// Shows the pressed image: the new-game highlight for restart, the main-menu highlight
			// otherwise.
			dialog.clearButton.image = dialog.newSelectedRegion; 
			dialog.gameScreen.finished = false; 
		} else {
			dialog.clearButton.image = dialog.mainSelectedRegion; 
			dialog.gameScreen.finished = false; 
		}

		// button sound 
		if (dialog.gameScreen.game.preferences.getBoolean("isSoundOpen")) {
			com.zendaro.assets.Assets.buttonSound.play();
		}

		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		super.touchDragged(event, x, y, pointer);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

		// When logged in with an exit handler, the handler gets a RestartRunnable that performs
		// the menu switch. Otherwise the switch and setInGame(false) happen here.
		if (!insideClearButton) {
			// go to main menu 

			if (dialog.gameScreen.game.loggedIn) {

				if (dialog.gameScreen.game.exitHandler != null) {
					// callback + run
					dialog.gameScreen.game.exitHandler.execute(new RestartRunnable(this));
				} else {
					// just go to main menu directly
					dialog.gameScreen.goToMenu(); 
					dialog.gameScreen.game.setInGame(false);
				}

			} else {
				// go to main menu directly
				dialog.gameScreen.goToMenu(); 
				dialog.gameScreen.game.setInGame(false);
			}



		} else {
			// restart
			dialog.gameScreen.restartGame(); 
		}

		// recover button image
		dialog.clearButton.image = dialog.clearRegion; 

		// hide dialog 
		dialog.setVisible(false); 
		dialog.showing = false; 
		dialog.clearButton.setVisible(false);

		super.touchUp(event, x, y, pointer, button);
	}
}
