/*
 * Stand-in for the Facebook Audience Network SDK, written for this app: an ad error that carries
 * a message.
 */
package com.facebook.ads;

/**
 * There is no error code here, unlike the SDK's AdError.
 */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
