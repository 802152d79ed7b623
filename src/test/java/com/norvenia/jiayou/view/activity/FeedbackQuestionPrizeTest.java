/*
 * Drives the feedback form, the question-and-answer screens and the prize-record list through
 * Robolectric against a local backend that each test starts in setUp and stops in tearDown.
 * Feedback tests open NewFeedBackActivity the way the app does, through the intent that
 * UIManager.showFeedback starts from another screen, then fill both fields and tap submit through
 * the submit helper. Assertions read toasts, adapter contents and what the backend recorded.
 * Several checks wait with await because network answers arrive on later looper turns.
 */
package com.norvenia.jiayou.view.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.ImageDecoder;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import standin.Backend;

import static com.norvenia.jiayou.Phone.await;
import static com.norvenia.jiayou.Phone.find;
import static com.norvenia.jiayou.Phone.login;
import static com.norvenia.jiayou.Phone.startBackend;
import static com.norvenia.jiayou.Phone.tap;
import static com.norvenia.jiayou.Phone.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback, the Q&A pages and the prize records. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackQuestionPrizeTest {
    /**
     * A fresh backend per test, so feedback and records stored by one test never reach another.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Robolectric's default (legacy) graphics shadow ImageDecoder's file-descriptor decoder only in its older forms, not
     * in SDK 35's (descriptor, length, animation, source) that setImageURI of a file reaches; this one reads the
     * descriptor as a stream, as ImageDecoder itself does when it cannot seek in it.
     */
    @Implements(value = ImageDecoder.class, isInAndroidSdk = false)
    public static class FileImageDecoder extends ShadowImageDecoder {
        /**
         * Replaces the native file-descriptor constructor and hands the work to the stream form of
         * nCreate, which the superclass shadow handles; the 16 * 1024 array is a 16384-byte read
         * buffer.
         */
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
                ImageDecoder.Source source) {
            return nCreate(new FileInputStream(fd), new byte[16 * 1024], preferAnimation, source);
        }
    }

    private static NewFeedBackActivity openFeedback() {
        // Any started activity can act as the caller, since only the next intent it starts is
        // read.
        SafeActivity caller = Robolectric.buildActivity(SafeActivity.class).setup().get();
        UIManager.showFeedback(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // Building from the captured intent gives the feedback screen whatever extras showFeedback
        // put in it.
        NewFeedBackActivity activity = Robolectric.buildActivity(NewFeedBackActivity.class, intent).setup().get();
        // Idling runs the work the screen posted during setup, so the form is ready when it is
        // returned.
        shadowOf(activity.getMainLooper()).idle();
        return activity;
    }

    /**
     * Both fields are set before the tap, so each call replaces whatever the previous call typed.
     */
    private static void submit(NewFeedBackActivity activity, String question, String phone) {
        activity.etQuestion.setText(question);
        activity.etPhone.setText(phone);
        tap(activity.tvSubmit);
    }

    @Test
    public void feedbackIsSentAndKeptThenTheFormClears() throws Exception {
        login();
        // Granting read access first lets the add-picture tile open the picker instead of showing
        // the missing-permission toast that the validation test checks.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        NewFeedBackActivity activity = openFeedback();
        // The label is found by its text, but the clickable tile is its parent.
        tap((View) find(activity.recyclerView, "添加图片").getParent());
        // No pictures are in storage here, so nothing is added and the adapter holds only the add
        // tile.
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());

        submit(activity, "油卡充值两天还没到账", "13912345678");
        // Submission is asynchronous; the fields are checked only after the success toast appears.
        await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", activity.etQuestion.getText().toString());
        assertEquals("", activity.etPhone.getText().toString());
        // The backend keys feedback by account; index 0 is the single entry this test sent.
        assertEquals("油卡充值两天还没到账", backend.feedback("13800138000").get(0).get("message").getAsString());
        assertEquals("13912345678", backend.feedback("13800138000").get(0).get("mobile").getAsString());
    }

    @Test
    @Config(shadows = FileImageDecoder.class)
    public void aPictureOnThePhoneIsAddedAsATile() throws Exception {
        // The image goes into the public Pictures directory so the picker that the add tile opens
        // has exactly one picture to return.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.copy(Paths.get("stubs/data/placeholder.png"), new File(pictures, "receipt.png").toPath());
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        NewFeedBackActivity activity = openFeedback();
        tap((View) find(activity.recyclerView, "添加图片").getParent());
        // Two children are expected: the new picture tile, then the add tile after it.
        await(() -> activity.recyclerView.getChildCount() == 2);
        ImageView tile = activity.recyclerView.getChildAt(0).findViewById(R.id.iv);
        // A tile that is shown and has a positive height has been laid out, not merely bound.
        assertTrue(tile.isShown() && tile.getHeight() > 0);
        // A BitmapDrawable means the file was decoded, which on this SDK goes through the
        // FileImageDecoder shadow.
        assertTrue(tile.getDrawable() instanceof BitmapDrawable);
    }

    /**
     * Runs without login and without the permission grant; the question is checked before the
     * phone, so each bad input gets its own toast in turn.
     */
    @Test
    public void feedbackChecksTheQuestionThePhoneAndThePhotoPermission() {
        NewFeedBackActivity activity = openFeedback();
        // A question of spaces alone counts as empty.
        submit(activity, "  ", "13912345678");
        assertEquals("请输入你的问题", ShadowToast.getTextOfLatestToast());
        // Ten digits, one short of the eleven-digit number accepted above, fails the phone check.
        submit(activity, "加油站不开发票", "1391234567");
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        tap((View) find(activity.recyclerView, "添加图片").getParent());
        assertEquals("缺少必要权限,相册无法打开", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void questionsOpenTheirAnswers() throws Exception {
        QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        // Rows load from the backend; waiting for a later entry makes sure the list is bound
        // before one row is tapped.
        await(() -> texts(activity.recyclerView).contains("如何申请退款？"));
        tap((View) find(activity.recyclerView, "油卡充值多久到账？").getParent());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The answer screen gets the question's id as a string extra.
        assertEquals("1", intent.getStringExtra("id"));

        QuestionInfoActivity info = Robolectric.buildActivity(QuestionInfoActivity.class, intent).setup().get();
        // The title comes from the intent, so it is set before any answer has loaded.
        assertEquals("油卡充值多久到账？", info.toolbar.getTitle().toString());
        await(() -> texts(info.recyclerView).contains("中石油油卡"));
        assertTrue(texts(info.recyclerView).contains("一般2小时内到账，需到加油站圈存后使用。"));
        assertTrue(texts(info.recyclerView).contains("中石化油卡"));
    }

    @Test
    public void prizeRecordsAreTheUsersOwn() throws Exception {
        // Prize records belong to the logged-in account, so login must come first.
        login();
        PraiseRecordActivity activity = Robolectric.buildActivity(PraiseRecordActivity.class).setup().get();
        await(() -> texts(activity.recyclerView).contains("10元加油券"));
        assertTrue(texts(activity.recyclerView).contains("车载手机支架"));
        assertTrue(texts(activity.recyclerView).contains("2024-05-01 10:20:00"));
        assertEquals(View.GONE, activity.tvEmpty.getVisibility());

        MediaType json = MediaType.parse("application/json");
        // Logs in as a second number through the app's own service; toBlocking().first() waits for
        // each reply, so the SMS code exists before lastSmsCode reads it.
        RetrofitUtil.setService().sendCode(RequestBody.create(json, "{\"mobile\":\"13912345678\"}")).toBlocking().first();
        String code = backend.lastSmsCode("13912345678");
        // With the second account's token stored, the next screen is expected to find no records.
        SharedPreferencesUtil.put("token", RetrofitUtil.setService().loginByCode(RequestBody.create(json,
                "{\"mobile\":\"13912345678\",\"code\":\"" + code + "\"}")).toBlocking().first().data.token);
        PraiseRecordActivity none = Robolectric.buildActivity(PraiseRecordActivity.class).setup().get();
        // An empty result hides the RecyclerView and shows tvEmpty in its place.
        await(() -> none.recyclerView.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, none.tvEmpty.getVisibility());
    }
}
