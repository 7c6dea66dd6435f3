package com.zendaro.object.panel;

/**
 * Passed to the exit handler. run() goes to the menu and marks the game as not in play.
 */
final class RestartRunnable implements Runnable {
	final WinDialogListener listener; 

	RestartRunnable(WinDialogListener listener) {
		// owner 
		this.listener = listener; 
	}

	@Override
	public void run() {
		listener.dialog.gameScreen.goToMenu(); 
		listener.dialog.gameScreen.game.setInGame(false);
	} 
}
