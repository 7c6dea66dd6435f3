package com.zendaro.game;

/**
 * Stand-in for the ad network, which can't be reached from here: the interstitial and the banner
 * show nothing. The interstitial closes at once; MainGame.updateAds keeps the banner's flags. The
 * game's exit paths still run through it and its closing callback.
 */
public final class ExitHandler {
	final MainGame launcher;

	ExitHandler(MainGame launcher) {
		this.launcher = launcher;
	}

	/** Shows the interstitial; task runs on the render thread once it is closed. */
	public void execute(Runnable task) {
		new HandlerCallback(this, task).onAdClosed();
	}
}
