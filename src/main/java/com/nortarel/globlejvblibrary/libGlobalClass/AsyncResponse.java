/*
 * Callback pair a background request calls when it starts and when it finishes.
 */
package com.nortarel.globlejvblibrary.libGlobalClass;

public interface AsyncResponse {
    void processFinish(String output);

    void processStart();
}
