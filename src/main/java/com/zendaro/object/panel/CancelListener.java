/*
 * Animates ContinuePanel's exitButton on press and release. The release also restores touch input
 * to every stage actor, hides the panel and sends the screen to the menu.
 */
package com.zendaro.object.panel;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sizeBy;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class CancelListener extends ClickListener {

	final ContinuePanel panel;
	
	public  CancelListener(ContinuePanel panel)
	{
		this.panel = panel;
	}
	
	@Override
	public boolean touchDown( InputEvent event, float x, float y,int pointer, int button )
	{
		// Grows 20 px each way while moving 10 px left and down over 0.1 s, so the button swells
		// about its centre; touchUp applies the exact inverse.
		panel.exitButton.addAction(parallel(sizeBy(20, 20f, 0.1f),moveBy(-10, -10, 0.1f)));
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
		// Runs on any release that follows a press, even one outside the button, since isOver is
		// not checked here.
		panel.exitButton.addAction(parallel( sizeBy(-20, -20f, 0.1f),moveBy(10, 10, 0.1f)));
		for ( Actor actor : panel.screen.stage.getActors())
			actor.setTouchable(Touchable.enabled);
		panel.active = false;
		panel.hide();
		panel.screen.goToMenu();
		super.touchUp(event, x, y, pointer, button );
	}
}
