/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which no registry here serves. It
 * fetches no ads: a load answers at once on the main thread, and nothing is shown.
 */
package com.facebook.ads;

/** Why an ad failed to load. */
public class AdError {

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
