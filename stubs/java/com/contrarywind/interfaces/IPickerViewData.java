// Stand-in for Android-PickerView's wheel-view item interface (com.contrarywind.interfaces), written from the app's calls,
// not the library's code.
package com.contrarywind.interfaces;

/**
 * An option that gives the picker its own text (the app calls getPickerViewText() on its
 * first-level address items). Options that do not implement it are shown by String.valueOf.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
