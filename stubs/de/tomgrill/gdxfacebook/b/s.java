// Local stand-in for the external sign-in library's sign-in result.
package de.tomgrill.gdxfacebook.b;

/** A successful sign-in. */
public class s implements q
{
	private final t token;

	public s(t token)
	{
		this.token = token;
	}

	/** Returns the access token. */
	public t a()
	{
		return token;
	}
}
