// Stand-in for SafetyNet (not available here): hands out the reCAPTCHA client.
package com.google.android.gms.safetynet;

import android.app.Activity;

public final class SafetyNet {
    public static SafetyNetClient getClient(Activity activity) {
        return new SafetyNetClient();
    }
}
