/*
 * Drives the account screens under Robolectric against a backend started fresh for each test.
 * Every test builds real activities, types into their fields, taps views through Phone.tap and
 * waits with Phone.await until network answers have reached the main looper. SMS codes are read
 * back from the backend rather than from a phone, and navigation is checked through the intent
 * each activity starts. Tests that need a second login flow blank the stored token in between.
 */
package com.norvenia.jiayou.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvenia.jiayou.Phone;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.LoginUtils;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.UIManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import standin.Backend;

import static com.norvenia.jiayou.Phone.await;
import static com.norvenia.jiayou.Phone.login;
import static com.norvenia.jiayou.Phone.startBackend;
import static com.norvenia.jiayou.Phone.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account screens: login hub, SMS and password login, binding a phone to WeChat, the older login chain,
 * forgotten password and settings, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Some tests stop this backend mid-test so that the app's next call fails.
     */
    private Backend backend;

    @Before
    public void setUp() {
        // startBackend also points RetrofitUtil at the backend's URL, so it has to run before any
        // screen issues a call.
        backend = startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * setup() takes the activity through create, start and resume and makes it visible, so its
     * views are laid out before Phone.tap checks their size and position.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Phone.tap idles the looper before clicking; idling again afterwards runs whatever the click
     * posted, such as a started screen, a toast or a request.
     */
    private static void tap(Activity activity, int id) {
        Phone.tap(activity.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen that the activity started last, checked by class. */
    private static Intent next(Activity activity, Class<?> screen) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen can be checked only once. If nothing was started, the null intent makes this
        // throw.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the send-code view and returns the new code the stand-in sent to the mobile. */
    private String sendCode(Activity activity, int id, String mobile) throws Exception {
        // Reading the code before the tap lets the wait tell a newly sent code from one left over
        // for the same mobile. Objects.equals copes with the null returned before the first send.
        String before = backend.lastSmsCode(mobile);
        tap(activity, id);
        await(() -> !Objects.equals(backend.lastSmsCode(mobile), before));
        return backend.lastSmsCode(mobile);
    }

    private static void awaitFinish(Activity activity) throws Exception {
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    /** What the stand-in answers to a password login (0 = logged in). */
    private static int passwordLogin(String mobile, String password) {
        // The JSON is built by concatenation, so mobile and password must not contain quotes.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                "{\"mobile\":\"" + mobile + "\",\"password\":\"" + password + "\"}");
        // Skips the UI and blocks on the service's first answer, returning only its code; in these
        // tests 0 means accepted and 1 refused.
        return RetrofitUtil.setService().loginByPassWord(body).toBlocking().first().code;
    }

    /** What the UMeng SDK hands over once WeChat has signed a user in. */
    private static Map<String, String> wechat(String openid) {
        Map<String, String> map = new HashMap<>();
        map.put("openid", openid);
        // The unionid is derived from the openid, so repeated sign-ins with one openid hand over
        // identical maps.
        map.put("unionid", "union-" + openid);
        map.put("name", "微信用户");
        map.put("iconurl", "http://127.0.0.1/placeholder/wx.png");
        return map;
    }

    @Test
    public void loginHubOpensFromShowLoginAndLeadsToTheOtherLogins() {
        Application app = RuntimeEnvironment.getApplication();
        // showLogin is given the application context, so its started intent is read from the
        // application's shadow, not from an activity's.
        UIManager.showLogin(app);
        Intent hubIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), hubIntent.getComponent().getClassName());
        NewLoginActivity hub = start(NewLoginActivity.class, hubIntent);
        // Each login screen is started on its own from the intent the previous one sent, and
        // next() checks that intent's class.
        tap(hub, R.id.iv_login_by_other);
        next(hub, LoginByPwdOrMsgActivity.class);
        LoginByPwdOrMsgActivity sms = start(LoginByPwdOrMsgActivity.class);
        tap(sms, R.id.tv_login_by_pwd);
        next(sms, LoginByPwdActivity.class);
        tap(hub, R.id.iv_cancel);
        assertTrue(hub.isFinishing());
    }

    @Test
    public void oneKeyLoginFallsBackToSmsAndWechatLoginReenablesItsButton() {
        NewLoginActivity hub = start(NewLoginActivity.class);
        // Without READ_PHONE_STATE, one-key login toasts and falls back to the SMS screen. Once
        // the permission is granted, it toasts that mobile data is needed and falls back again.
        tap(hub, R.id.iv_login_by_phone);
        assertEquals("禁止该权限,一键登录功能不可用", ShadowToast.getTextOfLatestToast());
        next(hub, LoginByPwdOrMsgActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        tap(hub, R.id.iv_login_by_phone);
        assertEquals("一键登录需要您打开移动网络", ShadowToast.getTextOfLatestToast());
        next(hub, LoginByPwdOrMsgActivity.class);

        View wechat = hub.findViewById(R.id.tv_login_wechat);
        // Phone.tap is called without the extra idle so the button can be seen disabled before the
        // looper runs what the tap posted, after which it is clickable again.
        Phone.tap(wechat);
        assertFalse(wechat.isClickable());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(wechat.isClickable());
        assertFalse(hub.isFinishing());
    }

    @Test
    public void smsLoginStoresTheTokenAndClosesTheLoginScreens() throws Exception {
        NewLoginActivity hub = start(NewLoginActivity.class);
        LoginByPwdOrMsgActivity sms = start(LoginByPwdOrMsgActivity.class);
        type(sms, R.id.et_phone_number, "13700000001");
        // The code comes from the backend; after sending, the button shows a countdown and stays
        // disabled while it runs.
        type(sms, R.id.et_code, sendCode(sms, R.id.tv_get_code, "13700000001"));
        await(() -> text(sms, R.id.tv_get_code).startsWith("还剩"));
        assertFalse(sms.findViewById(R.id.tv_get_code).isEnabled());
        // A successful SMS login finishes this screen and the hub started before it, and leaves a
        // stored token.
        tap(sms, R.id.iv_login);
        awaitFinish(sms);
        assertTrue(hub.isFinishing());
        assertTrue(LoginUtils.isLogin());
    }

    @Test
    public void passwordLoginWithItsShowPasswordToggle() throws Exception {
        LoginByPwdOrMsgActivity sms = start(LoginByPwdOrMsgActivity.class);
        LoginByPwdActivity screen = start(LoginByPwdActivity.class);
        EditText password = screen.findViewById(R.id.et_code);
        // The eye toggles the field between a visible-password input type and text plus password,
        // and it starts in the hidden state.
        tap(screen, R.id.iv_show_pwd);
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        tap(screen, R.id.iv_show_pwd);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        type(screen, R.id.et_phone_number, "13800138000");
        type(screen, R.id.et_code, "123456");
        tap(screen, R.id.iv_login);
        awaitFinish(screen);
        assertTrue(sms.isFinishing());
        assertTrue(LoginUtils.isLogin());
    }

    @Test
    public void wechatLoginWithoutAPhoneBindsOneAndLogsInWithItAfterwards() throws Exception {
        NewLoginActivity hub = start(NewLoginActivity.class);
        // authListener is fed the map UMeng would deliver. peekNextStartedActivity is used in the
        // wait because it leaves the intent queued for next(). With no phone bound to the openid,
        // the hub opens the bind screen with the openid and nickname as extras.
        hub.authListener.onComplete(SHARE_MEDIA.WEIXIN, 0, wechat("wx-1"));
        await(() -> shadowOf(hub).peekNextStartedActivity() != null);
        Intent intent = next(hub, NewBindMobileActivity.class);
        assertEquals("wx-1", intent.getStringExtra("openid"));
        assertEquals("微信用户", intent.getStringExtra("nick_name"));

        NewBindMobileActivity bind = start(NewBindMobileActivity.class, intent);
        type(bind, R.id.et_phone_number, "13700000002");
        type(bind, R.id.et_code, sendCode(bind, R.id.tv_get_code, "13700000002"));
        tap(bind, R.id.bind_mobile);
        awaitFinish(bind);
        assertTrue(LoginUtils.isLogin());

        // With the token blanked, the second WeChat sign-in has to log in through the phone bound
        // above, and the hub then finishes with a success toast.
        SharedPreferencesUtil.put("token", "");
        NewLoginActivity again = start(NewLoginActivity.class);
        again.authListener.onComplete(SHARE_MEDIA.WEIXIN, 0, wechat("wx-1"));
        awaitFinish(again);
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        assertTrue(LoginUtils.isLogin());
    }

    @Test
    public void olderRegisterAndLoginByPasswordOrCode() throws Exception {
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.et_phone_or_account, "13700000003");
        type(register, R.id.et_code_or_pwd, sendCode(register, R.id.tv_get_code, "13700000003"));
        type(register, R.id.et_pwd, "abc123");
        tap(register, R.id.tv_login);
        awaitFinish(register);
        // The older screens report through result codes: register finishes with 1005, and both
        // password and code login finish with 1003.
        assertEquals(1005, shadowOf(register).getResultCode());
        assertTrue(LoginUtils.isLogin());

        SharedPreferencesUtil.put("token", "");
        LoginActivity byPassword = start(LoginActivity.class);
        type(byPassword, R.id.et_phone_or_account, "13700000003");
        type(byPassword, R.id.et_pwd, "abc123");
        tap(byPassword, R.id.tv_login);
        awaitFinish(byPassword);
        assertEquals(1003, shadowOf(byPassword).getResultCode());
        assertTrue(LoginUtils.isLogin());

        SharedPreferencesUtil.put("token", "");
        LoginActivity byCode = start(LoginActivity.class);
        // The type toggle switches to code login: its label changes and the code row appears, and
        // the code is then sent from tv_getcode_or_showpwd.
        tap(byCode, R.id.tv_login_type);
        assertEquals("密码登录", text(byCode, R.id.tv_login_type));
        assertEquals(View.VISIBLE, byCode.findViewById(R.id.ll_code).getVisibility());
        type(byCode, R.id.et_phone_or_account, "13700000003");
        type(byCode, R.id.et_code_or_pwd, sendCode(byCode, R.id.tv_getcode_or_showpwd, "13700000003"));
        tap(byCode, R.id.tv_login);
        awaitFinish(byCode);
        assertEquals(1003, shadowOf(byCode).getResultCode());
    }

    @Test
    public void olderLoginSaysSoWhenTheServerCannotBeReached() throws Exception {
        LoginActivity screen = start(LoginActivity.class);
        type(screen, R.id.et_phone_or_account, "13800138000");
        type(screen, R.id.et_pwd, "abc123");
        // The backend is stopped after the fields are filled, so the login request fails to
        // connect, the screen toasts a network error and stays open.
        backend.stop();
        tap(screen, R.id.tv_login);
        await(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void registerGetCodeComesBackAfterAFailedRequest() throws Exception {
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.et_phone_or_account, "13700000005");
        backend.stop();
        tap(register, R.id.tv_get_code);
        // A condition that is always true just idles until no call is in flight, meaning the
        // failed request has returned; the send-code view must then be enabled again so the user
        // can retry.
        await(() -> true);
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
        assertTrue(register.findViewById(R.id.tv_get_code).isEnabled());
    }

    @Test
    public void olderBindPhoneThenChangePhoneAndThePasswordScreensOpen() throws Exception {
        // The older bind screen takes the WeChat openid as an extra, and binding a phone with a
        // password also logs in.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindMobileActivity.class).putExtra("openid", "wx-2");
        BindMobileActivity bind = start(BindMobileActivity.class, intent);
        type(bind, R.id.et_phone_or_account, "13700000004");
        type(bind, R.id.et_code_or_pwd, sendCode(bind, R.id.tv_get_code, "13700000004"));
        type(bind, R.id.et_pwd, "pw1234");
        type(bind, R.id.et_pwd_again, "pw1234");
        tap(bind, R.id.tv_sure);
        awaitFinish(bind);
        assertTrue(LoginUtils.isLogin());

        ChangePhoneActivity change = start(ChangePhoneActivity.class);
        type(change, R.id.et_phone, "13700000005");
        type(change, R.id.et_code, sendCode(change, R.id.tv_get_code, "13700000005"));
        tap(change, R.id.tv_confirm);
        awaitFinish(change);
        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());
        // After the change, the old number is refused and the new one accepted with the same
        // password, so the account's number changed rather than a second account being created.
        assertEquals(1, passwordLogin("13700000004", "pw1234"));
        assertEquals(0, passwordLogin("13700000005", "pw1234"));

        // The two password screens only have to open without finishing themselves.
        assertFalse(start(SetPasswordActivity.class).isFinishing());
        assertFalse(start(SetNewPwdActivity.class).isFinishing());
    }

    @Test
    public void forgottenPasswordFromSettingsChangesIt() throws Exception {
        // A valid token is stored first; with an expired one the settings screen toasts a login
        // request, as the last test shows.
        login();
        PersonInfoAcivity settings = start(PersonInfoAcivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonInfoAcivity.class).putExtra("type", "1"));
        // This row opens the forgotten-password screen, which is started from the intent the row
        // sent.
        tap(settings, R.id.ll_zhizhang);
        ForgetPwdActivity forget = start(ForgetPwdActivity.class, next(settings, ForgetPwdActivity.class));
        type(forget, R.id.et_phone, "13800138000");
        type(forget, R.id.et_code, sendCode(forget, R.id.tv_get_code, "13800138000"));
        type(forget, R.id.et_pwd, "654321");
        tap(forget, R.id.tv_confirm);
        awaitFinish(forget);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The old password is now refused and the new one accepted.
        assertEquals(1, passwordLogin("13800138000", "123456"));
        assertEquals(0, passwordLogin("13800138000", "654321"));
    }

    @Test
    public void settingsShowTheUserCheckForUpdatesClearTheCacheAndBindOrUnbindWechat() throws Exception {
        login();
        PersonInfoAcivity settings = start(PersonInfoAcivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonInfoAcivity.class).putExtra("type", "1"));
        View root = settings.getWindow().getDecorView();
        // The profile text arrives from the backend after creation, so it is awaited before the
        // fixed labels are checked.
        await(() -> texts(root).contains("加油用户"));
        assertEquals("设置", text(settings, R.id.tv));
        assertEquals("13800138000", text(settings, R.id.tv_phone));
        assertEquals("微信授权", text(settings, R.id.tv_bind_wechat));

        // view1 checks for updates. First the backend reports the current version and a toast says
        // so; after setLatestVersion with false, a dialog shows with its cancel button visible.
        tap(settings, R.id.view1);
        await(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        backend.setLatestVersion("9.0", false);
        tap(settings, R.id.view1);
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals(View.VISIBLE, update.findViewById(R.id.iv_cancel).getVisibility());

        // Tapping the cache row clears the cache and shows 0k at once, with no wait.
        tap(settings, R.id.tv_cache);
        assertEquals("0k", text(settings, R.id.tv_cache));

        // Tapping the row while unbound only starts WeChat authorization, so the label stays until
        // authListener delivers the map. Tapping it again once bound asks for confirmation in a
        // dialog, and its submit button unbinds.
        tap(settings, R.id.ll_bind_wechat);
        assertEquals("微信授权", text(settings, R.id.tv_bind_wechat));
        settings.authListener.onComplete(SHARE_MEDIA.WEIXIN, 0, wechat("wx-3"));
        await(() -> text(settings, R.id.tv_bind_wechat).equals("已授权"));
        assertEquals("已授权", text(settings, R.id.tv_bind_wechat));
        tap(settings, R.id.ll_bind_wechat);
        Dialog unbind = ShadowDialog.getLatestDialog();
        assertTrue(texts(unbind.getWindow().getDecorView()).contains("你确定解绑微信?"));
        Phone.tap(unbind.findViewById(R.id.submit));
        await(() -> text(settings, R.id.tv_bind_wechat).equals("微信授权"));
        assertEquals("微信授权", text(settings, R.id.tv_bind_wechat));

        tap(settings, R.id.ll_dizhi);
        // The address row opens AddressActivity with type 1, and the privacy row opens the web
        // view with the protocol URL as an extra.
        assertEquals(1, next(settings, AddressActivity.class).getIntExtra("type", 0));
        tap(settings, R.id.ll_privacy);
        assertEquals("https://h5.company.example/protocol", next(settings, UrlWebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void wrongPhoneCodeOrPasswordAndAnExpiredTokenAreRefused() throws Exception {
        LoginByPwdOrMsgActivity sms = start(LoginByPwdOrMsgActivity.class);
        // A ten-digit number and an empty code are refused locally with an immediate toast, so no
        // await is needed; the wrong code goes to the backend and needs one.
        type(sms, R.id.et_phone_number, "1380013800");
        tap(sms, R.id.tv_get_code);
        assertEquals("手机号码格式不正确,请输入正确的手机号码格式", ShadowToast.getTextOfLatestToast());
        type(sms, R.id.et_phone_number, "13800138000");
        tap(sms, R.id.iv_login);
        assertEquals("验证码为空", ShadowToast.getTextOfLatestToast());
        type(sms, R.id.et_code, "000000");
        tap(sms, R.id.iv_login);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // After a refused login, the login button must be clickable again.
        assertTrue(sms.findViewById(R.id.iv_login).isClickable());

        LoginByPwdActivity screen = start(LoginByPwdActivity.class);
        type(screen, R.id.et_phone_number, "13800138000");
        type(screen, R.id.et_code, "wrong1");
        tap(screen, R.id.iv_login);
        await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.findViewById(R.id.iv_login).isClickable());
        assertFalse(screen.isFinishing());

        // A non-empty but unknown token counts as logged in locally until the profile request is
        // refused; that refusal toasts and ends the login.
        SharedPreferencesUtil.put("token", "expired");
        assertTrue(LoginUtils.isLogin());
        PersonInfoAcivity settings = start(PersonInfoAcivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonInfoAcivity.class).putExtra("type", "1"));
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginUtils.isLogin());
        // No profile came: the WeChat row waits for one.
        tap(settings, R.id.ll_bind_wechat);
        assertFalse(settings.isFinishing());
    }
}
