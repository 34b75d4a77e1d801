package renlerel.status;

/**
 * Posted by SplashActivity with a 2 second delay; starts the database copy, after which LoadTask
 * opens MainActivity.
 */
class SplashStartRunnable implements Runnable {
    final SplashActivity activity;

    SplashStartRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.new LoadTask().execute();
    }
}
