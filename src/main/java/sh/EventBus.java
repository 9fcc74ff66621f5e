/*
 * Delivers events by exact runtime class, so a subclass event does not reach subscribers of its
 * superclass. The two maps are only touched under the bus lock, while consumers and producers run
 * outside it.
 */
package sh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The player's one event bus. Events go to the consumers subscribed to the event's exact class.
 * A producer registered for a class answers each new subscriber of that class with its current
 * value, so late subscribers see the present state.
 */
public class EventBus {

    public interface Consumer<T> {
        void invoke(T event);
    }

    public interface Producer<T> {
        void invoke(Consumer<T> visitor);
    }

    private final Map<Class<?>, List<Consumer<?>>> consumers = new HashMap<>();
    private final Map<Class<?>, Producer<?>> producers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public void post(Object event) {
        List<Consumer<?>> targets;
        synchronized (this) {
            List<Consumer<?>> list = consumers.get(event.getClass());
            if (list == null) {
                return;
            }
            targets = new ArrayList<>(list);
        }
        for (Consumer<?> consumer : targets) {
            synchronized (this) {
                List<Consumer<?>> current = consumers.get(event.getClass());
                if (current == null || !current.contains(consumer)) {
                    continue;
                }
            }
            ((Consumer<Object>) consumer).invoke(event);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> void subscribe(Class<T> eventClass, Consumer<? super T> consumer) {
        Producer<T> producer;
        synchronized (this) {
            List<Consumer<?>> list = consumers.get(eventClass);
            if (list == null) {
                list = new ArrayList<>();
                consumers.put(eventClass, list);
            }
            list.add(consumer);
            producer = (Producer<T>) producers.get(eventClass);
        }
        if (producer != null) {
            producer.invoke((Consumer<T>) consumer);
        }
    }

    public synchronized <T> void unsubscribe(Class<T> eventClass, Consumer<? super T> consumer) {
        List<Consumer<?>> list = consumers.get(eventClass);
        if (list != null && consumer != null) {
            list.remove(consumer);
        }
    }

    /**
     * Replaces any earlier producer for the class; present subscribers are not called, only later
     * ones.
     */
    public synchronized <T> void register(Class<T> eventClass, Producer<T> producer) {
        producers.put(eventClass, producer);
    }

    public synchronized void unregister(Class<?> eventClass) {
        producers.remove(eventClass);
    }
}
