/*
 * Lays out the picked photos followed by one add tile, so the item count is always the photo count
 * plus one. getItemViewType splits positions at list.size(). Positions below it get a photo holder
 * bound to that photo's path, and the position at it gets the add tile. Tapping the add tile calls
 * back to the owner, which can supply a new list through setList.
 */
package com.norvenia.jiayou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.holder.FeedbackHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The feedback form's photo grid: one FeedbackHolder per picked photo, then the add tile, whose tap
 * goes to onAddPicClickListener.
 */
public class GridImageAdapter extends RecyclerView.Adapter {
    private static final int TYPE_PICTURE = 1;
    private static final int TYPE_ADD = 2;
    private final Context context;
    private final onAddPicClickListener mOnAddPicClickListener;
    /**
     * Starts empty, so a new adapter shows only the add tile.
     */
    private List<PhotoInfo> list = new ArrayList<>();

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    /**
     * Keeps the given list itself; call notifyDataSetChanged afterwards.
     */
    public void setList(List<PhotoInfo> list) {
        // A null list would make getItemCount and getItemViewType throw.
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 photos, positions 0 and 1 are pictures and position 2 is the add tile.
        return position < list.size() ? TYPE_PICTURE : TYPE_ADD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PICTURE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_feedback_image, parent, false);
            return new FeedbackHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_feedback_add, parent, false);
        return new AddHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FeedbackHolder) {
            ((FeedbackHolder) holder).initdata(list.get(position).getPhotoPath());
        } else {
            // A new listener is set each time the add tile is bound. mOnAddPicClickListener must
            // not be null, or the tap throws.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The extra item is the add tile, which is shown even when no photo has been picked.
        return list.size() + 1;
    }

    private static class AddHolder extends RecyclerView.ViewHolder {
        AddHolder(View itemView) {
            super(itemView);
        }
    }
}
