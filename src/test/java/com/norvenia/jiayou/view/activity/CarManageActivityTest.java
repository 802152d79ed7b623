/*
 * Robolectric tests for car management and violation lookup, run against a backend that setUp
 * starts and tearDown stops, with each test beginning logged in. addCar seeds cars by calling the
 * app's Retrofit service directly and blocking until it answers. Tests then open
 * CarManageActivity, CarAddActivity, CarBreakActivity, SearchCarActivity or LawbreakingActivity,
 * tap through them and poll screen texts or toasts. open returns the ActivityController so a test
 * can pause and resume the car list, which makes it show added or edited cars. Helpers pick a
 * plate prefix from a two-column dialog and a car model from a popup list.
 */
package com.norvenia.jiayou.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.net.RetrofitUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import standin.Backend;

import static com.norvenia.jiayou.Phone.await;
import static com.norvenia.jiayou.Phone.login;
import static com.norvenia.jiayou.Phone.pair;
import static com.norvenia.jiayou.Phone.startBackend;
import static com.norvenia.jiayou.Phone.tap;
import static com.norvenia.jiayou.Phone.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarManageActivityTest {
    /**
     * Created for each test and stopped in tearDown.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = startBackend();
        // login runs after the backend is up, so every test starts authenticated.
        login();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Adds a car on the stand-in as CarAddPresenter does: the request.json pair, then add.json. */
    private static void addCar(String city, String number, String type) {
        pair();
        // The JSON is built by concatenation without escaping, so arguments must be plain values
        // with no quotes or backslashes.
        String json = "{\"car_type\":\"" + type + "\",\"city\":\"" + city + "\",\"number\":\"" + number
                + "\",\"engine_number\":\"EN778899\",\"vin\":\"LSVCC2A40A1234567\"}";
        // Blocking on the first response ensures the car exists before any screen loads the list;
        // cars get ids in the order they are added.
        RetrofitUtil.setService().addCar(RequestBody.create(MediaType.parse("application/json"), json)).toBlocking().first();
    }

    /** The activity started with the intent, once its content shows the text. */
    private static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent, String text) throws Exception {
        // The controller is returned rather than the activity so callers can drive pause and
        // resume later.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        View root = controller.get().findViewById(android.R.id.content);
        // The load answers asynchronously, so this polls for the text and then asserts with the
        // screen texts as the message.
        await(() -> texts(root).contains(text));
        assertTrue(texts(root).toString(), texts(root).contains(text));
        return controller;
    }

    private static List<String> shown(Activity activity) {
        return texts(activity.findViewById(android.R.id.content));
    }

    private static View row(Activity activity, int position) {
        // Idling the main looper lets pending adapter updates lay out rows; getChildAt counts
        // attached children, so positions hold only while the list is unscrolled.
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(position);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void awaitToast(String text) throws Exception {
        // Waits because the toast may come from an asynchronous response.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Picks the entries of the two levels of the plate prefix picker (the OptionsPickerView stand-in's lists). */
    private static void pickPrefix(Activity activity, int province, int letter) {
        // The picker dialog opens on this tap with no wait, unlike the region picker in the
        // address tests.
        tap(activity.findViewById(R.id.view_province_selector));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The dialog's content holds a group whose last child is the row with the two columns,
        // province first, then letter.
        ViewGroup columns = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup row = (ViewGroup) columns.getChildAt(columns.getChildCount() - 1);
        ((ListView) row.getChildAt(0)).performItemClick(null, province, province);
        ((ListView) row.getChildAt(1)).performItemClick(null, letter, letter);
        // The second click completes the pick and must have closed the dialog.
        assertFalse(picker.isShowing());
    }

    /** Picks a car model in SearchCarActivity's drop-down. */
    private static void pickModel(SearchCarActivity search, int position) {
        // The arrow opens a PopupWindow, which is read from the application shadow as the latest
        // one shown.
        tap(search.findViewById(R.id.iv_bottom));
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv)).performItemClick(null, position, position);
    }

    @Test
    public void myCarsFromTheMineTabListAndDelete() throws Exception {
        addCar("京A", "12345", "02");
        addCar("浙A", "6789D", "01");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tv_mine));
        shadowOf(Looper.getMainLooper()).idle();
        tap(main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":3").getView()
                .findViewById(R.id.tv_car));
        CarManageActivity cars = open(CarManageActivity.class, shadowOf(main).getNextStartedActivity(), "浙A6789D").get();
        // Each car shows its plate as prefix plus number, its chassis and engine numbers and a
        // type label; the two cars give two different labels.
        assertTrue(shown(cars).containsAll(List.of("小型车", "京A12345", "LSVCC2A40A1234567", "EN778899", "大型车")));

        // Row 0 is the car added first.
        tap(row(cars, 0).findViewById(R.id.tv_delete));
        awaitToast("删除成功");
        // The delete answer arrives asynchronously, so this waits for the row to go before
        // checking the other car is still there.
        await(() -> !shown(cars).contains("京A12345"));
        assertFalse(shown(cars).contains("京A12345"));
        assertTrue(shown(cars).contains("浙A6789D"));
    }

    @Test
    public void aCarAddedWithThePrefixPickerThenEditedShowsInTheList() throws Exception {
        // The controller is kept so that pause then resume can make the list reload after the add
        // and edit screens finish.
        ActivityController<CarManageActivity> controller = Robolectric.buildActivity(CarManageActivity.class).setup();
        CarManageActivity cars = controller.get();
        tap(cars.findViewById(R.id.tv_add_car));
        CarAddActivity add = Robolectric.buildActivity(CarAddActivity.class, shadowOf(cars).getNextStartedActivity()).setup().get();
        // Province index 10 fills "浙" into the prefix, and letter index 1 is the letter that shows
        // as "B" in the plate below.
        pickPrefix(add, 10, 1);
        assertEquals("浙", ((TextView) add.findViewById(R.id.tv_provice)).getText().toString());
        // A hyphen makes the plate invalid; save stays clickable so the form can be sent again.
        type(add, R.id.et_card_number, "67-9d");
        type(add, R.id.et_checejia, "LSVCC2A40A7654321");
        type(add, R.id.et_fadong, "EN112233");
        tap(add.findViewById(R.id.tv_safe));
        awaitToast("请输入正确车牌号码");
        assertTrue(add.findViewById(R.id.tv_safe).isClickable());
        type(add, R.id.et_card_number, "6789d");
        tap(add.findViewById(R.id.tv_safe));
        awaitToast("添加成功");
        assertTrue(add.isFinishing());

        controller.pause().resume();
        // The typed lower-case "6789d" is listed upper-cased after the chosen prefix.
        await(() -> shown(cars).contains("浙B6789D"));
        assertTrue(shown(cars).containsAll(List.of("小型车", "浙B6789D", "LSVCC2A40A7654321", "EN112233")));
        tap(row(cars, 0));
        CarAddActivity edit = Robolectric.buildActivity(CarAddActivity.class, shadowOf(cars).getNextStartedActivity()).setup().get();
        assertEquals("LSVCC2A40A7654321", ((EditText) edit.findViewById(R.id.et_checejia)).getText().toString());
        assertEquals("EN112233", ((EditText) edit.findViewById(R.id.et_fadong)).getText().toString());
        // The edit form opens with the saved letter split back out of the plate.
        assertEquals("B", ((TextView) edit.findViewById(R.id.et_car_no)).getText().toString());
        // Changes the car type; saving then finishes the screen with no toast checked.
        tap(edit.findViewById(R.id.tv_type2));
        tap(edit.findViewById(R.id.tv_safe));
        await(edit::isFinishing);
        assertTrue(edit.isFinishing());

        controller.pause().resume();
        // After another resume the list shows the new type label with the other fields unchanged.
        await(() -> shown(cars).contains("大型车"));
        assertTrue(shown(cars).containsAll(List.of("大型车", "浙B6789D", "LSVCC2A40A7654321", "EN112233")));
    }

    @Test
    public void aCarsViolationsOpenFromItsRow() throws Exception {
        addCar("京A", "12345", "02");
        addCar("粤B", "11111", "02");
        CarManageActivity cars = open(CarManageActivity.class, new Intent(), "粤B11111").get();
        tap(row(cars, 0).findViewById(R.id.iv_search));
        Intent intent = shadowOf(cars).getNextStartedActivity();
        // The first car added is passed to the violations screen as car_id "1".
        assertEquals("1", intent.getStringExtra("car_id"));
        CarBreakActivity breaks = open(CarBreakActivity.class, intent, "机动车不按交通信号灯规定通行").get();
        assertTrue(shown(breaks).containsAll(List.of("罚款200元扣6分", "未处理", "已处理", "北京市海淀区中关村大街")));

        tap(row(cars, 1).findViewById(R.id.iv_search));
        CarBreakActivity none = Robolectric.buildActivity(CarBreakActivity.class, shadowOf(cars).getNextStartedActivity()).setup().get();
        // A car with no violations hides the list, so this waits for GONE and then checks the
        // empty view is visible.
        await(() -> none.findViewById(R.id.recyclerView).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void aBoundCarsViolationsAreQueriedAndListed() throws Exception {
        // The user's query data is fetched and serialized with Gson into the "json" extra that
        // SearchCarActivity reads; before any query the screen shows "添加车辆".
        String user = new Gson().toJson(RetrofitUtil.setService().queryWeizhang().toBlocking().first());
        SearchCarActivity search = open(SearchCarActivity.class, new Intent().putExtra("json", user), "添加车辆").get();
        // The plate is typed in lower case; the second screen shows it as "京A12345".
        type(search, R.id.et_number, "京a12345");
        pickModel(search, 0);
        type(search, R.id.et_chejia, "LSVCC2A40A1234567");
        type(search, R.id.et_fadong, "EN778899");
        tap(search.findViewById(R.id.tv_logout));
        // The next screen starts only after the query answers, so this waits for the started
        // Intent.
        await(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent list = shadowOf(search).getNextStartedActivity();
        assertEquals(LawbreakingActivity.class.getName(), list.getComponent().getClassName());
        open(LawbreakingActivity.class, list, "北京市朝阳区建国路与东三环路口");

        // Fetched again after the first query; the screen now shows "违章查询" and opens prefilled
        // with the bound car's type and plate.
        String bound = new Gson().toJson(RetrofitUtil.setService().queryWeizhang().toBlocking().first());
        SearchCarActivity again = open(SearchCarActivity.class, new Intent().putExtra("json", bound), "违章查询").get();
        assertEquals("小型车", ((TextView) again.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("京A12345", ((EditText) again.findViewById(R.id.et_number)).getText().toString());
        // LawbreakingActivity with type 1 reads the "jsones" extra in place of a fresh query.
        open(LawbreakingActivity.class, new Intent().putExtra("type", 1).putExtra("jsones", bound), "罚款100元扣0分");
    }

    @Test
    public void theCarFormsCheckTheirFieldsAndAPlateWithoutViolationsSaysSo() throws Exception {
        CarAddActivity add = Robolectric.buildActivity(CarAddActivity.class).setup().get();
        View save = add.findViewById(R.id.tv_safe);
        type(add, R.id.et_card_number, "1234");
        tap(save);
        // The first plate check rejects this 4-digit number with the toast text asserted here.
        assertEquals("请输入争取车牌号码", ShadowToast.getTextOfLatestToast());
        // With this radio button chosen, a 5-digit number is rejected and "D12345" passes on to
        // the chassis check.
        tap(add.findViewById(R.id.radioButton3));
        type(add, R.id.et_card_number, "12345");
        tap(save);
        assertEquals("请输入正确车牌号码", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_card_number, "D12345");
        // "LSV12" is rejected and "LSV123" passes this check; "EN12" is then rejected as an engine
        // number.
        type(add, R.id.et_checejia, "LSV12");
        tap(save);
        assertEquals("请输入正确的车架号", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_checejia, "LSV123");
        type(add, R.id.et_fadong, "EN12");
        tap(save);
        assertEquals("请输入正确的发动机号", ShadowToast.getTextOfLatestToast());

        SearchCarActivity search = Robolectric.buildActivity(SearchCarActivity.class).setup().get();
        type(search, R.id.et_number, "粤B12345");
        tap(search.findViewById(R.id.tv_logout));
        // With the chassis and engine fields empty, the submit tap gives the "请输入车牌号码" toast.
        assertEquals("请输入车牌号码", ShadowToast.getTextOfLatestToast());
        type(search, R.id.et_chejia, "LSVCC2A40A1234567");
        type(search, R.id.et_fadong, "EN778899");
        tap(search.findViewById(R.id.tv_logout));
        // All text fields are filled but no model is chosen yet.
        awaitToast("请选择车辆类型");
        pickModel(search, 1);
        tap(search.findViewById(R.id.tv_logout));
        // Model index 1 with this plate finds nothing, so a toast is shown and no screen starts.
        awaitToast("查不到你的违章记录");
        assertNull(shadowOf(search).getNextStartedActivity());
    }
}
