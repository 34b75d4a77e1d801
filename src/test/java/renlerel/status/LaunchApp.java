package renlerel.status;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.RequestQueue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Not a test (surefire's default includes skip it): starts the stub server and the app from its launcher activity,
 * taps the given view ids ("back" closes a dialog or presses back) and writes a screenshot of each screen to
 * target/screenshots. Run: mvn -q test -Dtest=LaunchApp -Dclicks=navigation_latest,imageView,back
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    static final AtomicInteger pending = new AtomicInteger();
    List<Activity> stack = new ArrayList<>();
    File dir = new File(System.getProperty("out", "target/screenshots"));
    int step;
    Toast toast;

    @Test
    public void launch() throws Exception {
        RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers", "w360dp-h640dp-xhdpi"));
        Application app = RuntimeEnvironment.getApplication();
        // the server listens where the app's native url() points (Maven property backend.url)
        StubServer server = StubServer.start(Uri.parse(App.getInstance().getBaseUrl()).getPort());
        App.getInstance().getRequestQueue().addRequestEventListener(new RequestQueue.RequestEventListener() {
            public void onRequestEvent(com.android.volley.Request<?> request, int event) {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) pending.incrementAndGet();
                if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) pending.decrementAndGet();
            }
        });
        // the person allowed storage when the app asked
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File[] old = dir.listFiles();
        for (int i = 0; old != null && i < old.length; i++) old[i].delete();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch);
        follow("start");
        // the splash waits 2 s, then LoadTask copies the database on a background thread and opens MainActivity
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSupport.waitFor(stack.get(0)::isFinishing);
        follow("splash");
        String clicks = System.getProperty("clicks", "");
        for (String name : clicks.isEmpty() ? new String[0] : clicks.split(",")) {
            Activity top = stack.get(stack.size() - 1);
            name = name.trim();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (name.equals("back") && dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            } else if (name.equals("back")) {
                top.onBackPressed();
            } else {
                View target = find(window(top), app.getResources().getIdentifier(name, "id", app.getPackageName()));
                if (target == null) throw new IllegalArgumentException("no view with id " + name + " on screen");
                // a tap reaches the nearest view that handles clicks
                while (!target.hasOnClickListeners() && target.getParent() instanceof View) target = (View) target.getParent();
                target.performClick();
            }
            follow(name);
        }
        server.stop();
    }

    /** Opens the activities the last step started, drops finished ones, and shoots the screen on top. */
    void follow(String name) throws Exception {
        for (int i = 0; i < 20; i++) {
            settle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                open(next);
                continue;
            }
            if (stack.size() == 1 || !stack.get(stack.size() - 1).isFinishing()) break;
            stack.remove(stack.size() - 1);
        }
        shot(window(stack.get(stack.size() - 1)), name);
        if (ShadowToast.getLatestToast() != toast && (toast = ShadowToast.getLatestToast()) != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    void open(Intent intent) throws Exception {
        Class<?> type = intent.getComponent() == null ? null : Class.forName(intent.getComponent().getClassName());
        if (type == null || !Activity.class.isAssignableFrom(type)) {
            System.out.println("started outside the app: " + intent);
            return;
        }
        stack.add(Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get());
    }

    /** Idles the main looper until Volley has answered and nothing more arrived for 0.6 s (at most 10 s). */
    static void settle() throws InterruptedException {
        for (int i = 0, quiet = 0; i < 500 && quiet < 30; i++) {
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            quiet = idle && pending.get() <= 0 ? quiet + 1 : 0;
            Thread.sleep(20);
        }
    }

    static View window(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    /** The first view with this id that shows on screen. */
    static View find(View view, int id) {
        if (view.getId() == id && view.isShown() && view.getGlobalVisibleRect(new Rect())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    void shot(View view, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        String screen = stack.get(stack.size() - 1).getClass().getSimpleName();
        File file = new File(dir, step++ + "-" + name + "-" + screen + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
