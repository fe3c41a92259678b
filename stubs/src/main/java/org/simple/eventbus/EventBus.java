// Stand-in for AndroidEventBus (org.simple.eventbus): delivers tagged events to @Subscriber methods on the main thread.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final List<Object> subscribers = new ArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    /**
     * Hands the main thread's Handler a call of every registered @Subscriber(tag) method whose parameter accepts
     * event (a method with no parameter takes any); as in the library, it runs after the posting code.
     */
    public void post(final Object event, final String tag) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver(event, tag);
            }
        });
    }

    private void deliver(Object event, String tag) {
        List<Object> targets;
        synchronized (this) {
            targets = new ArrayList<>(subscribers);
        }
        for (Object target : targets) {
            // A subscriber unregistered by an earlier delivery of this post is skipped.
            synchronized (this) {
                if (!subscribers.contains(target)) continue;
            }
            Set<String> seen = new HashSet<>();
            for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    Subscriber s = m.getAnnotation(Subscriber.class);
                    Class<?>[] params = m.getParameterTypes();
                    if (s == null || !s.tag().equals(tag) || params.length > 1) continue;
                    // An overridden method is called once, through the subclass.
                    if (!seen.add(m.getName() + java.util.Arrays.toString(params))) continue;
                    if (params.length == 1 && !accepts(params[0], event)) continue;
                    try {
                        m.setAccessible(true);
                        if (params.length == 0) {
                            m.invoke(target);
                        } else {
                            m.invoke(target, event);
                        }
                    } catch (java.lang.reflect.InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                        if (cause instanceof Error) throw (Error) cause;
                        throw new RuntimeException(cause);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }

    private static boolean accepts(Class<?> type, Object event) {
        if (event == null) {
            return !type.isPrimitive();
        }
        if (type.isPrimitive()) {
            type = type == int.class ? Integer.class : type == long.class ? Long.class
                    : type == boolean.class ? Boolean.class : type == double.class ? Double.class
                    : type == float.class ? Float.class : type == short.class ? Short.class
                    : type == byte.class ? Byte.class : Character.class;
        }
        return type.isInstance(event);
    }
}
