// Local stand-in for the external sign-in library's access token.
package de.tomgrill.gdxfacebook.b;

/** An access token. */
public class t
{
	private final String token;

	public t(String token)
	{
		this.token = token;
	}

	/** Returns the token text. */
	public String a()
	{
		return token;
	}
}
