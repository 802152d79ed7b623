/*
 * Feedback form with a question, a phone number and a 3-column grid of picked images. onCreate
 * sets up GalleryFinal with a Glide image loader. The grid's add button asks for storage read
 * permission and then opens the single-image picker, whose results are appended to list and shown.
 * Submit validates both fields and sends a JSON body through the presenter. The body carries only
 * message and mobile. success() empties the form.
 */
package com.norvenia.jiayou.view.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.google.gson.Gson;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.adapter.GridImageAdapter;
import com.norvenia.jiayou.presenter.NewFeedBackPresenter;
import com.norvenia.jiayou.ui.FullyGridLayoutManager;
import com.norvenia.jiayou.util.CheckTextUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.widget.GlideImageLoader;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.functions.Action1;

public class NewFeedBackActivity extends BaseActivity {
    /**
     * Passed to the picker and returned as requestCode in the result callback.
     */
    private final int REQUEST_CODE_GALLERY = 1001;
    RecyclerView recyclerView;
    TextView tvSubmit;
    EditText etQuestion;
    EditText etPhone;
    private GridImageAdapter gridImageAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_feedback);
        ButterKnife.bind(this);
        ThemeConfig theme = new ThemeConfig.Builder().build();

        final NewFeedBackPresenter presenter = new NewFeedBackPresenter();
        presenter.attachView(this);

        cn.finalteam.galleryfinal.ImageLoader imageLoader = new GlideImageLoader();
        functionConfigBuilder = new FunctionConfig.Builder();
        // The 6-image multi-select cap is part of the global config set through GalleryFinal.init.
        config = functionConfigBuilder.setMutiSelectMaxSize(6).build();
        CoreConfig coreConfig = new CoreConfig.Builder(this, imageLoader, theme)
                .setFunctionConfig(config)
                .setNoAnimcation(true)
                .build();
        // init must run before the picker opens; it runs here, before any add tap can happen.
        GalleryFinal.init(coreConfig);
        recyclerView.setLayoutManager(new FullyGridLayoutManager(this, 3));
        gridImageAdapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                RxPermissions.getInstance(NewFeedBackActivity.this)
                        .request(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                // When permission is granted the single-image picker opens; when
                                // it is denied a toast appears and no picker opens.
                                if (aBoolean) {
                                    GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, mOnHanlderResultCallback);
                                } else {
                                    ToastUtils.showShort("缺少必要权限,相册无法打开");
                                }
                            }
                        });
            }
        });
        recyclerView.setAdapter(gridImageAdapter);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(etQuestion.getText().toString().trim())) {
                    ToastUtils.showShort("请输入你的问题");
                } else if (!CheckTextUtil.isMobileNO(etPhone.getText().toString().trim())) {
                    ToastUtils.showShort("手机号码格式不正确");
                } else {
                    // Gson turns the map into a JSON object with the keys message and mobile, the
                    // text of the two fields.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("message", etQuestion.getText().toString());
                    params.put("mobile", etPhone.getText().toString());
                    String json = new Gson().toJson(params);
                    // The JSON string is sent with a UTF-8 JSON content type.
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                    presenter.getKeyAndValue(body);
                }
            }
        });
    }


    private FunctionConfig config;
    private FunctionConfig.Builder functionConfigBuilder;
    /**
     * Accumulates picks across every gallery visit and is the list handed to the adapter by
     * setList.
     */
    List<PhotoInfo> list = new ArrayList<>();
    private File file;
    private String photoPath;

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // A null result is ignored; each success appends, so two picks of one image each leave
            // 2 entries.
            if (resultList != null) {
                list.addAll(resultList);
                gridImageAdapter.setList(list);
                gridImageAdapter.notifyDataSetChanged();
            }

        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };

    /**
     * Returns null for a null array; BitmapFactory also returns null when the bytes cannot be
     * decoded.
     */
    public Bitmap getBitmapFromByte(byte[] temp) {
        if (temp != null) {
            return BitmapFactory.decodeByteArray(temp, 0, temp.length);
        } else {
            return null;
        }
    }

    /**
     * 读取文件内容为字节数组
     */
    public static byte[] readStream(String path) throws Exception {
        //将输入流转换为字节输出流，再转换为字节数组
        FileInputStream inputStream = new FileInputStream(path);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // 1K的数据缓冲
        byte[] bs = new byte[1024];
        // 读取到的数据长度
        int len;
        // 开始读取
        while ((len = inputStream.read(bs)) != -1) {
            // Only len bytes are written, so the last partial read is not padded with stale buffer
            // bytes; a 2500-byte file reads as 1024, 1024 and 452.
            outputStream.write(bs, 0, len);
        }
        // 完毕，关闭所有流
        outputStream.close();
        inputStream.close();
        return outputStream.toByteArray();
    }


    /**
     * Resets both inputs and the picked images; once setList has run, clearing list in place
     * empties the grid after the notify.
     */
    public void success() {
        etQuestion.setText("");
        etPhone.setText("");
        list.clear();
        gridImageAdapter.notifyDataSetChanged();
        if (list.size() != 0) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    ToastUtils.showShort("提交成功");
                }
            }, 2000);
        } else {
            ToastUtils.showShort("提交成功");
        }
    }
}
