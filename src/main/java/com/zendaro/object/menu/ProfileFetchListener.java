/*
 * Starts the rank upload chain. On a success response it casts the result to s, reads a token
 * string through two a() calls, builds a request and hands it to a new PointUploadListener
 * carrying that token. The other callbacks re-enable touch on the rank button, with two
 * exceptions. The error callback leaves touch off when the message text contains the quoted
 * subcode. An UnknownHostException also adds an empty panel image to the menu's uiStage.
 */
package com.zendaro.object.menu;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zendaro.assets.Assets;

import de.tomgrill.gdxfacebook.b.s;

import java.net.UnknownHostException;

final class ProfileFetchListener implements de.tomgrill.gdxfacebook.b.i
{
	final RankButtonListener screen;

	ProfileFetchListener(RankButtonListener screen)
	{
		this.screen = screen;
	}

	@Override
	public void a()
	{
		screen.button.setTouchable(Touchable.enabled);
	}

	@Override
	public void a(de.tomgrill.gdxfacebook.b.k e)
	{
		// Match is on the raw text of e.a(), so any message containing that exact substring keeps
		// the button untouchable.
		if (!e.a().contains("error_subcode\":467"))
		{
			screen.button.setTouchable(Touchable.enabled);
		}
	}

	@Override
	public void a(final de.tomgrill.gdxfacebook.b.q response)
	{
		s signInResult = (s)response;
		String accessToken = signInResult.a().a();

		de.tomgrill.gdxfacebook.b.d facebook = de.tomgrill.gdxfacebook.b.m.a();
		de.tomgrill.gdxfacebook.b.l graphRequest = new de.tomgrill.gdxfacebook.b.l();
		graphRequest.c("me");
		graphRequest.b("fields", "id,name,birthday,email,first_name,last_name");
		graphRequest.i();

		facebook.a(graphRequest, new PointUploadListener(screen, accessToken));
	}

	@Override
	public void a(Throwable th)
	{
		// This exception means the host name could not be resolved, so the empty panel is shown in
		// place of ranks.
		if (th instanceof UnknownHostException)
		{
			//offline
			Image emptyPanel = new Image(Assets.menuAtlas.findRegion("emptypanel"));
			
			screen.button.game.uiStage.addActor(emptyPanel);
		}
		screen.button.setTouchable(Touchable.enabled);
	}
}
