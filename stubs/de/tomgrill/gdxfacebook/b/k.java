// Local stand-in for the external sign-in library's error response.
package de.tomgrill.gdxfacebook.b;

/** An error answered by the service. */
public class k
{
	private final String text;

	public k(String text)
	{
		this.text = text;
	}

	/** Returns the error text (JSON). */
	public String a()
	{
		return text;
	}
}
