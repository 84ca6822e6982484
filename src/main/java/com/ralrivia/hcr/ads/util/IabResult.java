package com.ralrivia.hcr.ads.util;

/**
 * The outcome of a billing operation: a billing response code (0 is success, negative codes are
 * IabHelper's own) and a message that says what happened.
 */
public class IabResult {

    private static final String[] BILLING_RESPONSES = {"OK", "User Canceled", "Service Unavailable",
            "Billing Unavailable", "Item unavailable", "Developer Error", "Error", "Item Already Owned",
            "Item not owned"};

    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        String description = response >= 0 && response < BILLING_RESPONSES.length
                ? BILLING_RESPONSES[response] : "IabHelper error";
        this.message = message + " (response " + response + ": " + description + ")";
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message;
    }
}
