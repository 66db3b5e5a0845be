package com.nd.truck.base;

/**
 * Failure of a request, carrying the error code that the observers report to the view.
 */
public class BaseException extends RuntimeException {

    public final int errorCode;
    public final String errorMsg;

    public BaseException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
        this.errorMsg = message;
    }

    public BaseException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
        this.errorMsg = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
