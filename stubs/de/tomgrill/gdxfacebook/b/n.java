// Local stand-in for the external sign-in library's JSON response.
package de.tomgrill.gdxfacebook.b;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/** A response holding parsed JSON. */
public class n implements q
{
	private final JsonValue json;

	/** Parses the given JSON text. */
	public n(String json)
	{
		this.json = new JsonReader().parse(json);
	}

	/** Returns the parsed JSON. */
	public JsonValue a()
	{
		return json;
	}
}
