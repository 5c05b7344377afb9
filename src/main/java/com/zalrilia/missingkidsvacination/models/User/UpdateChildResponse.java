/*
 * Carries the status of the answer to a child update.
 */
package com.zalrilia.missingkidsvacination.models.User;

public class UpdateChildResponse {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }
}
