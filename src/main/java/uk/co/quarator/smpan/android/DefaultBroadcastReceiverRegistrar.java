/*
 * Wraps Context receiver registration and keeps a set of the receivers it has registered, so
 * register and unregister may be called repeatedly and in any order.
 */
package uk.co.quarator.smpan.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Registers receivers on the application context, for this app's own broadcasts only. A receiver
 * registered again is first unregistered, so it is never registered twice.
 */
public final class DefaultBroadcastReceiverRegistrar implements BroadcastReceiverRegistrar {
    private final Context context;
    /**
     * Only receivers in this set are passed to unregisterReceiver, which avoids Android's
     * exception for a receiver that is not registered.
     */
    private final Set<BroadcastReceiver> registered = new HashSet<>();

    public DefaultBroadcastReceiverRegistrar(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void register(BroadcastReceiver receiver, List<String> actions) {
        // Drops any earlier registration, so the new action list replaces the old one.
        unregister(receiver);
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        // From API 33 the export flag is passed; older versions register without it.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        registered.add(receiver);
    }

    @Override
    public void unregister(BroadcastReceiver receiver) {
        if (registered.remove(receiver)) {
            context.unregisterReceiver(receiver);
        }
    }
}
