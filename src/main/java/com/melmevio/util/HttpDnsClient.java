/*
 * Probes service endpoints over HttpURLConnection and resolves host names through an HTTP-DNS
 * service, caching each first IP in the connection_status preferences under the domain name.
 * startMonitoring runs DnsMonitorTask on a new thread, which calls probeStatus per endpoint and
 * resolveDomain for the hosts that failed; both methods block on the network.
 */
package com.melmevio.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.melmevio.CreditPersonApplication;
import com.melmevio.net.NetworkUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

public class HttpDnsClient {

    /** HTTP-DNS服务地址，可由设置httpdns.address指定 */
    static final String DNS_ADDRESS = System.getProperty("httpdns.address", "119.29.29.29");

    /**
     * Each call starts another thread; synchronized only serializes the starts, not the probes.
     */
    public static synchronized void startMonitoring() {
        // 因为需要访问网路，执行在非UI线程中
        new Thread(new DnsMonitorTask()).start();
    }

    /**
     * Returns 3 without network, 1 when the body text contains 200, 2 when it does not, 4 on
     * unknown host or timeout, and 5 on any other I/O error.
     */
    public static int probeStatus(String url) {
        if (!NetworkUtil.isNetworkAvailable(CreditPersonApplication.getInstance())) {
            return 3;
        }

        int state = 2;
        HttpURLConnection urlConnection = null;
        InputStream in = null;
        try {
            URL url2 = new URL(url);
            urlConnection = (HttpURLConnection) url2.openConnection();
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setRequestMethod("GET");
            in = urlConnection.getInputStream();
            InputStreamReader isr = new InputStreamReader(in);
            BufferedReader reader = new BufferedReader(isr);
            String line;
            String result = "";
            while ((line = reader.readLine()) != null) {
                result += line + "\n";
            }
            // The body text is searched, not the HTTP status code; an error status makes
            // getInputStream throw and lands in the IOException branch as 5.
            if (result.contains("200")) {
                state = 1;//已经开通
            } else {
                state = 2;//未开通
            }
        } catch (UnknownHostException e) {
            // Caught ahead of IOException, of which it is a subclass, so that name and timeout
            // failures map to 4.
            e.printStackTrace();
            state = 4;//失败  需要httpdns解析
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            state = 4;//失败  需要httpdns解析
        } catch (IOException e) {
            e.printStackTrace();
            state = 5;//失败
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != urlConnection) {
                urlConnection.disconnect();
            }
        }

        return state;
    }

    public static boolean resolveDomain(String domain) {
        HttpURLConnection urlConnection = null;
        InputStream in = null;
        try {
            URL url2 = new URL("http://" + DNS_ADDRESS + "/d?ttl=1&dn=" + domain);
            urlConnection = (HttpURLConnection) url2.openConnection();
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setRequestMethod("GET");
            in = urlConnection.getInputStream();
            InputStreamReader isr = new InputStreamReader(in);
            BufferedReader reader = new BufferedReader(isr);
            String line;
            String result = "";
            while ((line = reader.readLine()) != null) {
                result += line + "\n";
            }
            if (!TextUtils.isEmpty(result)) {
                // Keeps only the first IP: a body "a;b,t" splits on the comma to "a;b" and then on
                // the semicolon to "a".
                String[] ips = result.split(",");

                ips = ips[0].split(";");

                if (!TextUtils.isEmpty(ips[0])) {
                    SharedPreferences messageData = CreditPersonApplication.getInstance().getSharedPreferences("connection_status", Context
                            .MODE_PRIVATE);
                    SharedPreferences.Editor messageEdit = messageData.edit();
                    // The preference key is the domain itself, in the same file where
                    // DnsMonitorTask stores its flags.
                    messageEdit.putString(domain, ips[0]).apply();
                    Log.d("testDNS", "http://" + DNS_ADDRESS + "/d?ttl=1&dn=" + domain + " get ip:" + ips[0]);
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("testDNS", "http://" + DNS_ADDRESS + "/d?ttl=1&dn=" + domain + " get ip failed");
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != urlConnection) {
                urlConnection.disconnect();
            }
        }
        // False covers an empty body, an empty first field and any I/O failure; nothing is stored
        // then.
        return false;
    }

}
