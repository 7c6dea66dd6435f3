/*
 * One-shot action that makes the MenuScreen's nextScreen the game's screen and finishes after its
 * first act.
 */
package com.zendaro.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

public final class SwitchScreenAction extends Action {
    final MenuScreen owner;

    public SwitchScreenAction(MenuScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final boolean act(float delta) {
        owner.game.setScreen(owner.nextScreen);
        return true;
    }
}
