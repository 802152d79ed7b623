/*
 * Shows notice messages as rows with title, creation time, an unread marker and an optional
 * description. A tap on a notice with no url opens MessageDetailActivity with the notice id. A tap
 * on a notice with a url only passes the row position to the registered OnChangePackageListener,
 * so without a listener that tap does nothing. Data arrives through setData.
 */
package com.norvenia.jiayou.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.MessageBean;
import com.norvenia.jiayou.common.OnChangePackageListener;
import com.norvenia.jiayou.view.activity.MessageDetailActivity;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Null until setData is called, so getItemCount reports zero before then.
     */
    private List<MessageBean.DataBean.NoticeBean> dataBeanList;
    private OnChangePackageListener onChangePackageListener;
    private int type;

    public MessageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MessageViewHolder myHolder = (MessageViewHolder) holder;
        myHolder.tvName.setText(dataBeanList.get(position).getTitle());
        myHolder.tvTime.setText(dataBeanList.get(position).getCreate_at());
        // Only the value "1" counts as read. INVISIBLE hides the marker but keeps its space, so
        // rows stay aligned, and every other value shows the marker.
        if (dataBeanList.get(position).getIs_read().equals("1")) {
            myHolder.view.setVisibility(View.INVISIBLE);
        } else {
            myHolder.view.setVisibility(View.VISIBLE);
        }
        // The description row shows only when desc has text; a reused row hides the last one's.
        if (!TextUtils.isEmpty(dataBeanList.get(position).desc)) {
            myHolder.tvContent.setText(dataBeanList.get(position).desc);
            myHolder.tvContent.setVisibility(View.VISIBLE);
        } else {
            myHolder.tvContent.setVisibility(View.GONE);
        }
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty url means the message is shown in-app. Otherwise the host
                // decides what to do with it.
                if (TextUtils.isEmpty(dataBeanList.get(position).url)) {
                    Intent intent = new Intent(context, MessageDetailActivity.class);
                    intent.putExtra("id", dataBeanList.get(position).getId());
                    context.startActivity(intent);
                } else {
                    if (onChangePackageListener != null) {
                        // Only the position is passed, so the receiver must look the notice up in
                        // the same list the adapter shows.
                        onChangePackageListener.changeId(position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeanList == null ? 0 : dataBeanList.size();
    }


    /**
     * Looks up each row's views once when the row is inflated, so later binds only set values.
     */
    private class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvTime, tvContent, tvStatus;
        WebView webView;
        View view;

        public MessageViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            webView = (WebView) itemView.findViewById(R.id.webView);
            view = itemView.findViewById(R.id.view);
        }
    }

    /**
     * Needed before url notices can react to a tap. It may be set or replaced at any time, because
     * the click reads the field when it fires.
     */
    public void setOnChangePackageListener(OnChangePackageListener onChangePackageListener) {
        this.onChangePackageListener = onChangePackageListener;
    }

    /**
     * loadType 1 redraws every row; any other loadType (a later page, appended to the same list)
     * announces the rows as changed too. msgtype is only stored.
     */
    public void setData(int loadType, List<MessageBean.DataBean.NoticeBean> dataBeanLists, int msgtype) {
        // Both fields are replaced before the redraw, so the new rows bind against the new list.
        this.type = msgtype;
        this.dataBeanList = dataBeanLists;
        if (loadType == 1)
            notifyDataSetChanged();
        else {
            notifyDataSetChanged();
        }
    }
}
