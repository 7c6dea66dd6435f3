// Local stand-in for the external sign-in library's entry point.
package de.tomgrill.gdxfacebook.b;

/** Creates and remembers the sign-in service. */
public final class m
{
	private static d instance;

	private m()
	{
	}

	/** Creates the service for the given configuration and remembers it. */
	public static synchronized d a(j config)
	{
		instance = new d(config);
		return instance;
	}

	/** Returns the service made by the last {@link #a(j)}, or null. */
	public static synchronized d a()
	{
		return instance;
	}
}
