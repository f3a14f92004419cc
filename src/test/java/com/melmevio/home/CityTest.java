package com.melmevio.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.melmevio.R;
import com.melmevio.ui.CityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CityTest {

    private static void pick(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            if (name.equals(row.getText().toString())) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** The city picker goes province, city, district and hands back the names and the district code. */
    @Test
    public void picksProvinceCityAndDistrict() {
        CityActivity activity = Robolectric.buildActivity(CityActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.city_list);
        Home.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 30);
        pick(list, "广东省");
        pick(list, "深圳市");
        pick(list, "南山区");
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("广东省", result.getStringExtra("provinceName"));
        assertEquals("深圳市", result.getStringExtra("cityName"));
        assertEquals("440305", result.getStringExtra("areaOrCountryCode"));
    }
}
