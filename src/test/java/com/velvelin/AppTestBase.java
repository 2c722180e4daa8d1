package com.velvelin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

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
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
}
