/*
 * Handles the result of the profile request. It reads id, names and email from the JSON in the
 * response and builds a JSON body from them, the access token given at construction and the
 * locally stored point preference. It then POSTs that body to the rank URL. The HTTP reply is
 * delivered to the RankButtonListener's button, which must therefore be a
 * Net.HttpResponseListener. The other three callbacks do nothing.
 */
package com.zendaro.object.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;

final class PointUploadListener implements de.tomgrill.gdxfacebook.b.i
{
	final RankButtonListener screen;
	
	final String accessToken;

	PointUploadListener(RankButtonListener screen, String accessToken) {
		this.screen = screen;
		this.accessToken = accessToken;
	}

	@Override
	public void a()
	{
	}

	@Override
	public void a(de.tomgrill.gdxfacebook.b.q response)
	{
		JsonValue responseJson = ((de.tomgrill.gdxfacebook.b.n)response).a();
		Gdx.app.log("MyTag", responseJson.toString());

		// JsonValue.getString without a default throws if the key is absent, so id, first_name and
		// last_name must all be present; email alone falls back to an empty string.
		String id = responseJson.getString("id");
		responseJson.getString("name");
		String firstName = responseJson.getString("first_name");
		String lastName = responseJson.getString("last_name");
		String email = responseJson.getString("email", "");

		JsonWriter.OutputType json = JsonWriter.OutputType.json;
		// quoteValue in json mode escapes and wraps each string in quotes, while point is appended
		// as a bare integer, giving for example {"fbProfileID":"123",...,"point":42}.
		String jsonString = "{\"fbProfileID\":" + json.quoteValue(id)
			+ ",\"firstName\":" + json.quoteValue(firstName)
			+ ",\"lastName\":" + json.quoteValue(lastName)
			+ ",\"email\":" + json.quoteValue(email)
			+ ",\"accessToken\":" + json.quoteValue(accessToken)
			+ ",\"point\":" + screen.button.game.game.preferences.getInteger("point")
			+ "}";
		Gdx.app.log("MyTag", responseJson.toString());
		Net.HttpRequest httpRequest = new HttpRequestBuilder().newRequest()
			.method("POST")
			.url(com.zendaro.assets.GameConstants.rankUrl)
			.content(jsonString)
			.header("Content-Type", "application/json")
			.header("Accept", "application/json")
			.timeout(1000)
			.build();

		Gdx.net.sendHttpRequest(httpRequest, screen.button);
	}

	@Override
	public void a(Throwable th)
	{
	}

	@Override
	public void a(de.tomgrill.gdxfacebook.b.k e)
	{
	}
}
