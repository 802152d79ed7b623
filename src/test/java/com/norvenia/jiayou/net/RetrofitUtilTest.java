/*
 * Checks how RetrofitUtil's service carries the login token and a fetched key/value pair against a
 * backend started on a free port for each test. setUp must set the host property before any
 * service call so that requests reach that backend. tearDown stops it and clears the property, so
 * later tests don't fall through to a dead port.
 */
package com.norvenia.jiayou.net;

import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.bean.UserBean;
import com.norvenia.jiayou.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import standin.Backend;

import static org.junit.Assert.assertEquals;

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
        // Logs in the seeded account, where code 0 means success, and stores its token under
        // "token" for the calls that follow.
        Response<UserBean> login = RetrofitUtil.setService()
                .loginByPassWord(json("{\"mobile\":\"13800138000\",\"password\":\"123456\"}")).toBlocking().first();
        assertEquals(0, login.code);
        SharedPreferencesUtil.put("token", login.data.token);

        Response<Object> pair = RetrofitUtil.setService().getNeedValue().toBlocking().first();
        assertEquals(0, pair.code);
        // The answer is typed Response<Object>, so Gson hands the JSON object over as a Map and
        // key and value are read from it by name.
        Map<?, ?> data = (Map<?, ?>) pair.data;
        SharedPreferencesUtil.put("tokenKey", data.get("key"));
        SharedPreferencesUtil.put("tokenValue", data.get("value"));

        RequestBody card = json("{\"card_no\":\"1000113300012345678\",\"name\":\"张三\",\"mobile\":\"13800138000\"}");
        // The first add with a fresh pair is accepted with code 0.
        assertEquals(0, RetrofitUtil.setService().addOilCard(card).toBlocking().first().code);
        // The pair is spent: the same headers no longer pass.
        assertEquals(202, RetrofitUtil.setService().addOilCard(card).toBlocking().first().code);
    }
}
