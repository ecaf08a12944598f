/*
 * Stand-in for the push service's messaging client (Firebase), which needs Google's servers and a
 * Firebase project that can't be had here. Subscriptions are accepted and go nowhere.
 */
package com.google.firebase.messaging;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public void subscribeToTopic(String topic) {
    }
}
