/*
 * Registers one receiver for a list of intent actions and unregisters it again.
 */
package uk.co.quarator.smpan.android;

import android.content.BroadcastReceiver;

import java.util.List;

/**
 * Registers broadcast receivers for intent actions.
 */
public interface BroadcastReceiverRegistrar {
    void register(BroadcastReceiver receiver, List<String> actions);

    void unregister(BroadcastReceiver receiver);
}
