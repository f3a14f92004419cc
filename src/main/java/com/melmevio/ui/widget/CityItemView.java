/*
 * Shows one city row by reusing the bank row layout and its name TextView, and shades rows whose
 * city is a province. The row is built in code from a City or from XML through onFinishInflate.
 * setCity re-runs updateView, which sets the name, recomputes type and picks the background.
 * getCityType is static, so callers can classify a City without a view.
 */
package com.melmevio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.entity.City;

public class CityItemView extends LinearLayout {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_PROVINCE = 1;

    private int type = TYPE_NORMAL;

    private Context context;
    private City city;

    private TextView nameView;

    public CityItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CityItemView(Context context, City city) {
        super(context);
        this.context = context;
        this.city = city;
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        removeAllViews();
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.bank_item_view, null);
        // Height wraps the content here, unlike the bank row's fixed height.
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        nameView = (TextView)view.findViewById(R.id.bank_name);
        updateView();
    }

    private void updateView() {
        // With no city the row stays blank and type keeps its last value.
        if (city == null) {
            return;
        }
        nameView.setText(city.getCity_name());

        type = getCityType(city);
        // Province rows get the split-line color. Other rows are set transparent, which also
        // clears a shade left by an earlier setCity.
        if (type == TYPE_PROVINCE) {
            this.setBackgroundColor(context.getResources().getColor(R.color.common_split_line_color));
        } else {
            this.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        }
    }

    public void setCity(City city) {
        this.city = city;
        updateView();
    }

    public int getType() { return type; }

    // 城市编码能被 10000 整除的视为省级
    public static int getCityType(City city) {
        // A code of 110000 gives 110000 % 10000 == 0, so TYPE_PROVINCE; 110100 leaves 100, so
        // TYPE_NORMAL. A code of 0 also counts as a province. city must not be null.
        int type = (city.getCity_code() % 10000 == 0) ? TYPE_PROVINCE : TYPE_NORMAL;
        return type;
    }
}
