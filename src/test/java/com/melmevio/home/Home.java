package com.melmevio.home;

import static org.junit.Assert.fail;

import com.melmevio.CreditPersonApplication;
import com.melmevio.app.store.PreferenceStore;
import com.melmevio.entity.AccountInfo;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Helpers of the home area's tests: wait for background work, log a user in or out. */
final class Home {
    private Home() {
    }

    /** Runs the main looper until the condition holds (the background threads talk to the stand-in server). */
    static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        ShadowLooper.idleMainLooper();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /** A logged-in user as the login screen leaves it: account info saved, session marked logged in. */
    static void login(String uid) {
        AccountInfo info = new AccountInfo();
        info.setAccount("138" + uid);
        info.setPwd("secret1");
        info.setUid(uid);
        info.setUcode("U" + uid);
        CreditPersonApplication.getInstance().setAccount(info);
        CreditPersonApplication.getInstance().setLoggedIn();
    }

    static void logout() {
        CreditPersonApplication.getInstance().logout();
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).clearLoginData();
    }
}
