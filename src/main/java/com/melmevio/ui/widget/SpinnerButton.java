package com.melmevio.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.LinkedHashMap;

/**
 * Button that opens a list of options when tapped and shows the chosen option's text. Options are
 * either plain texts or value→text pairs (entity.Var's option lists); getSelectedValue gives the
 * chosen option's value.
 */
public class SpinnerButton extends Button implements DialogInterface.OnClickListener {
    private CharSequence prompt;
    private CharSequence[] texts = new CharSequence[0];
    private String[] values = new String[0];
    private int selectedIndex = -1;
    private SpinnerSelectListener listener;

    public SpinnerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Title of the option list, and the hint while nothing is chosen.
     */
    public void setPrompt(CharSequence prompt) {
        this.prompt = prompt;
        setHint(prompt);
    }

    /**
     * Options as value→text pairs, in the map's order.
     */
    public void setItems(LinkedHashMap<String, String> items) {
        values = items.keySet().toArray(new String[0]);
        texts = items.values().toArray(new String[0]);
        selectedIndex = -1;
    }

    /**
     * Options whose values are their texts.
     */
    public void setItems(CharSequence[] items) {
        texts = items;
        values = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            values[i] = items[i].toString();
        }
        selectedIndex = -1;
    }

    public void selectItem(int index) {
        selectedIndex = index;
        setText(texts[index]);
    }

    /**
     * Chooses the option with this value; an unknown value changes nothing.
     */
    public void setSelectedValue(String value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                selectItem(i);
            }
        }
    }

    /**
     * The chosen option's value, null while nothing is chosen.
     */
    public String getSelectedValue() {
        return selectedIndex < 0 ? null : values[selectedIndex];
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnItemSelectedListener(SpinnerSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The list opens from performClick, so a click listener set by the screen still runs too.
     */
    @Override
    public boolean performClick() {
        new AlertDialog.Builder(getContext()).setTitle(prompt).setItems(texts, this).show();
        return super.performClick();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        selectItem(which);
        if (listener != null) {
            listener.onSelect(which);
        }
    }
}
