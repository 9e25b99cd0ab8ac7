// Stand-in for PlayerBase's ReceiverGroup: the receivers (covers) of one video view, by key, in
// the order they were added, and the values they share.
package com.kk.taurus.playerbase.receiver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReceiverGroup implements IReceiverGroup {
    private final Map<String, IReceiver> receivers = new LinkedHashMap<>();
    private final List<OnReceiverGroupChangeListener> changeListeners = new ArrayList<>();
    private final GroupValue groupValue;

    public ReceiverGroup() {
        this(null);
    }

    public ReceiverGroup(GroupValue groupValue) {
        this.groupValue = groupValue == null ? new GroupValue() : groupValue;
    }

    @Override
    public void addReceiver(String key, IReceiver receiver) {
        removeReceiver(key);
        receiver.setKey(key);
        receiver.bindGroup(this);
        receivers.put(key, receiver);
        receiver.onReceiverBind();
        for (OnReceiverGroupChangeListener l : new ArrayList<>(changeListeners)) l.onReceiverAdd(key, receiver);
    }

    @Override
    public void removeReceiver(String key) {
        IReceiver receiver = receivers.remove(key);
        if (receiver == null) return;
        for (OnReceiverGroupChangeListener l : new ArrayList<>(changeListeners)) l.onReceiverRemove(key, receiver);
        receiver.onReceiverUnBind();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends IReceiver> T getReceiver(String key) {
        return (T) receivers.get(key);
    }

    @Override
    public void forEach(OnLoopListener listener) {
        for (IReceiver receiver : new ArrayList<>(receivers.values())) listener.onEach(receiver);
    }

    @Override
    public GroupValue getGroupValue() {
        return groupValue;
    }

    @Override
    public void addOnReceiverGroupChangeListener(OnReceiverGroupChangeListener listener) {
        if (!changeListeners.contains(listener)) changeListeners.add(listener);
    }

    @Override
    public void removeOnReceiverGroupChangeListener(OnReceiverGroupChangeListener listener) {
        changeListeners.remove(listener);
    }
}
