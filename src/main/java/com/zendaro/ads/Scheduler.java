/*
 * Contract for starting and stopping a scheduler and handing it runnables.
 */
package com.zendaro.ads;

public interface Scheduler {
    public void start();
    /**
     * Stop the scheduler
     */
    public void stop();

    public void schedule(Runnable runnable);
}
