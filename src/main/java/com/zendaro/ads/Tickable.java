/*
 * Single-method contract for objects that are advanced by tick().
 */
package com.zendaro.ads;

public interface Tickable {

        public void tick();
}
