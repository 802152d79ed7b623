/*
 * Lists saved delivery addresses with consignee, phone and full address, and appends a
 * default-address icon to the entry whose selected flag is "1". The edit icon opens
 * ChangeAddressActivity with the entry's id and the whole entry as Gson JSON. Tapping the row body
 * reports the position to OnChangePackageListener. The list passed to the constructor is the
 * adapter's only data source, since no setter replaces it.
 */
package com.norvenia.jiayou.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.NewAddressBean;
import com.norvenia.jiayou.common.OnChangePackageListener;
import com.norvenia.jiayou.view.activity.ChangeAddressActivity;

import java.util.List;

public class MyAddressAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Final, so the adapter always reads the list given at construction.
     */
    private final List<NewAddressBean.DataBean.ListBean> data;
    private OnChangePackageListener onChangePackageListener;
    public MyAddressAdapter(Context context, List<NewAddressBean.DataBean.ListBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyFirstViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.first_address, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyFirstViewHolder myHolder = (MyFirstViewHolder) holder;
// Selected "1" marks the default address, which gets the trailing icon. Any other value shows
// plain text.
if(data.get(position).getSelected().equals("1")){
    // The icon bitmap is decoded from resources on every bind of a default row.
    Bitmap bitmap=BitmapFactory.decodeResource(context.getResources(),R.mipmap.moren);
    ImageSpan imageSpan=new ImageSpan(context,bitmap);
    // The four characters of "icon" are only a placeholder. The span over indices 0 to 4 draws the
    // image in their place.
    SpannableString icon=new SpannableString("icon");
    // Parts are joined with no separator plus a trailing space before the icon, e.g. "A", "B",
    // "C", "D" give "ABCD " followed by the image.
    String address=data.get(position).getProvince()+data.get(position).getCity()+data.get(position).getDistrict()+data.get(position).getAddress()+" ";
    icon.setSpan(imageSpan,0,4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // The text is set first and the icon appended after, so only the appended part carries the
    // image span.
    myHolder.tvAddress.setText(address);
    myHolder.tvAddress.append(icon);

}else{
    myHolder.tvAddress.setText(data.get(position).getProvince() + data.get(position).getCity() + data.get(position).getDistrict() + data.get(position).getAddress());
}
        myHolder.tvName.setText(data.get(position).getConsignee());
        myHolder.tvPhone.setText(data.get(position).getMobile());
        myHolder.tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                // The entire bean is serialized, so the edit screen receives every field and not
                // just the id.
                String json = gson.toJson(data.get(position));
                Intent intent = new Intent(context, ChangeAddressActivity.class);
                intent.putExtra("id", data.get(position).getId());
                intent.putExtra("gson", json);
                context.startActivity(intent);
            }
        });
        myHolder.rlTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChangePackageListener != null) {
                    onChangePackageListener.changeId(position);
                }
            }
        });
    }

    public void setOnChangePackageListener(OnChangePackageListener onChangePackageListener) {
        this.onChangePackageListener = onChangePackageListener;
    }
    @Override
    public int getItemCount() {
        // Guards against a null list passed to the constructor.
        return data==null?0:data.size();
    }

    private class MyFirstViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvPhone, tvAddress, tvFirstName;
        ImageView tvChange;
        View rlTotal;

        public MyFirstViewHolder(View itemView) {
            super(itemView);
            tvFirstName = (TextView) itemView.findViewById(R.id.tv_first_name);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            tvChange = (ImageView) itemView.findViewById(R.id.tv_change);
            rlTotal = itemView.findViewById(R.id.rl_total);
        }
    }
}
