/*
 * Stand-in for the Facebook share SDK (not served here): why a share failed.
 */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
