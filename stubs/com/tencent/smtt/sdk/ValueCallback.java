/*
 * Stand-in for the Tencent X5 ValueCallback (X5 is not served): receives a value, such as the files
 * chosen for a page's file input.
 */
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {

    void onReceiveValue(T value);
}
