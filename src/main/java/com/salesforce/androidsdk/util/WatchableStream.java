/*
 * Lets callers register watchers that are notified when a stream closes.
 */
package com.salesforce.androidsdk.util;

public interface WatchableStream {

    public interface Watcher {

        void onClose();
    }

    void addWatcher(Watcher watcher);
}
