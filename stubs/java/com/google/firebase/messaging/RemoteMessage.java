// Stand-in for Firebase Messaging's RemoteMessage (com.google.firebase.messaging), which is served only
// for AndroidX. A message is the Bundle the push service delivers: "from", the notification part under
// "gcm.notification.body" / "gcm.notification.click_action", and every other key as data. Build one with
// new RemoteMessage.Builder(from).addData(k, v).setNotification(body, clickAction).build().
package com.google.firebase.messaging;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private static final String KEY_FROM = "from";
    private static final String KEY_BODY = "gcm.notification.body";
    private static final String KEY_CLICK_ACTION = "gcm.notification.click_action";

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFrom() {
        return bundle.getString(KEY_FROM);
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            if (!key.equals(KEY_FROM) && !key.startsWith("gcm.") && !key.startsWith("google.")) {
                data.put(key, bundle.getString(key));
            }
        }
        return data;
    }

    /**
     * Null for a data-only message.
     */
    public Notification getNotification() {
        if (bundle.containsKey(KEY_BODY) || bundle.containsKey(KEY_CLICK_ACTION)) {
            return new Notification(bundle);
        }
        return null;
    }

    /**
     * The intent that delivers this message to a FirebaseMessagingService.
     */
    public Intent toIntent() {
        return new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtras(bundle);
    }

    public static class Notification {
        private final Bundle bundle;

        private Notification(Bundle bundle) {
            this.bundle = bundle;
        }

        public String getBody() {
            return bundle.getString(KEY_BODY);
        }

        public String getClickAction() {
            return bundle.getString(KEY_CLICK_ACTION);
        }
    }

    public static class Builder {
        private final Bundle bundle = new Bundle();

        public Builder(String from) {
            bundle.putString(KEY_FROM, from);
        }

        public Builder addData(String key, String value) {
            bundle.putString(key, value);
            return this;
        }

        public Builder setNotification(String body, String clickAction) {
            bundle.putString(KEY_BODY, body);
            bundle.putString(KEY_CLICK_ACTION, clickAction);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(new Bundle(bundle));
        }
    }
}
