/*
 * Runnable that sets exitHandlerEnabled false on the launcher reached through owner.task.
 */
package com.zendaro.game;

final class ClearFlagTask implements Runnable{
	
	final HandlerCallback owner;
	
	ClearFlagTask(HandlerCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		owner.task.launcher.exitHandlerEnabled = false;
	}
	
}
