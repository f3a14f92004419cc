package com.melmevio;

import static org.junit.Assert.assertTrue;

import com.melmevio.net.DefaultNetHelper;
import com.melmevio.util.HttpDnsClient;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** The manifest's Application starts whole, and HTTP-DNS resolves a lender host through the backend stand-in. */
    @Test
    public void applicationStartsAndResolvesThroughHttpDns() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CreditPersonApplication);
        assertTrue(ImageLoader.getInstance().isInited());
        assertTrue(CreditPersonApplication.getNetHelper() instanceof DefaultNetHelper);
        assertTrue(HttpDnsClient.resolveDomain("app.normal.loanapp.example"));
    }
}
