// Local stand-in for the external sign-in library's response type.
package de.tomgrill.gdxfacebook.b;

/** Marker for a successful response. */
public interface q
{
}
