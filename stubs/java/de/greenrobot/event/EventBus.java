// Stand-in for greenrobot EventBus 2.x (event bus): keeps registered subscribers and delivers each
// posted event to every subscriber's onEventMainThread(T) whose T accepts the event, on the main looper.
package de.greenrobot.event;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventBus {

    private static final EventBus defaultInstance = new EventBus();

    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<Object, List<Method>>();

    public static EventBus getDefault() {
        return defaultInstance;
    }

    /** Obfuscated name of getDefault(). */
    public static EventBus a() {
        return defaultInstance;
    }

    public void register(Object subscriber) {
        List<Method> methods = new ArrayList<Method>();
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.getName().equals("onEventMainThread") && method.getParameterTypes().length == 1) {
                method.setAccessible(true);
                methods.add(method);
            }
        }
        synchronized (subscribers) {
            subscribers.put(subscriber, methods);
        }
    }

    public void unregister(Object subscriber) {
        synchronized (subscribers) {
            subscribers.remove(subscriber);
        }
    }

    public void post(final Object event) {
        final List<Object> targets = new ArrayList<Object>();
        final List<Method> methods = new ArrayList<Method>();
        synchronized (subscribers) {
            for (Map.Entry<Object, List<Method>> entry : subscribers.entrySet()) {
                for (Method method : entry.getValue()) {
                    if (method.getParameterTypes()[0].isInstance(event)) {
                        targets.add(entry.getKey());
                        methods.add(method);
                    }
                }
            }
        }
        Looper mainLooper = Looper.getMainLooper();
        if (Looper.myLooper() == mainLooper) {
            deliver(targets, methods, event);
        } else {
            new Handler(mainLooper).post(new Runnable() {
                public void run() {
                    deliver(targets, methods, event);
                }
            });
        }
    }

    /** Obfuscated name of register(Object). */
    public void a(Object subscriber) {
        register(subscriber);
    }

    /** Obfuscated name of unregister(Object). */
    public void b(Object subscriber) {
        unregister(subscriber);
    }

    /** Obfuscated name of post(Object). */
    public void c(Object event) {
        post(event);
    }

    private void deliver(List<Object> targets, List<Method> methods, Object event) {
        for (int i = 0; i < targets.size(); i++) {
            Object subscriber = targets.get(i);
            synchronized (subscribers) {
                // A subscriber that unregistered before delivery gets nothing.
                if (!subscribers.containsKey(subscriber)) {
                    continue;
                }
            }
            try {
                methods.get(i).invoke(subscriber, event);
            } catch (InvocationTargetException e) {
                throw new RuntimeException("onEventMainThread failed in " + subscriber.getClass().getName(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
