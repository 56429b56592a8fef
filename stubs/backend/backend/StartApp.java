/*
 * The start command (see README): runs the app in its host, Robolectric, the way Android does. It
 * resolves the launcher activity from the manifest, starts it, runs the main looper, follows each
 * activity that the app starts, and saves a PNG screenshot of each screen it reaches (and of each
 * dialog shown over it) into target/screens, printing each screen's class. The backend stand-in
 * answers from the data folder stubs/backend/data (or -Dstart.data=<folder>).
 */
package backend;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Paths;

import okhttp3.OkHttpClient;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final int MAX_SCREENS = 20;

    @Test
    public void start() throws Exception {
        String data = System.getProperty("start.data", "stubs/backend/data");
        try (BackendStandIn server = new BackendStandIn(Paths.get(data).toAbsolutePath()).start()) {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            ResolveInfo launcher = app.getPackageManager().queryIntentActivities(intent, 0).get(0);
            intent.setClassName(app, launcher.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            File dir = new File("target/screens");
            dir.mkdirs();
            // Unlike Android, this loop builds each started activity fresh from its intent and
            // never pauses or stops the one before it. It follows started intents without user
            // input and ends after MAX_SCREENS screens or when nothing more was started.
            for (int n = 1; intent != null && n <= MAX_SCREENS; n++) {
                Activity activity = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                        .setup().get();
                settle();
                String name = String.format("%02d-%s", n, activity.getClass().getSimpleName());
                System.out.println("screen " + n + ": " + activity.getClass().getName());
                save(activity.getWindow().getDecorView(), new File(dir, name + ".png"));
                int d = 0;
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    if (dialog.isShowing()) {
                        System.out.println("  dialog over it: " + dialog.getClass().getName());
                        save(dialog.getWindow().getDecorView(), new File(dir, name + "-dialog" + (++d) + ".png"));
                    }
                }
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
    }

    /** Runs the main looper until no request of the app is under way and nothing is queued. */
    public static void settle() {
        OkHttpClient client;
        try {
            Class<?> utils = Class.forName("com.jalrazo.drug.mall.network.okhttp.OKhttpUtils");
            Field field = utils.getDeclaredField("client");
            field.setAccessible(true);
            client = (OkHttpClient) field.get(utils.getMethod("getInstance").invoke(null));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 500; i++) {
            looper.idle();
            // A call answers on the main looper before it stops counting as running.
            if (client.dispatcher().runningCallsCount() == 0 && client.dispatcher().queuedCallsCount() == 0
                    && looper.isIdle()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("requests still under way");
    }

    private static void save(View view, File file) throws IOException {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
