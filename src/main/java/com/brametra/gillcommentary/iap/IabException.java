/*
 * Wraps an IabResult in a checked exception; constructors that take a response code and message
 * build the IabResult first, and every constructor ends in the (IabResult, Exception) one.
 */
package com.brametra.gillcommentary.iap;

public class IabException extends Exception
{
    IabResult mResult;
    
    public IabException(IabResult r)
    {
        this(r, null);
    }

    public IabException(int response, String message)
    {
        this(new IabResult(response, message));
    }

    public IabException(IabResult r, Exception cause) {
        // The exception message is taken from the result, so getMessage and
        // getResult().getMessage() give the same text.
        super(r.getMessage(), cause);
        mResult = r;
    }

    public IabException(int response, String message, Exception cause)
    {
        this(new IabResult(response, message), cause);
    }

    /** Returns the IabResult (and status code) that was involved in this error. */
    public IabResult getResult() { return mResult; }
}
