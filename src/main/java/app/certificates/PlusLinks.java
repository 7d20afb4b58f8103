/*
 * Holds two fixed Google+ URIs: the site root, and the circles/find path built on top of it.
 */
package app.certificates;

import android.net.Uri;

/**
 * Google Plus links
 */

public final class PlusLinks
{
	public static final Uri baseUri = Uri.parse("https://plus.google.com/");
	public static final Uri circlesFindUri = PlusLinks.baseUri.buildUpon().appendPath("circles").appendPath("find").build();
}
