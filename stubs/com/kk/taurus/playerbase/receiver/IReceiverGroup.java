// Stand-in for PlayerBase's receiver group interface (see IReceiver).
package com.kk.taurus.playerbase.receiver;

/**
 * Unlike PlayerBase's interface, this one has no sort, filtered forEach or clearReceivers.
 */
public interface IReceiverGroup {
    interface OnLoopListener {
        void onEach(IReceiver receiver);
    }

    interface OnGroupValueUpdateListener {
        /** The keys whose updates this listener receives. */
        String[] filterKeys();

        void onValueUpdate(String key, Object value);
    }

    interface OnReceiverGroupChangeListener {
        void onReceiverAdd(String key, IReceiver receiver);

        void onReceiverRemove(String key, IReceiver receiver);
    }

    void addReceiver(String key, IReceiver receiver);

    void removeReceiver(String key);

    <T extends IReceiver> T getReceiver(String key);

    void forEach(OnLoopListener listener);

    GroupValue getGroupValue();

    void addOnReceiverGroupChangeListener(OnReceiverGroupChangeListener listener);

    void removeOnReceiverGroupChangeListener(OnReceiverGroupChangeListener listener);
}
