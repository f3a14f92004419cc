// Stand-in for com.dalbelia.bankcard.c, the bank-card information lookup of the recognition SDK
// (which can't be had). a(devCode, cardNo) answers {bank name, card type, bank id, digits}, or
// {"-1", message} when the SDK refuses. The SDK answers only under its licence: the licence that
// com.dalbelia.bankcard.lisence.LicenseStore reads (file AndroidWT/bankcard.lsc or its copy in wt.db)
// together with the devCode its vendor issues for it. Verifying them is the SDK's own work, which this
// stand-in can't do, so it passes no licence: without a licence it refuses as the SDK does, and a licence
// it finds it refuses as unverified.
package com.dalbelia.bankcard;

import android.content.Context;
import android.provider.Settings;

import com.dalbelia.bankcard.lisence.LicenseStore;

public class c {
    private final Context context;

    public c(Context context) {
        this.context = context;
    }

    public String[] a(String devCode, String cardNo) {
        LicenseStore.setContext(context);
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (LicenseStore.loadLicense(deviceId == null ? "" : deviceId) == null) {
            return new String[] {"-1", "未找到银行卡识别的授权文件，无法查询发卡行信息"};
        }
        return new String[] {"-1", "银行卡识别授权验证失败，开发码：" + devCode};
    }
}
