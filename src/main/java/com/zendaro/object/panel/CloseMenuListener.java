/*
 * Animates MainMenuPanel's exitButton on press and release, playing the button sound when enabled.
 * The release restores touch input to all stage actors and hides the panel, leaving the current
 * screen in place.
 */
package com.zendaro.object.panel;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sizeBy;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zendaro.assets.Assets;

public final class CloseMenuListener extends ClickListener {

	final MainMenuPanel panel;
	
	public  CloseMenuListener(MainMenuPanel panel){
		this.panel = panel;
	}
	
	@Override
	public boolean touchDown( InputEvent event, float x, float y,int pointer, int button ){
		// Preferences.getBoolean returns false for a missing key, so no sound plays until
		// isSoundOpen is stored as true.
		if (panel.screen.game.preferences.getBoolean("isSoundOpen")) Assets.buttonSound.play();
		panel.exitButton.addAction(parallel(sizeBy(20, 20f, 0.1f),moveBy(-10, -10, 0.1f)));
		return super.touchDown(event, x, y, pointer, button );
	}
	
	@Override
	public void touchDragged (InputEvent event, float x, float y,int pointer){
		super.touchDragged(event, x, y, pointer );
	}
	
	@Override
	public void touchUp( InputEvent event, float x, float y,int pointer, int button ){
		// Undoes the touchDown grow of 20 px and shift of -10 px. It runs on any release after a
		// press, including one off the button.
		panel.exitButton.addAction(parallel( sizeBy(-20, -20f, 0.1f),moveBy(10, 10, 0.1f)));
		for ( Actor actor : panel.screen.stage.getActors())
			actor.setTouchable(Touchable.enabled);
		panel.active = false;
		panel.hide();
		super.touchUp(event, x, y, pointer, button );
	}
}
