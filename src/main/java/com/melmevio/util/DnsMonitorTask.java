/*
 * Probes three monitor endpoints in turn and records in the connection_status preferences whether
 * each one needs HTTP-DNS. A host whose probe fails with an unknown-host or timeout status is
 * queued, and if any were queued, every queued host plus one extra domain is resolved through
 * HttpDnsClient.resolveDomain, which stores the resulting IP in the same preferences file.
 */
package com.melmevio.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.melmevio.CreditPersonApplication;

import java.util.ArrayList;
import java.util.List;

final class DnsMonitorTask implements Runnable {


    @Override
    public void run() {
        List<String> addDomain = new ArrayList<String>();
        int statusNow;
        SharedPreferences connectionData = CreditPersonApplication.getInstance().getSharedPreferences("connection_status", Context.MODE_PRIVATE);
        //测试高速度服务器
        statusNow = HttpDnsClient.probeStatus("http://app.speed.loanapp.example/monitor");
        Log.d("testDNS", "http://app.speed.loanapp.example/monitor result:" + statusNow);
        // Status 1 clears the flag and 4 sets it; any other status from probeStatus (no network,
        // body without 200, other I/O errors) leaves the stored flag as it was.
        if (statusNow == 1) {
            //好了
            connectionData.edit().putBoolean("service_httpdns_open", false).apply();
        } else if (statusNow == 4) {
            //失败了 需要httpdns解析域名
            connectionData.edit().putBoolean("service_httpdns_open", true).apply();
            // Takes the text after the last slash; with no path after the host, that slash is the
            // second one of the scheme, so what remains is the bare host name used as the resolve
            // and preference key.
            String s = "http://app.speed.loanapp.example".substring("http://app.speed.loanapp.example".lastIndexOf("/") + 1);
            addDomain.add(s);
            Log.d("testDNS", "addDomain:  " + s);
        }
        //测试普通服务器
        statusNow = HttpDnsClient.probeStatus("http://app.normal.loanapp.example/monitor");
        Log.d("testDNS", "http://app.normal.loanapp.example/monitor result:" + statusNow);
        if (statusNow == 1) {
            //好了
            connectionData.edit().putBoolean("newservice_httpdns_open", false).apply();
        } else if (statusNow == 4) {
            //失败了 需要httpdns解析域名
            connectionData.edit().putBoolean("newservice_httpdns_open", true).apply();
            String s = "http://app.normal.loanapp.example".substring("http://app.normal.loanapp.example".lastIndexOf("/") + 1);
            addDomain.add(s);
            Log.d("testDNS", "addDomain:  " + s);
        }
        //测试公积金服务器
        statusNow = HttpDnsClient.probeStatus("http://app.fund.loanapp.example/monitor");
        Log.d("testDNS", "http://app.fund.loanapp.example/monitor result:" + statusNow);
        if (statusNow == 1) {
            //好了
            connectionData.edit().putBoolean("hpfservice_httpdns_open", false).apply();
        } else if (statusNow == 4) {
            //失败了 需要httpdns解析域名
            connectionData.edit().putBoolean("hpfservice_httpdns_open", true).apply();
            String s = "https://app.fund.loanapp.example".substring("https://app.fund.loanapp.example".lastIndexOf("/") + 1);
            addDomain.add(s);
            Log.d("testDNS", "addDomain:  " + s);
        }

        // The extra domain is resolved only alongside a failed probe, and lookups run one after
        // another on this thread.
        if (addDomain.size() > 0) {
            addDomain.add("mlss.loanapp.example");
            for (int i = 0; i < addDomain.size(); i++) {
                Log.d("testDNS", "getHttpDNS");
                HttpDnsClient.resolveDomain(addDomain.get(i));
            }
        }
    }
}
