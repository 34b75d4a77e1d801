package renlerel.status;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Shared by the tests: the stub server on the address App.url() returns, and time for queued work. */
final class TestSupport {
    static StubServer server;

    static void startServer() {
        if (server == null) server = StubServer.start(8089);
    }

    /** Idles the main looper until the condition holds (Volley, Glide and AsyncTask post from other threads). */
    static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return false;
    }
}
