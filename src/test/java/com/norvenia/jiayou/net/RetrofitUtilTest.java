package com.norvenia.jiayou.net;

import android.os.Looper;

import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.bean.UserBean;
import com.norvenia.jiayou.presenter.AddOilCardPresenter;
import com.norvenia.jiayou.view.activity.AddOilCardActivity;
import com.norvenia.jiayou.util.LoginUtils;
import com.norvenia.jiayou.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RetrofitUtilTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start(0);
        System.setProperty(RetrofitUtil.HOST_PROPERTY, backend.url());
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty(RetrofitUtil.HOST_PROPERTY);
    }

    private static RequestBody json(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    @Test
    public void sendsTokenAndTheFetchedPairOnce() {
        Response<UserBean> login = RetrofitUtil.setService()
                .loginByPassWord(json("{\"mobile\":\"13800138000\",\"password\":\"123456\"}")).toBlocking().first();
        assertEquals(0, login.code);
        SharedPreferencesUtil.put("token", login.data.token);

        Response<Object> pair = RetrofitUtil.setService().getNeedValue().toBlocking().first();
        assertEquals(0, pair.code);
        Map<?, ?> data = (Map<?, ?>) pair.data;
        SharedPreferencesUtil.put("tokenKey", data.get("key"));
        SharedPreferencesUtil.put("tokenValue", data.get("value"));

        RequestBody card = json("{\"card_no\":\"1000113300012345678\",\"name\":\"张三\",\"mobile\":\"13800138000\"}");
        assertEquals(0, RetrofitUtil.setService().addOilCard(card).toBlocking().first().code);
        // The pair is spent: the same headers no longer pass.
        assertEquals(202, RetrofitUtil.setService().addOilCard(card).toBlocking().first().code);
    }

    @Test
    public void expiredTokenIsClearedByThePresenter() {
        SharedPreferencesUtil.put("token", "expired");
        assertTrue(LoginUtils.isLogin());

        AddOilCardPresenter presenter = new AddOilCardPresenter();
        // A failed key fetch hands the confirm button back to the screen.
        presenter.attachView(Robolectric.buildActivity(AddOilCardActivity.class).setup().get());
        presenter.getValueAndKey("1000113300012345678", 0, "张三", "13800138000");

        long end = System.currentTimeMillis() + 5000;
        while (LoginUtils.isLogin() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(LoginUtils.isLogin());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
