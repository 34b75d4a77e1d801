package renlerel.status;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

/**
 * Receives the Firebase token asked for by SplashActivity.registerFcmToken and sends it to the
 * server.
 */
class TokenCompleteListener implements OnCompleteListener<InstanceIdResult> {
    final SplashActivity activity;

    TokenCompleteListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<InstanceIdResult> task) {
        // getResult throws for a failed task, so a failure only logs.
        if (!task.isSuccessful()) {
            Log.d("fcm", "getInstanceId failed", task.getException());
            return;
        }
        activity.sendFcmUpdate(task.getResult().getToken());
    }
}
