/*
 * Single callback that reports buffering progress as an int percent.
 */
package com.norvenia.jiayou.view.interfs;

//缓存回调
public interface BufferUpdateListener {
    void onBufferUpdate(int percent);
}
