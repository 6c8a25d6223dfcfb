// Stand-in for the CC live SDK's DWLiveException (com.bokecc.sdk.mobile.live): an error with its code.
package com.bokecc.sdk.mobile.live.Exception;

public class DWLiveException extends Exception {
    public static final int INVALID_PARAMETER = 1;
    private final int errorCode;

    public DWLiveException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
