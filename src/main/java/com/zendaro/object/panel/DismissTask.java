/*
 * Deferred by WinOptionListener through exitHandler; sends the screen to the menu and clears
 * in-game state.
 */
package com.zendaro.object.panel;

final class DismissTask implements Runnable{
	
	final WinOptionListener listener;
	
	DismissTask(WinOptionListener listener){
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		listener.panel.screen.goToMenu();
		listener.panel.screen.game.setInGame(false);
	}

}
