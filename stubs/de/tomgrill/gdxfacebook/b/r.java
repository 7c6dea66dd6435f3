// Local stand-in for the external sign-in library's sign-in modes.
package de.tomgrill.gdxfacebook.b;

/** Sign-in mode. */
public enum r
{
	/** Sign in with read permissions. */
	a
}
