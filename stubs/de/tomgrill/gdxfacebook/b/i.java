// Local stand-in for the external sign-in library's callback interface.
package de.tomgrill.gdxfacebook.b;

/** Receives the outcome of a sign-in or graph request. */
public interface i
{
	/** The request was cancelled. */
	void a();

	/** The request succeeded. */
	void a(q response);

	/** The request could not be carried out. */
	void a(Throwable th);

	/** The service answered with an error. */
	void a(k error);
}
