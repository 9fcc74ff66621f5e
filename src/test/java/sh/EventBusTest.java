/*
 * Specifies EventBus delivery. Consumers are keyed by event class, so a post reaches only
 * consumers subscribed to the posted object's class. Unsubscribing takes effect at once, even for
 * a consumer still waiting its turn in the current post. A producer registered for a class hands
 * its current value to each new subscriber of that class until it is unregistered. Results are
 * gathered as "who:name" strings, so order and omissions show up in a single assertion.
 */
package sh;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class EventBusTest {

    static class Event {
        final String name;

        Event(String name) {
            this.name = name;
        }
    }

    static class OtherEvent {
    }

    private final EventBus bus = new EventBus();
    private final List<String> received = new ArrayList<>();

    private EventBus.Consumer<Event> recorder(final String who) {
        return new EventBus.Consumer<Event>() {
            @Override
            public void invoke(Event event) {
                received.add(who + ":" + event.name);
            }
        };
    }

    @Test
    public void postReachesOnlyConsumersOfTheEventsClassUntilTheyUnsubscribe() {
        EventBus.Consumer<Event> first = recorder("first");
        bus.subscribe(Event.class, first);
        // Never firing proves class matching: posting an Event must not add "other".
        bus.subscribe(OtherEvent.class, new EventBus.Consumer<OtherEvent>() {
            @Override
            public void invoke(OtherEvent event) {
                received.add("other");
            }
        });

        bus.post(new Event("a"));
        bus.unsubscribe(Event.class, first);
        // After unsubscribing, "b" reaches no one, so only "first:a" remains.
        bus.post(new Event("b"));

        assertEquals(Collections.singletonList("first:a"), received);
    }

    @Test
    public void aConsumerRemovedDuringDeliveryIsNotCalledForThatEvent() {
        final EventBus.Consumer<Event> second = recorder("second");
        bus.subscribe(Event.class, new EventBus.Consumer<Event>() {
            @Override
            public void invoke(Event event) {
                received.add("first:" + event.name);
                // The test relies on delivery in subscription order. second is subscribed after
                // this consumer, and the removal here has to stop "second:a" for the same post.
                bus.unsubscribe(Event.class, second);
            }
        });
        bus.subscribe(Event.class, second);

        bus.post(new Event("a"));

        assertEquals(Collections.singletonList("first:a"), received);
    }

    @Test
    public void aNewSubscriberIsGivenTheRegisteredProducersCurrentValueUntilItIsUnregistered() {
        bus.register(Event.class, new EventBus.Producer<Event>() {
            @Override
            public void invoke(EventBus.Consumer<Event> visitor) {
                visitor.invoke(new Event("current"));
            }
        });
        // The early subscriber gets "current" at subscribe time, with no post. The late one,
        // subscribed after unregister, gets nothing.
        bus.subscribe(Event.class, recorder("early"));
        bus.unregister(Event.class);
        bus.subscribe(Event.class, recorder("late"));

        assertEquals(Arrays.asList("early:current"), received);
    }
}
