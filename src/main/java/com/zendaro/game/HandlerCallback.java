package com.zendaro.game;

import com.badlogic.gdx.Gdx;

/**
 * The interstitial's closing callback: it hands the waiting task back to the render thread and
 * posts ClearFlagTask, so the next exit goes straight on until another interstitial is loaded.
 */
final class HandlerCallback {
	final ExitHandler task;
	final Runnable then;

	HandlerCallback(ExitHandler task, Runnable then) {
		this.task = task;
		this.then = then;
	}

	void onAdClosed() {
		Gdx.app.postRunnable(then);
		Gdx.app.postRunnable(new ClearFlagTask(this));
	}
}
