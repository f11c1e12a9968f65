// Stand-in for the host client (RuneLite client): delivers each posted event to the @Subscribe
// methods of the registered objects that take its type, higher priority first.
package net.runelite.client.eventbus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EventBus {
    private static final class Subscriber {
        final Object target;
        final Method method;
        final float priority;

        Subscriber(Object target, Method method) {
            this.target = target;
            this.method = method;
            this.priority = method.getAnnotation(Subscribe.class).priority();
        }
    }

    private final List<Subscriber> subscribers = new ArrayList<>();

    public void register(Object target) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1) {
                    method.setAccessible(true);
                    subscribers.add(new Subscriber(target, method));
                }
            }
        }
        subscribers.sort(Comparator.comparingDouble((Subscriber s) -> s.priority).reversed());
    }

    public void unregister(Object target) {
        subscribers.removeIf(s -> s.target == target);
    }

    public boolean isRegistered(Object target) {
        return subscribers.stream().anyMatch(s -> s.target == target);
    }

    public void post(Object event) {
        for (Subscriber s : new ArrayList<>(subscribers)) {
            if (!s.method.getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            try {
                s.method.invoke(s.target, event);
            } catch (Exception e) {
                System.err.println("Exception in " + s.method);
                (e.getCause() != null ? e.getCause() : e).printStackTrace();
            }
        }
    }
}
