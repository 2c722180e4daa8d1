/*
 * Drives the account screens end to end under Robolectric, against the fake server from
 * AppTestBase. It checks toasts, screen changes and the server's stored account. Each test starts
 * the app or a logged-in main screen, types into the real views, clicks, and uses waitUntil for
 * the replies that arrive later. A shop login gets its captcha answer from the server through the
 * cookie the login screen keeps as the captcha image's tag.
 */
package com.velvelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velvelin.account.ChangePwdActivity;
import com.velvelin.account.FindPasswordActivity;
import com.velvelin.account.LoginActivity;
import com.velvelin.account.PhoneBindActivity;
import com.velvelin.customview.LoginInputLayout;
import com.velvelin.main.MainActivity;
import com.velvelin.util.LoginPrefs;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AccountJobsTest extends AppTestBase {
    /**
     * The seed account's phone. It receives the SMS codes and is shown as the bind screen's old
     * number.
     */
    private static final String PHONE = "13800138000";

    /** The jobs here change the seed account; each test starts from it. */
    @Before
    public void resetAccount() {
        // 123456 is the password the successful shop logins use.
        account().addProperty("password", "123456");
        account().addProperty("phone", PHONE);
    }

    @Test
    public void shopLoginChecksFieldsAndPasswordThenOpensMain() {
        LoginActivity login = loginScreen();
        // With empty fields the phone prompt appears without a request, so no wait is needed.
        click(login, R.id.tv_login_shopLoginFragment);
        assertEquals("请输入手机号", toast());
        // The wrong password comes first and then the right one, on the same screen. The failed
        // attempt reloads the captcha, and shopLogin waits for the new one.
        shopLogin(login, "admin", "000000", "用户名或密码错误");
        shopLogin(login, "admin", "123456", "登录成功");
        next(MainActivity.class);
        // The saved login reply carries the token under RESPONSE.BODY.TOKEN, and the server's
        // tokens map must hold "1" for that token.
        String token = new JsonParser().parse(LoginPrefs.getLoginInfo()).getAsJsonObject()
                .getAsJsonObject("RESPONSE").getAsJsonObject("BODY").get("TOKEN").getAsString();
        assertEquals("1", server.store().getAsJsonObject("tokens").get(token).getAsString());
    }

    @Test
    public void wrongCaptchaShowsMessageAndReloadsIt() {
        LoginActivity login = loginScreen();
        // The tag holds the captcha cookie. Comparing it before and after shows that the captcha
        // was fetched again.
        Object cookie = login.findViewById(R.id.iv_verify_shopLoginFragment).getTag();
        input(login, R.id.item_id_shopLoginFragment, "admin");
        input(login, R.id.item_pwd_shopLoginFragment, "123456");
        text(login, R.id.et_verifyCode_shopLoginFragment, "0000");
        click(login, R.id.tv_login_shopLoginFragment);
        waitUntil(() -> "验证码错误".equals(toast()));
        waitUntil(() -> login.findViewById(R.id.iv_verify_shopLoginFragment).getTag() != null);
        assertFalse(cookie.equals(login.findViewById(R.id.iv_verify_shopLoginFragment).getTag()));
        // A failed captcha leaves no login info saved.
        assertNull(LoginPrefs.getLoginInfo());
    }

    @Test
    public void unknownTokenSendsBackToLogin() throws Exception {
        MainActivity main = startLoggedIn();
        // Emptying the server's token map makes the logged-in token unknown, so the next request
        // is rejected.
        server.store().getAsJsonObject("tokens").entrySet().clear();
        PhoneBindActivity bind = openFromMy(main, R.id.item_phoneNumber_MyFragment, PhoneBindActivity.class);
        // The code request is the next authenticated request here. Its rejection is what clears
        // the saved login.
        click(bind, R.id.tv_verify_PhoneBindActivity);
        waitUntil(() -> LoginPrefs.getLoginInfo() == null);
        next(LoginActivity.class);
    }

    @Test
    public void phoneLoginWithSmsCode() {
        LoginActivity login = loginScreen();
        View shopForm = login.findViewById(R.id.tv_login_shopLoginFragment);
        View phoneForm = login.findViewById(R.id.tv_login_PhoneLoginFragment);
        // Switches to the phone form and back to check that exactly one form is shown, then
        // switches again for the rest of the test.
        click(login, R.id.nb_smsLogin_shopLoginFragment);
        assertTrue(phoneForm.isShown() && !shopForm.isShown());
        click(login, R.id.tv_shopLogin_PhoneLoginFragment);
        assertTrue(shopForm.isShown() && !phoneForm.isShown());
        click(login, R.id.nb_smsLogin_shopLoginFragment);

        // Without a phone, the code request is refused on the spot.
        click(login, R.id.tv_getVerify_PhoneLoginFragment);
        assertEquals("请输入手机号", toast());
        text(login, R.id.et_phone_PhoneLoginFragment, PHONE);
        click(login, R.id.tv_getVerify_PhoneLoginFragment);
        waitUntil(() -> "验证码发送成功".equals(toast()));
        TextView sendCode = login.findViewById(R.id.tv_getVerify_PhoneLoginFragment);
        assertFalse(sendCode.isEnabled());
        assertTrue(sendCode.getText().toString().endsWith("秒重新发送"));
        // Idling the main looper for 61 seconds runs the countdown to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(sendCode.isEnabled());

        text(login, R.id.et_smsVerify_PhoneLoginFragment, server.lastVerifyCode(PHONE, "2005"));
        click(login, R.id.tv_login_PhoneLoginFragment);
        waitUntil(() -> "登录成功".equals(toast()));
        next(MainActivity.class);
        // After the login the server returns no code for this phone and kind any more, so a code
        // works only once.
        assertNull(server.lastVerifyCode(PHONE, "2005"));
    }

    @Test
    public void findPasswordSetsTheNewOne() {
        LoginActivity login = loginScreen();
        click(login, R.id.tv_changePw_showLoginFragment);
        FindPasswordActivity find = next(FindPasswordActivity.class);
        // A phone containing a letter fails the format check before any request is sent.
        text(find, R.id.et_phone_FindPasswordActivity, "15a38001380");
        click(find, R.id.tv_getVerify_FindPasswordActivity);
        assertEquals(str(R.string.please_input_right_phone), toast());
        text(find, R.id.et_phone_FindPasswordActivity, PHONE);
        click(find, R.id.tv_getVerify_FindPasswordActivity);
        waitUntil(() -> "验证码发送成功".equals(toast()));
        text(find, R.id.et_shopNumber_FindPasswordActivity, "8001");
        text(find, R.id.et_verify_FindPasswordActivity, server.lastVerifyCode(PHONE, "2002"));
        text(find, R.id.et_newPassword_FindPasswordActivity, "654321");
        click(find, R.id.tv_confirm_FindPasswordActivity);
        // The confirm field is still empty, so the first confirm stops at its prompt.
        assertEquals("请输入确认密码", toast());
        text(find, R.id.et_confirmPassword_FindPasswordActivity, "654321");
        click(find, R.id.tv_confirm_FindPasswordActivity);
        // The screen finishing marks the reset as done, and the toast is read after it.
        waitUntil(find::isFinishing);
        assertEquals("密码重置成功", toast());

        // The login screen is still open. On it the old password now fails and the new one works.
        shopLogin(login, "admin", "123456", "用户名或密码错误");
        shopLogin(login, "admin", "654321", "登录成功");
    }

    @Test
    public void changePasswordChecksTheOldOne() throws Exception {
        ChangePwdActivity change = openFromMy(startLoggedIn(), R.id.item_changePwd_MyFragment, ChangePwdActivity.class);
        // With an empty form, the old-password prompt appears without a request.
        click(change, R.id.tv_confirm_ChangePwdActivity);
        assertEquals("请输入原密码", toast());
        text(change, R.id.et_oldPwd_ChangePwdActivity, "000000");
        text(change, R.id.et_newPwd_ChangePwdActivity, "654321");
        click(change, R.id.tv_confirm_ChangePwdActivity);
        // The server checks the old password, so this error arrives only after a reply.
        waitUntil(() -> "原密码错误".equals(toast()));
        text(change, R.id.et_oldPwd_ChangePwdActivity, "123456");
        click(change, R.id.tv_confirm_ChangePwdActivity);
        waitUntil(change::isFinishing);
        assertEquals("密码修改成功", toast());
        // The server's account now holds the new password. The @Before method sets it back for the
        // next test.
        assertEquals("654321", account().get("password").getAsString());
    }

    @Test
    public void bindPhoneShowsTheNewPhoneOnMyTab() throws Exception {
        MainActivity main = startLoggedIn();
        PhoneBindActivity bind = openFromMy(main, R.id.item_phoneNumber_MyFragment, PhoneBindActivity.class);
        assertEquals(PHONE, ((TextView) bind.findViewById(R.id.tv_oldPhone_PhoneBindActivity)).getText().toString());
        click(bind, R.id.tv_confirm_PhoneBindActivity);
        // Confirming without a code fails before anything is sent.
        assertEquals("请输入验证码", toast());
        click(bind, R.id.tv_verify_PhoneBindActivity);
        waitUntil(() -> "验证码发送成功".equals(toast()));
        text(bind, R.id.et_phone_PhoneBindActivity, "13900139000");
        // The code is sent to the old phone, while the new number goes into the phone field.
        text(bind, R.id.et_verify_PhoneBindActivity, server.lastVerifyCode(PHONE, "2007"));
        click(bind, R.id.tv_confirm_PhoneBindActivity);
        waitUntil(bind::isFinishing);
        assertEquals("13900139000", account().get("phone").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // The result is handed to main through its shadow. The My tab's phone item must then show
        // the new number.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertNotNull(find(main.findViewById(R.id.item_phoneNumber_MyFragment), "13900139000"));
    }

    @Test
    public void logoutAsksThenClearsLogin() throws Exception {
        MainActivity main = startLoggedIn();
        click(main, R.id.nb_my_MainActivity);
        click(main, R.id.tv_logout_MyFragment);
        // Logout first asks in a dialog, and nothing is cleared until confirmDialog accepts it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        confirmDialog();
        assertNull(LoginPrefs.getLoginInfo());
        next(LoginActivity.class);
    }

    /**
     * The account object inside the server's store. Changes made to it change what the server
     * checks.
     */
    private static JsonObject account() {
        return server.store().getAsJsonObject("account");
    }

    /** The login screen from the app's start, once its captcha has loaded. */
    private static LoginActivity loginScreen() {
        startApp();
        LoginActivity login = next(LoginActivity.class);
        // The tag is set once the captcha has loaded, and shopLogin needs it to look up the
        // answer.
        waitUntil(() -> login.findViewById(R.id.iv_verify_shopLoginFragment).getTag() != null);
        return login;
    }

    /** Logs in on the shop form with the captcha shown and waits for the toast; a failure reloads the captcha. */
    private static void shopLogin(LoginActivity login, String user, String pwd, String expected) {
        View captcha = login.findViewById(R.id.iv_verify_shopLoginFragment);
        waitUntil(() -> captcha.getTag() != null);
        input(login, R.id.item_id_shopLoginFragment, user);
        input(login, R.id.item_pwd_shopLoginFragment, pwd);
        // captchaFor gives the answer for the cookie in the tag, so the captcha passes and the
        // user name and password decide the result.
        text(login, R.id.et_verifyCode_shopLoginFragment, server.captchaFor((String) captcha.getTag()));
        click(login, R.id.tv_login_shopLoginFragment);
        waitUntil(() -> expected.equals(toast()));
    }

    /**
     * Opens the My tab, clicks the item and returns the activity that the click started.
     */
    private static <T extends Activity> T openFromMy(MainActivity main, int item, Class<T> type) {
        click(main, R.id.nb_my_MainActivity);
        click(main, item);
        return next(type);
    }

    /**
     * Login inputs are compound views that take their text through setInputText. Plain text fields
     * use text below.
     */
    private static void input(Activity activity, int id, String value) {
        ((LoginInputLayout) activity.findViewById(id)).setInputText(value);
    }

    private static void text(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }
}
