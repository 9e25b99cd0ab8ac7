/*
 * Shows a dialog at the bottom of the screen with three NumberPicker columns. Picking in the first
 * column refills the second and third, and picking in the second refills the third. Submit passes
 * the three shown positions to the builder's listener and then dismisses the dialog.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

/**
 * Stand-in for Android-PickerView's linked three-column options picker (not on Maven Central): a
 * bottom dialog with three number pickers whose second and third columns follow the first and
 * second; submit hands the three positions to the listener.
 */
public class OptionsPickerView<T> {
    private final OptionsPickerBuilder builder;
    private List<? extends T> options1;
    private List<? extends List<? extends T>> options2;
    private List<? extends List<? extends List<? extends T>>> options3;
    public final NumberPicker[] columns = new NumberPicker[3];
    public TextView submit;
    public TextView cancel;
    private Dialog dialog;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
    }

    public void setPicker(List<? extends T> options1Items, List<? extends List<? extends T>> options2Items,
                          List<? extends List<? extends List<? extends T>>> options3Items) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
    }

    public void show() {
        dialog = new Dialog(builder.context);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);
        LinearLayout bar = new LinearLayout(builder.context);
        // The builder's dividerColor, textColorCenter and contentTextSize are never read in this
        // stub, while the library applies them to its wheels.
        cancel = button(builder.cancelText, builder.cancelColor);
        submit = button(builder.submitText, builder.submitColor);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(builder.context);
        for (int i = 0; i < 3; i++) {
            columns[i] = new NumberPicker(builder.context);
            wheels.addView(columns[i], new LinearLayout.LayoutParams(0, -2, 1));
        }
        root.addView(wheels);
        columns[0].setOnValueChangedListener((p, old, value) -> fill(1));
        columns[1].setOnValueChangedListener((p, old, value) -> fill(2));
        fill(0);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            builder.listener.onOptionsSelect(columns[0].getValue(), columns[1].getValue(), columns[2].getValue(), v);
            dialog.dismiss();
        });
        dialog.setContentView(root);
        if (dialog.getWindow() != null) dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(builder.context);
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 30, 0, 30);
        return view;
    }

    /** Fills the given column and those after it from the positions picked before it. */
    private void fill(int from) {
        for (int i = from; i < 3; i++) {
            List<?> items = i == 0 ? options1
                    : i == 1 ? options2.get(columns[0].getValue())
                    : options3.get(columns[0].getValue()).get(columns[1].getValue());
            String[] texts = new String[Math.max(1, items.size())];
            texts[0] = "";
            for (int k = 0; k < items.size(); k++) texts[k] = String.valueOf(items.get(k));
            NumberPicker column = columns[i];
            column.setDisplayedValues(null);
            column.setMinValue(0);
            column.setMaxValue(texts.length - 1);
            column.setDisplayedValues(texts);
            column.setValue(0);
        }
    }
}
