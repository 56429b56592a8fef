package com.jalrazo.drug.mall;

import android.app.Activity;
import android.content.Intent;

import com.jalrazo.drug.mall.application.MyApplication;
import com.jalrazo.drug.mall.entity.StoreBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import backend.BackendStandIn;
import backend.StartApp;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the app runs in Robolectric against the backend stand-in, which answers
 * from the files a test gives with answer().
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    /**
     * A new folder for each test, so no test sees another test's answers.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected BackendStandIn server;
    /**
     * Filled only by start(), so activities made another way are not torn down.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() throws IOException, ReflectiveOperationException {
        // Screens of earlier tests stay subscribed to the app's static bus: start from a new one.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // The field is static, so the instance argument is null; EventBus.getDefault() then builds
        // a new bus.
        bus.set(null, null);
        server = new BackendStandIn(folder.getRoot().toPath()).start();
    }

    /** Ends the screens a test started, so that none stays subscribed to later tests' events. */
    @After
    public void stopServer() throws IOException {
        for (ActivityController<?> controller : started) {
            try {
                // The lifecycle is run in Android's order; a screen the test already finished may
                // throw, and that is ignored.
                controller.pause().stop().destroy();
            } catch (RuntimeException | AssertionError ignored) {
                // already finished or destroyed by the test
            }
        }
        server.close();
    }

    /** The stand-in answers path (e.g. "/blade-user/getTenantId") with this JSON. */
    protected void answer(String path, String json) throws IOException {
        // "/blade-user/getTenantId" becomes <root>/blade-user/getTenantId.json. Dropping the
        // leading slash keeps resolve inside the folder, since an absolute path would replace the
        // root.
        Path file = folder.getRoot().toPath().resolve(path.substring(1) + ".json");
        // The parent folders are created so that nested API paths can be written.
        Files.createDirectories(file.getParent());
        Files.write(file, json.getBytes(StandardCharsets.UTF_8));
    }

    /** {"code":200,"success":true,"msg":"操作成功","data":<data>} */
    protected static String ok(String data) {
        // data is inserted as raw JSON: ok("null") gives a null data field, and string values must
        // carry their own quotes.
        return "{\"code\":200,\"success\":true,\"msg\":\"操作成功\",\"data\":" + data + "}";
    }

    /** Runs the main looper until no request is under way and nothing more is queued. */
    protected void settle() {
        StartApp.settle();
    }

    /** A signed-in user of tenant 104704 ordering for store "s1". */
    protected void signIn() {
        // The session is set straight on the application singleton, with no sign-in request, so
        // tests need no login answers.
        MyApplication app = MyApplication.getInstance();
        app.setToken("token-1");
        app.setRefreshToken("refresh-1");
        app.setTenantId("104704");
        app.setCurStore(new com.google.gson.Gson().fromJson(
                "{\"id\":\"s1\",\"enterpriseName\":\"示例药房\",\"auditStatus\":\"4\"}", StoreBean.class));
    }

    /** Starts the activity as Android does (create, start, resume, visible) and lets it load. */
    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        started.add(controller);
        // setup() runs create, start, post-create, resume and visible, and settling then lets the
        // screen's first requests finish.
        T activity = controller.setup().get();
        settle();
        return activity;
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The next activity the app started, or null. */
    protected Intent nextStarted() {
        // Each call takes one intent off the queue; when the queue is empty it returns null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The requests the app sent to path. */
    protected List<RecordedRequest> sent(String path) {
        // Only the requests recorded for this path are returned.
        return server.requests(path);
    }
}
