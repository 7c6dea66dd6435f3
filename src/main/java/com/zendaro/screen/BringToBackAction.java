/*
 * One-shot scene2d action that moves the owning ChooseScreen's overlay behind its sibling actors
 * and then reports itself finished.
 */
package com.zendaro.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

final class BringToBackAction extends Action {
    final ChooseScreen owner;

    BringToBackAction(ChooseScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final boolean act(float delta) {
        owner.overlay.toBack();
        return true;
    }
}
