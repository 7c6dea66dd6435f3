// Local stand-in for the external sign-in library's graph request.
package de.tomgrill.gdxfacebook.b;

import com.badlogic.gdx.utils.ObjectMap;

/** A graph request: a node, parameters and the access token it was signed with. */
public class l
{
	String node;
	final ObjectMap<String, String> params = new ObjectMap<String, String>();
	String token;

	/** Sets the graph node. */
	public l c(String node)
	{
		this.node = node;
		return this;
	}

	/** Sets a request parameter. */
	public l b(String key, String value)
	{
		params.put(key, value);
		return this;
	}

	/** Signs the request with the current access token. */
	public l i()
	{
		d service = m.a();
		token = service == null ? null : service.token();
		return this;
	}
}
