/*
 * Looks up the city names for an area id and publishes them, joined, as a BankInfoEvent with
 * status 4000. Subscribers update the UI from that event, so this runnable never touches views
 * directly.
 */
package com.melmevio.ui.applynormal.bankcard;

import com.melmevio.event.BankInfoEvent;
import com.melmevio.util.CityRegistry;

import de.greenrobot.event.EventBus;

class BankInfoQueryTask implements Runnable {
    final NormalApplyBankCardActivity activity;
    final String id;

    BankInfoQueryTask(NormalApplyBankCardActivity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void run() {
        String[] cities = CityRegistry.getCityNames(
                activity.getApplicationContext(), id, true);
        BankInfoEvent bankInfoEvent = new BankInfoEvent();
        bankInfoEvent.setStatus(4000);
        // Expects at least three names and joins them with no separator, so [A, B, C] yields
        // "ABC".
        bankInfoEvent.setAreaText(cities[0] + cities[1] + cities[2]);
        EventBus.getDefault().post(bankInfoEvent);
    }
}
