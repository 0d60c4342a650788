// Stand-in for Forge's IEventBus: dispatches an event to every listener of its type or a supertype.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;
import net.jodah.typetools.*;

public interface IEventBus {
    void register(Object target);
    <T extends Event> void addListener(Consumer<T> listener);
    boolean post(Event event);

    static IEventBus create() {
        List<Map.Entry<Class<?>, Consumer<Event>>> listeners = new CopyOnWriteArrayList<>();
        return new IEventBus() {
            public void register(Object target) {
                for (Method m : target.getClass().getMethods()) {
                    if (m.isAnnotationPresent(SubscribeEvent.class)) listeners.add(Map.entry(m.getParameterTypes()[0], event -> {
                        try {
                            m.invoke(target, event);
                        } catch (InvocationTargetException e) {
                            throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
                        } catch (IllegalAccessException e) { throw new IllegalStateException(e); }
                    }));
                }
            }
            @SuppressWarnings("unchecked")
            public <T extends Event> void addListener(Consumer<T> listener) {
                Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
                if (type == TypeResolver.Unknown.class) throw new IllegalArgumentException("Cannot tell the event type of " + listener);
                listeners.add(Map.entry(type, (Consumer<Event>) listener));
            }
            public boolean post(Event event) {
                // Listeners run in the order they were added, with no priorities, unlike Forge's
                // bus.
                for (Map.Entry<Class<?>, Consumer<Event>> l : listeners) if (l.getKey().isInstance(event)) l.getValue().accept(event);
                // This is always false here, unlike Forge, where post returns whether a cancelable
                // event was cancelled.
                return false;
            }
        };
    }
}
