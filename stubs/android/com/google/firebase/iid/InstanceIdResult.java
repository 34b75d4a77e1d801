// Stand-in for Firebase Instance ID (not available here): this install's id and push token.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
