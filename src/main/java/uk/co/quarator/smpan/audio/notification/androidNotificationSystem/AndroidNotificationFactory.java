/*
 * Builds the media-style playback notification from a NotificationInfo. From Oreo on it first
 * creates a low-importance channel under the info's channel id. It then sets the title, subtitle
 * and icon and attaches a delete intent that broadcasts CANCEL. When the info has an action, it
 * also adds one button whose intent broadcasts the action's name. Both intents are package-scoped
 * broadcasts that AndroidBroadcast listens for.
 */
package uk.co.quarator.smpan.audio.notification.androidNotificationSystem;

import app.media.notification.MediaStyleNotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import uk.co.quarator.smpan.audio.notification.NotificationEvent;
import uk.co.quarator.smpan.audio.notification.NotificationInfo;

public class AndroidNotificationFactory implements NotificationSystemImpl.NotificationFactory {

    private Context context;

    public AndroidNotificationFactory(Context context) {
        this.context = context;
    }

    @Override
    public Notification createFrom(NotificationInfo info) {
        // Notification channels exist only from Oreo, and creating a channel whose id already
        // exists does not add a second one, so this runs on every build.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // IMPORTANCE_LOW shows the notification without sound.
            NotificationChannel channel = new NotificationChannel(info.getChannelId(), "SMP Playback", NotificationManager.IMPORTANCE_LOW);
            // getSystemService can return null; channel creation is then skipped, and the builder
            // still uses the channel id.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        MediaStyleNotification mediaStyleNotification = new MediaStyleNotification();
        NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat.Builder(context, info.getChannelId())
                .setContentTitle(info.getTitle())
                .setContentText(info.getSubtitle())
                .setSmallIcon(info.getIconId())
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC).setStyle(mediaStyleNotification);
        addDeleteIntent(notificationCompatBuilder);
        if (info.getAction() != null) {
            // The action is the first and only button added, so index 0 is the one shown in the
            // compact view.
            mediaStyleNotification.setCompactActionIndices(0);
            // The enum constant's name is both the button label and the event sent back when the
            // button is tapped.
            notificationCompatBuilder.addAction(info.getAction().iconId, info.getAction().name(), getActionIntent(info.getAction()));
        }
        return notificationCompatBuilder.build();
    }

    private void addDeleteIntent(NotificationCompat.Builder builder) {
        Intent intent = new Intent(AndroidBroadcast.BROADCAST_INTENT_DELETE);
        // Restricts the broadcast to receivers inside this app's package.
        intent.setPackage(context.getPackageName());
        intent.putExtra(AndroidBroadcast.EVENT_KEY, NotificationEvent.CANCEL.name());
        // FLAG_IMMUTABLE stops the receiver of the pending intent from changing it, and
        // FLAG_UPDATE_CURRENT refreshes the extras of a matching existing pending intent.
        builder.setDeleteIntent(PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    private PendingIntent getActionIntent(NotificationEvent action) {
        Intent intent = new Intent(AndroidBroadcast.BROADCAST_INTENT_ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(AndroidBroadcast.EVENT_KEY, action.name());
        // Request code 1 is shared with the delete intent, but the different action string keeps
        // the two pending intents apart. With FLAG_UPDATE_CURRENT, a later action's name replaces
        // the extra on the existing action intent, for example PAUSE then PLAY.
        return PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
