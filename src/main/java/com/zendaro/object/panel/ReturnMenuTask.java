/*
 * Deferred by ConfirmMenuListener through exitHandler; sends the screen to the menu and clears
 * in-game state.
 */
package com.zendaro.object.panel;

final class ReturnMenuTask implements Runnable{
	
	final ConfirmMenuListener listener;
	
	ReturnMenuTask(ConfirmMenuListener listener){
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		listener.panel.screen.goToMenu();
		listener.panel.screen.game.setInGame(false);
	}
}
