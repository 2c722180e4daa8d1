package com.velvelin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velvelin.base.App;
import com.velvelin.base.SplashActivity;
import com.velvelin.data.bean.requestbean.ShopLoginRequestBean;
import com.velvelin.data.bean.requestbean.VerifyCodeRequestBean;
import com.velvelin.main.MainActivity;
import com.velvelin.util.AesUtils;
import com.velvelin.util.DateUtils;
import com.velvelin.util.LoginPrefs;
import com.velvelin.util.net.CookieBitmap;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import stubserver.StubServer;

/** Runs the app from its start (SplashActivity) against the stand-in server, started in-process on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;
    private static Class<?> serverOwner;

    /** A fresh server (its seed) per test class; started inside the test, after the sandbox is set up. */
    @Before
    public void startServer() {
        if (serverOwner != getClass()) {
            if (server != null) {
                server.stop();
            }
            server = StubServer.start(0);
            serverOwner = getClass();
        }
        System.setProperty("velvelin.server", server.url());
    }

    /** App keeps one Toast in a static field; a new test has a new application, so it starts without one. */
    @Before
    public void forgetToast() throws Exception {
        java.lang.reflect.Field toast = App.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
    }

    /** Idles the main looper until the condition holds (requests run on a background thread). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000; // a slow machine's first request can take seconds
        while (System.currentTimeMillis() < end && !condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Launches the activity that the app started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the app and lets the 2-second splash pass. */
    protected static void startApp() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Logs in as the seed's shop account over HTTP, as the login screen does, and keeps the login. */
    protected static void saveLogin() throws Exception {
        String url = "http://shop-api.example/server/client/merchantInterface/";
        CookieBitmap captcha = HttpClient2.fetchBitmapWithCookie(url,
                RequestUtils.buildRequestJson("OTHER_IMAGE_CODE", new VerifyCodeRequestBean()));
        String date = DateUtils.now();
        String pwd = AesUtils.encryptAes("123456", date.substring(date.length() - 17, date.length() - 1));
        Map<String, String> params = new HashMap<>();
        params.put("json", RequestUtils.buildRequestJsonWithDate("AUTH_COMMON_LOGIN2",
                new ShopLoginRequestBean("admin", pwd, null, server.captchaFor(captcha.cookie)), date));
        params.put("cookie", captcha.cookie);
        String response = HttpClient2.sendRequest(new OkHttpClient(), url, "postJsonWithCookie", params);
        assertTrue(response, HttpClient2.isSuccessResponse(response));
        LoginPrefs.saveLoginInfo(response);
    }

    /** Starts the app with a saved login: the splash leads to MainActivity on the worktable tab. */
    protected static MainActivity startLoggedIn() throws Exception {
        saveLogin();
        startApp();
        return next(MainActivity.class);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text the view of this id shows. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The app's string resource. */
    protected static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * ButterKnife's click debounce is one static flag, set again by a post on the clicked view; a
     * dialog dismissed before its first frame never runs that post and would leave clicks off.
     */
    @Before
    public void enableClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** The first view under root (depth first) that passes the test, or null. */
    protected static View find(View root, Predicate<View> test) {
        if (test.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view under root that shows exactly this text, seen on screen or not, or null. */
    protected static View find(View root, String text) {
        return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** As find, but only a view that is shown (it and its parents visible, in a window). */
    protected static View shown(View root, String text) {
        return find(root, v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()));
    }

    /** Lays the view out on a tall screen (1080 x 8000 px), so that every row of a list binds. */
    protected static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 8000);
        return view;
    }

    /** Taps the view or, as a finger would, its nearest parent that takes taps, and runs what the tap posted. */
    protected static void tap(View view) {
        assertNotNull(view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown view under root with this text (or its nearest parent that takes taps). */
    protected static void clickText(View root, String text) {
        View view = shown(root, text);
        assertNotNull(text, view);
        tap(view);
    }

    /** Sets the open time picker's fields (year, month, day, hour, minute: those it shows, in order) and confirms. */
    protected static void pick(int... values) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<View> pickers = new ArrayList<>();
        find(dialog.getWindow().getDecorView(), v -> v instanceof NumberPicker && !pickers.add(v)); // collects them all
        for (int i = 0; i < values.length; i++) {
            ((NumberPicker) pickers.get(i)).setValue(values[i]);
        }
        confirmDialog();
    }

    /** Confirms the latest dialog with its positive button, once the frame that shows the dialog has passed. */
    protected static void confirmDialog() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
    }

    /** A record of the server's store: stored("messages", "4002") is message 4002. */
    protected static JsonObject stored(String map, String id) {
        return server.store().getAsJsonObject(map).getAsJsonObject(id);
    }

    protected static JsonObject order(String id) {
        return stored("orders", id);
    }

    protected static JsonObject car(String id) {
        return stored("cars", id);
    }

    protected static JsonObject shop() {
        return server.store().getAsJsonObject("shop");
    }

    /** The stored contract of the order, or null. */
    protected static JsonObject contractOf(String orderId) {
        return storedWith("contracts", "orderId", orderId);
    }

    /** The renter's stored gray-list entry, or null. */
    protected static JsonObject gray(String username) {
        return storedWith("grayList", "username", username);
    }

    /** The first record of the map whose field holds the value, or null. */
    private static JsonObject storedWith(String map, String field, String value) {
        for (String id : server.store().getAsJsonObject(map).keySet()) {
            if (stored(map, id).get(field).getAsString().equals(value)) {
                return stored(map, id);
            }
        }
        return null;
    }
}
