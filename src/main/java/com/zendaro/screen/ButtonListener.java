/*
 * Click listener shared between a menu button and a MenuScreen. touchDown scales the button up by
 * 0.2 over 0.1 s and plays the button sound only when the isSoundOpen preference is true. touchUp
 * reverses that scale, disposes the rank view's skin, atlas and stage, and swaps the input
 * multiplexer back from that stage to uiStage before making rankButton touchable again.
 */
package com.zendaro.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zendaro.assets.Assets;

/**
 * Scales its button up while pressed and tears down the owner's rank table on release.
 */
public final class ButtonListener extends ClickListener {
    final MenuScreen owner;
    final Button button;

    public ButtonListener(MenuScreen owner, Button button) {
        super();
        this.owner = owner;
        this.button = button;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        this.button.addAction(Actions.parallel(Actions.scaleBy(0.2f, 0.2f, 0.1f)));
        if (owner.game.preferences.getBoolean("isSoundOpen")) {
            Assets.buttonSound.play();
        }
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        this.button.addAction(Actions.parallel(Actions.scaleBy(-0.2f, -0.2f, 0.1f)));
        // Clearing this before disposing means MenuScreen.render draws uiStage on the next frame
        // instead of acting on the disposed stage.
        owner.showingRanks = false;
        owner.skin.dispose();
        owner.atlas.dispose();
        owner.stage.dispose();
        owner.game.inputMultiplexer.addProcessor(owner.uiStage);
        owner.game.inputMultiplexer.removeProcessor(owner.stage);
        owner.rankButton.setTouchable(Touchable.enabled);
        super.touchUp(event, x, y, pointer, button);
    }
}
