/*
 * Shows one input row for an HPFArgInfo: an auto-complete text field hinted with the arg's detail,
 * plus an info icon and a type icon whose visibility depends on the arg. initView clears and
 * inflates the row, then updateView applies the arg when one is set. The getters hand the arg and
 * the child views to callers. A row built from XML has no arg, so the layout's own defaults stay
 * in place.
 */
package com.melmevio.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melmevio.R;
import com.melmevio.entity.hpf.HPFArgInfo;

public class HPFArgItem extends LinearLayout {
    private Context context;
    private HPFArgInfo argInfo;

    private AutoCompleteClearEditText inputView;
    private ImageView infoIcon;
    private ImageView typeIcon;

    public HPFArgItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HPFArgItem(Activity context, HPFArgInfo arg) {
        super(context);
        this.context = context;
        this.argInfo = arg;
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // initView clears the existing children itself, so this call replaces the children
        // inflated from XML.
        initView();
    }

    private void initView() {
        removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.hpf_arg_item_view, null);
        addView(view);
        inputView = (AutoCompleteClearEditText)view.findViewById(R.id.value);
        infoIcon = (ImageView)view.findViewById(R.id.info);
        typeIcon = (ImageView)view.findViewById(R.id.type_icon);
        if (argInfo != null) {
            updateView();
        }
    }

    private void updateView() {
        inputView.setHint(argInfo.getDetail());
        // The info icon shows only when both the title and the content are non-empty. In that case
        // typeIcon keeps whatever the layout set, because only the else branch touches it.
        if (!TextUtils.isEmpty(argInfo.getInformationTiltle()) && !TextUtils.isEmpty(argInfo.getInformationContent())) {
            infoIcon.setVisibility(VISIBLE);
        } else {
            infoIcon.setVisibility(GONE);
            if (argInfo.getArgType() == 5) {
                typeIcon.setVisibility(VISIBLE);
            } else {
                typeIcon.setVisibility(GONE);
            }
        }
    }

    public HPFArgInfo getArgInfo() {
        return argInfo;
    }

    public AutoCompleteClearEditText getInputView() {
        return inputView;
    }

    public ImageView getTypeIcon() {
        return typeIcon;
    }

    public ImageView getInfoIcon() {
        return infoIcon;
    }
}
