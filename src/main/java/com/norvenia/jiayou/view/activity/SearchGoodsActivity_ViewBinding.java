/*
 * Binds the views of SearchGoodsActivity to its @BindView fields and clears them again. The
 * constructor looks up each id in source and casts it to the field's type, failing if a view is
 * missing or of another type. unbind nulls the same eight fields and then its own target, so a
 * second call throws IllegalStateException.
 */
package com.norvenia.jiayou.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchGoodsActivity_ViewBinding<T extends SearchGoodsActivity> implements Unbinder {
  /**
   * Activity whose fields were filled; null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  public SearchGoodsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup names its field in the message, so a missing or wrongly typed view can be traced
    // to it.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'ivSort'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefrshlayout = Utils.findRequiredViewAsType(source, R.id.smartRefrshlayout, "field 'smartRefrshlayout'", SmartRefreshLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.ivSearch = null;
    target.etName = null;
    target.tvSort = null;
    target.ivSort = null;
    target.recyclerView = null;
    target.smartRefrshlayout = null;
    target.tvSearch = null;

    this.target = null;
  }
}
