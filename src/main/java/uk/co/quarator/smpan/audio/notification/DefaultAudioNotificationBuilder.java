/*
 * Assembles the platform-backed notification system from a context and starts an
 * AudioNotificationController for the given player. It uses an icon, title and subtitle that
 * callers may override first through the chained with* setters.
 */
package uk.co.quarator.smpan.audio.notification;

import android.content.Context;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.android.DefaultBroadcastReceiverRegistrar;
import uk.co.quarator.smpan.audio.notification.androidNotificationSystem.AndroidBroadcast;
import uk.co.quarator.smpan.audio.notification.androidNotificationSystem.AndroidNotificationFactory;
import uk.co.quarator.smpan.audio.notification.androidNotificationSystem.AndroidNotificationFramework;
import uk.co.quarator.smpan.audio.notification.androidNotificationSystem.NotificationSystemImpl;

public class DefaultAudioNotificationBuilder {
    private int smallIcon = R.drawable.smp_notification_default_small_icon;
    private String defaultTitle = "BBC";
    private String defaultSubtitle = "";

    public void build(Context context, SMP smp){
        DefaultBroadcastReceiverRegistrar receiverRegistrar = new DefaultBroadcastReceiverRegistrar(context);
        // The notification framework, the factory and the broadcast piece all share the same
        // context, and the broadcast piece gets a receiver registrar built on it.
        NotificationSystem notificationSystem = new NotificationSystemImpl(new AndroidNotificationFramework(context),
                new AndroidNotificationFactory(context),
                new AndroidBroadcast(receiverRegistrar));

        // The controller is not kept here; its constructor subscribes it to smp and to the
        // notification system. Setters called after build() have no effect on it.
        new AudioNotificationController(smp, notificationSystem, smallIcon,defaultTitle, defaultSubtitle);
    }

    public DefaultAudioNotificationBuilder withSmallIcon(int smallIcon){
        this.smallIcon = smallIcon;
        return this;
    }

    public DefaultAudioNotificationBuilder withSubtitle(String subTitle){
        this.defaultSubtitle = subTitle;
        return this;
    }

    public DefaultAudioNotificationBuilder withTitle(String title){
        this.defaultTitle = title;
        return this;
    }

}
