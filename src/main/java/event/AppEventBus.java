/*
 * Subscribers sit in a copy-on-write list, so registering or unregistering during a dispatch
 * leaves the running loop alone. post always defers delivery to the main looper, even on the main
 * thread, and finds handlers by reflection on each event.
 */
package event;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In-app event bus: post(event) calls, on the main thread, each registered object's public
 * onEvent(T) method whose parameter accepts the event. Objects without one are skipped.
 */
public class AppEventBus {
    private static final AppEventBus INSTANCE = new AppEventBus();
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

    public static AppEventBus getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        // Registering the same object twice adds it once.
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return subscribers.contains(subscriber);
    }

    public void post(final Object event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Object subscriber : subscribers) {
                for (Method method : subscriber.getClass().getMethods()) {
                    // getMethods lists only public methods, inherited ones included; isInstance is
                    // false for null, so a null event reaches no one.
                    if (method.getName().equals("onEvent") && method.getParameterTypes().length == 1
                            && method.getParameterTypes()[0].isInstance(event)) {
                        try {
                            method.invoke(subscriber, event);
                        } catch (ReflectiveOperationException e) {
                            // An exception from a handler ends this dispatch on the main thread,
                            // and later subscribers don't get the event.
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
        });
    }
}
