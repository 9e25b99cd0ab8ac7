/* Stand-in for the Aliyun player SDK (AliPlayer + AliPlayerKit, a decoder and renderer that can't be had): see AliPlayerController. */
package com.aliyun.playerkit.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The process-wide bus every player posts its events on. */
public class PlayerEventBus {
    public interface EventListener<T extends PlayerEvent> {
        void onEvent(T event);
    }

    private static final PlayerEventBus INSTANCE = new PlayerEventBus();
    private final Map<Class<?>, List<EventListener<?>>> listeners = new HashMap<>();

    public static PlayerEventBus getInstance() {
        return INSTANCE;
    }

    public synchronized <T extends PlayerEvent> void subscribe(Class<T> type, EventListener<T> listener) {
        List<EventListener<?>> list = listeners.computeIfAbsent(type, k -> new ArrayList<>());
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized <T extends PlayerEvent> void unsubscribe(Class<T> type, EventListener<T> listener) {
        List<EventListener<?>> list = listeners.get(type);
        if (list != null) {
            list.remove(listener);
        }
    }

    @SuppressWarnings("unchecked")
    public void post(PlayerEvent event) {
        List<EventListener<?>> list;
        synchronized (this) {
            List<EventListener<?>> registered = listeners.get(event.getClass());
            list = registered == null ? new ArrayList<>() : new ArrayList<>(registered);
        }
        for (EventListener<?> listener : list) {
            ((EventListener<PlayerEvent>) listener).onEvent(event);
        }
    }
}
