/*
 * Stand-in for the push service's instance id (Firebase), which needs Google's servers and a
 * Firebase project that can't be had here. This device is never registered, so it has no token.
 */
package com.google.firebase.iid;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /**
     * The token the push service would hand out; without the service there is none.
     */
    public String getToken() {
        return null;
    }
}
