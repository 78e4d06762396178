/*
 * Stores an event type as an extra on the current activity's intent, keyed by eventTypeKey.
 */
package app.sdk;

import lifecycle.ActivityHolder;

import android.content.Context;
import android.content.Intent;

public class EventTracker {

    public static String eventTypeKey = "EVENT_TYPE";

    public static void trackEvent(Context context, String eventName) {
    }

    public static void putEventType(String eventType) {
        Intent intent = ActivityHolder.getInstance().getActivity().getIntent();
        // Overwrites any earlier value under the same key.
        intent.putExtra(eventTypeKey, eventType);
    }
}
