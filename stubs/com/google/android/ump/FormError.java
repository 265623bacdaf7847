// Stand-in for Google's User Messaging Platform (consent SDK), which is not served here: no
// network; no consent form is required and no privacy-options form exists.
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
