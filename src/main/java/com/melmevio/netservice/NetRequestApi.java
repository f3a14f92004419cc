/*
 * Declares many overloaded request methods, grouped by verb, that differ only in whether an
 * Android Context is passed first and in how many positional String arguments follow. All but two
 * overloads end with a RespErrorCallback, so results and failures reach the caller through that
 * callback rather than a return value. The interface holds no state and imposes no call order;
 * what each positional String means is left to the implementing class.
 */
package com.melmevio.netservice;

import android.content.Context;

import java.util.ArrayList;

import org.xutils.common.Callback;

import com.melmevio.callback.RespErrorCallback;

/**
 * Des: 封装网络请求
 */
public interface NetRequestApi {
    /**
     * The sendBatch family spans zero to five Strings when a Context is given and zero to three
     * without one.
     */
    void sendBatch(RespErrorCallback respErrorCallback);

    void sendBatch(Context context, RespErrorCallback respErrorCallback);

    void sendBatch(Context context, String first, RespErrorCallback respErrorCallback);

    void sendBatch(Context context, String first, String second, RespErrorCallback respErrorCallback);

    void sendBatch(Context context, String first, String second, String third, RespErrorCallback respErrorCallback);

    void sendBatch(Context context, String first, String second, String third, String fourth, RespErrorCallback respErrorCallback);

    void sendBatch(Context context, String first, String second, String third, String fourth, String fifth, RespErrorCallback respErrorCallback);

    void sendBatch(String first, RespErrorCallback respErrorCallback);

    void sendBatch(String first, String second, RespErrorCallback respErrorCallback);

    void sendBatch(String first, String second, String third, RespErrorCallback respErrorCallback);

    /**
     * sendJoin exists only as a Context-plus-one-String form and a callback-only form.
     */
    void sendJoin(Context context, String first, RespErrorCallback respErrorCallback);

    void sendJoin(RespErrorCallback respErrorCallback);

    /**
     * sendInit takes two Strings without a Context, one with a Context, or none at all.
     */
    void sendInit(String first, String second, RespErrorCallback respErrorCallback);

    void sendInit(Context context, String first, RespErrorCallback respErrorCallback);

    void sendInit(RespErrorCallback respErrorCallback);

    /**
     * sendLoad, like sendKick below, exists only in the Context-plus-one-String form.
     */
    void sendLoad(Context context, String first, RespErrorCallback respErrorCallback);

    /**
     * sendEdit and sendGet share the same shapes: Context with one or two Strings, two Strings
     * alone, or the callback alone.
     */
    void sendEdit(Context context, String first, RespErrorCallback respErrorCallback);

    void sendEdit(Context context, String first, String second, RespErrorCallback respErrorCallback);

    void sendEdit(String first, String second, RespErrorCallback respErrorCallback);

    void sendEdit(RespErrorCallback respErrorCallback);

    void sendGet(Context context, String first, RespErrorCallback respErrorCallback);

    void sendGet(RespErrorCallback respErrorCallback);

    void sendGet(Context context, String first, String second, RespErrorCallback respErrorCallback);

    void sendGet(String first, String second, RespErrorCallback respErrorCallback);

    /**
     * sendFetch offers the same four shapes as sendEdit, only declared in a different order.
     */
    void sendFetch(Context context, String first, String second, RespErrorCallback respErrorCallback);

    void sendFetch(Context context, String first, RespErrorCallback respErrorCallback);

    void sendFetch(String first, String second, RespErrorCallback respErrorCallback);

    void sendFetch(RespErrorCallback respErrorCallback);

    void sendKick(Context context, String first, RespErrorCallback respErrorCallback);

    /**
     * sendDelete has the widest String-only range among these verbs, one to three Strings, besides
     * a callback-only form and Context forms with one or two Strings.
     */
    void sendDelete(RespErrorCallback respErrorCallback);

    void sendDelete(Context context, String first, RespErrorCallback respErrorCallback);

    void sendDelete(Context context, String first, String second, RespErrorCallback respErrorCallback);

    void sendDelete(String first, String second, String third, RespErrorCallback respErrorCallback);

    void sendDelete(String first, String second, RespErrorCallback respErrorCallback);

    void sendDelete(String first, RespErrorCallback respErrorCallback);

    /**
     * sendCheck takes zero to two Strings after a Context and zero to three without one.
     */
    void sendCheck(Context context, RespErrorCallback respErrorCallback);

    void sendCheck(Context context, String first, RespErrorCallback respErrorCallback);

    void sendCheck(Context context, String first, String second, RespErrorCallback respErrorCallback);

    void sendCheck(String first, RespErrorCallback respErrorCallback);

    void sendCheck(RespErrorCallback respErrorCallback);

    void sendCheck(String first, String second, RespErrorCallback respErrorCallback);

    void sendCheck(String first, String second, String third, RespErrorCallback respErrorCallback);

    /**
     * sendHead mirrors the sendEdit shapes: Context with one or two Strings, two Strings alone, or
     * the callback alone.
     */
    void sendHead(Context context, String first, RespErrorCallback respErrorCallback);

    void sendHead(Context context, String first, String second, RespErrorCallback respErrorCallback);

    void sendHead(String first, String second, RespErrorCallback respErrorCallback);

    void sendHead(RespErrorCallback respErrorCallback);

    /**
     * The only method not named send*; like several others it takes nothing but the callback.
     */
    void getShareContent(RespErrorCallback respErrorCallback);

    /**
     * sendRequest is the largest family: zero to five Strings with or without a Context, plus int
     * and list variants below.
     */
    void sendRequest(RespErrorCallback respErrorCallback);

    void sendRequest(Context context, RespErrorCallback respErrorCallback);

    void sendRequest(String first, RespErrorCallback respErrorCallback);

    void sendRequest(String first, String second, RespErrorCallback respErrorCallback);

    void sendRequest(String first, String second, String third, RespErrorCallback respErrorCallback);

    void sendRequest(String first, String second, String third, String fourth, RespErrorCallback respErrorCallback);

    void sendRequest(String first, String second, String third, String fourth, String fifth, RespErrorCallback respErrorCallback);

    void sendRequest(Context context, String first, String second, String third, String fourth, String fifth, RespErrorCallback respErrorCallback);

    void sendRequest(Context context, String first, String second, String third, String fourth, RespErrorCallback respErrorCallback);

    void sendRequest(Context context, String first, String second, String third, RespErrorCallback respErrorCallback);

    void sendRequest(Context context, String first, String second, RespErrorCallback respErrorCallback);

    void sendRequest(Context context, String first, RespErrorCallback respErrorCallback);

    /**
     * Takes an int in place of the positional Strings, alongside a Context.
     */
    void sendRequest(Context context, int value, RespErrorCallback respErrorCallback);

    /**
     * Passes the arguments as one ArrayList of Strings instead of positional parameters, so any
     * count of values fits one signature.
     */
    void sendRequest(ArrayList<String> list, RespErrorCallback respErrorCallback);

    /**
     * Has no callback parameter and returns nothing, so its outcome cannot reach the caller
     * through this signature.
     */
    void sendRequest(int value);

    /**
     * Returns an xUtils Callback.Cancelable the caller can use to cancel the call, and reports
     * through a CommonCallback<String>, which delivers a String result instead of going through
     * RespErrorCallback.
     */
    Callback.Cancelable sendRequest(Context context, String first, Callback.CommonCallback<String> callback);
}
