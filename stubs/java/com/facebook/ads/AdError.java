// Stand-in for the Audience Network SDK's AdError (the SDK is not served by the registries).
package com.facebook.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
