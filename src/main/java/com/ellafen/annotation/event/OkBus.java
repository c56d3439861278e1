/*
 * Delivers numbered events to registered objects by reflection. Subscribers are held by weak
 * references, so a collected object simply stops receiving. register ignores an object it already
 * holds, and unregister also clears dead entries. onEvent snapshots the live subscribers under the
 * lock. It then scans each class and its superclasses for @Bus methods with that number and calls
 * them outside the lock.
 */
package com.ellafen.annotation.event;

import com.ellafen.annotation.javassist.Bus;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Event bus by number: register(obj) while obj is alive, and onEvent(n, value) calls every
 * registered object's methods annotated {@code @Bus(n)} with the value as their first parameter
 * (any others, and all of them for onEvent(n), get null).
 */
public class OkBus {
    private static final OkBus INSTANCE = new OkBus();
    private final List<WeakReference<Object>> subscribers = new ArrayList<>();

    public static OkBus getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Object subscriber) {
        for (WeakReference<Object> ref : subscribers) if (ref.get() == subscriber) return;
        subscribers.add(new WeakReference<>(subscriber));
    }

    public synchronized void unregister(Object subscriber) {
        for (int i = subscribers.size() - 1; i >= 0; i--) {
            Object o = subscribers.get(i).get();
            if (o == null || o == subscriber) subscribers.remove(i);
        }
    }

    public void onEvent(int event) {
        onEvent(event, null);
    }

    public void onEvent(int event, Object value) {
        List<Object> live = new ArrayList<>();
        synchronized (this) {
            for (WeakReference<Object> ref : subscribers) if (ref.get() != null) live.add(ref.get());
        }
        // Handlers run outside the lock, so a handler may register or unregister without blocking
        // on it.
        for (Object o : live) {
            for (Class<?> c = o.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    Bus bus = m.getAnnotation(Bus.class);
                    if (bus == null || bus.value() != event) continue;
                    try {
                        // Makes private handlers callable too.
                        m.setAccessible(true);
                        Object[] args = new Object[m.getParameterTypes().length];
                        if (args.length > 0) args[0] = value;
                        m.invoke(o, args);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
