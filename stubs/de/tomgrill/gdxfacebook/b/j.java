// Local stand-in for the external sign-in library's configuration.
package de.tomgrill.gdxfacebook.b;

/** Sign-in configuration. */
public class j
{
	/** Session name. */
	public String a;

	/** App id. */
	public String b;

	/** API version. */
	public String c;
}
