// Stand-in for Android-PickerView (com.bigkoo.pickerview), written from the app's calls, not the library's code.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Told the picked index of each level (0 for a level the picker does not have) and the view tapped.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
