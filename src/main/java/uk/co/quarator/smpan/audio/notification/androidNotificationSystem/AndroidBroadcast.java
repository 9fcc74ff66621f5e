/*
 * Receives the notification's button and delete broadcasts and hands the event name each one
 * carries to a single observer. register stores the observer and asks BroadcastReceiverRegistrar
 * to route both actions to this receiver, so it must come before any broadcast arrives. unregister
 * only detaches the receiver and keeps the observer.
 */
package uk.co.quarator.smpan.audio.notification.androidNotificationSystem;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import uk.co.quarator.smpan.android.BroadcastReceiverRegistrar;

public class AndroidBroadcast extends BroadcastReceiver implements NotificationSystemImpl.BroadcastInterface {

    private BroadcastReceiverRegistrar broadcastRegistrar;
    private NotificationSystemImpl.BroadcastInterface.BroadcastObserver broadcastObserver;

    /**
     * These action strings must match the ones AndroidNotificationFactory puts on its pending
     * intents, and EVENT_KEY names the extra that holds a NotificationEvent name.
     */
    public final static String BROADCAST_INTENT_DELETE = "BROADCAST_INTENT_DELETE";
    public final static String BROADCAST_INTENT_ACTION = "BROADCAST_INTENT_ACTION";
    public final static String EVENT_KEY = "EVENT_KEY";

    public AndroidBroadcast(BroadcastReceiverRegistrar broadcastRegistrar) {
        this.broadcastRegistrar = broadcastRegistrar;
    }

    public void onReceive(Context context, Intent intent) {
        String broadcastAction = intent.getAction();
        // Any other action that reaches this receiver is ignored.
        if (BROADCAST_INTENT_ACTION.equals(broadcastAction) || BROADCAST_INTENT_DELETE.equals(broadcastAction)) {
            // The extra holds NotificationEvent.name(), for example "CANCEL" from the delete
            // intent.
            String event = intent.getStringExtra(EVENT_KEY);
            broadcastObserver.action(event);
        }
    }

    @Override
    public void register(NotificationSystemImpl.BroadcastInterface.BroadcastObserver observer) {
        // A later register replaces the earlier observer.
        this.broadcastObserver = observer;
        List<String> broadcastActions = new ArrayList<>();
        broadcastActions.add(BROADCAST_INTENT_ACTION);
        broadcastActions.add(BROADCAST_INTENT_DELETE);
        broadcastRegistrar.register(this, broadcastActions);
    }

    @Override
    public void unregister() {
        broadcastRegistrar.unregister(this);
    }
}
