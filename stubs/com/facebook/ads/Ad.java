/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which no registry here serves. It
 * fetches no ads: a load answers at once on the main thread, and nothing is shown.
 */
package com.facebook.ads;

/** An ad that a listener is told about. */
public interface Ad {
}
