package com.norvenia.jiayou.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvenia.jiayou.R;

public class CategoryHolder extends BaseHolder {
    @BindView(R.id.tv)
    TextView categoryView;
    @BindView(R.id.iv)
    ImageView imageView;


    /**
     * Binds the views once in the constructor, so initData can run on every rebind.
     */
    public CategoryHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


    /**
     * res must be a drawable resource id, since it goes straight to setImageResource.
     */
    public void initData(String category, int res) {
        imageView.setImageResource(res);
        categoryView.setText(category);
    }
}
