package com.brametra.gillcommentary.iap;

/**
 * The outcome of a billing operation: its response code and a message that tells what happened.
 */
public class IabResult {
    private int mResponse;
    private String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
