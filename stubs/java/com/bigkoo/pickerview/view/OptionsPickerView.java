// Stand-in for Android-PickerView (com.bigkoo.pickerview), written from the app's calls, not the library's code.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain dialog with one list per level (two or three). Tapping an entry picks it and fills the
 * next level's list with its children; tapping an entry of the last level (or one without
 * children) closes the dialog and reports the picked indices to the OnOptionsSelectListener.
 */
public class OptionsPickerView {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String titleText;
    private final int dividerColor;
    private final int textColor;
    private final int textSize;

    private List<?> options1 = new ArrayList<Object>();
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;

    private final int[] selected = new int[3];
    private ListView[] columns;
    private Dialog dialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String titleText,
                             int dividerColor, int textColor, int textSize) {
        this.context = context;
        this.listener = listener;
        this.titleText = titleText;
        this.dividerColor = dividerColor;
        this.textColor = textColor;
        this.textSize = textSize;
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
    }

    public void show() {
        // Every show starts all levels at index 0, whereas the library's picker reopens with its
        // wheels where they were left.
        selected[0] = 0;
        selected[1] = 0;
        selected[2] = 0;
        int levels = options3 != null ? 3 : options2 != null ? 2 : 1;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (titleText != null && titleText.length() > 0) {
            TextView title = new TextView(context);
            title.setText(titleText);
            title.setPadding(24, 24, 24, 24);
            root.addView(title);
        }
        View divider = new View(context);
        divider.setBackgroundColor(dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        columns = new ListView[levels];
        for (int i = 0; i < levels; i++) {
            final int level = i;
            ListView column = new ListView(context);
            column.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    pick(level, position, view);
                }
            });
            columns[i] = column;
            row.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        fill(0);

        dialog = new Dialog(context);
        dialog.setContentView(root);
        dialog.show();
    }

    private void pick(int level, int position, View view) {
        selected[level] = position;
        for (int i = level + 1; i < selected.length; i++) {
            selected[i] = 0;
        }
        // A tap on the last level, or on an entry with no children, ends the pick at once here;
        // the library's picker reports only when its confirm button is tapped, after the wheels
        // are turned.
        boolean last = level == columns.length - 1 || itemsOf(level + 1).isEmpty();
        if (last) {
            dialog.dismiss();
            listener.onOptionsSelect(selected[0], selected[1], selected[2], view);
        } else {
            fill(level + 1);
        }
    }

    /** Fills the lists from the given level down, for the current picks above them. */
    private void fill(int fromLevel) {
        for (int i = fromLevel; i < columns.length; i++) {
            List<String> texts = new ArrayList<String>();
            for (Object item : itemsOf(i)) {
                texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            }
            columns[i].setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, texts) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView view = (TextView) super.getView(position, convertView, parent);
                    view.setTextColor(textColor);
                    if (textSize > 0) {
                        view.setTextSize(textSize);
                    }
                    return view;
                }
            });
        }
    }

    private List<?> itemsOf(int level) {
        List<?> items = null;
        if (level == 0) {
            items = options1;
        } else if (level == 1) {
            if (options2 != null && selected[0] < options2.size()) {
                items = options2.get(selected[0]);
            }
        } else if (options3 != null && selected[0] < options3.size()) {
            List<? extends List<?>> children = options3.get(selected[0]);
            if (children != null && selected[1] < children.size()) {
                items = children.get(selected[1]);
            }
        }
        return items != null ? items : new ArrayList<Object>();
    }
}
