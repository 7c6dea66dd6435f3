package com.zendaro.object.panel;

/**
 * Passed to the login callback. run() goes to the menu and clears the busy flag.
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
		listener.dialog.gameScreen.game.setBusy(false);
	} 
}
