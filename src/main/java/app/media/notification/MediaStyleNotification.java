/*
 * Media notification style that hands off to the platform Notification.MediaStyle on API 21 and
 * above, and below that builds its own RemoteViews from the media layouts. Callers set
 * compactActionIndices, ongoing, cancelIntent and sessionToken before the notification is built;
 * apply and the view builders read them. On API 21+ both make*View methods return null so the
 * platform style draws the views; older platforms get a compact view of the first five or fewer
 * actions and an expanded view of up to three actions picked by index.
 */
package app.media.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.media.session.MediaSession;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat;
import android.widget.RemoteViews;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;
import androidx.core.app.NotificationCompat;
import androidx.media.R;

public class MediaStyleNotification extends NotificationCompat.Style{

    int[]                  compactActionIndices;
    boolean                ongoing;
    PendingIntent cancelIntent;
    MediaSessionCompat.Token sessionToken;

    public MediaStyleNotification() {
        compactActionIndices = null;
    }

    /**
     * An action without a PendingIntent still shows its icon but gets no click handler; the title
     * becomes the content description from API 15.
     */
    private RemoteViews    buildActionView(NotificationCompat.Action action) {
        boolean hasIntent = true;
        if (action.getActionIntent() == null) {
            hasIntent = false;
        }
        RemoteViews button = new RemoteViews(mBuilder.mContext.getPackageName(), R.layout.notification_media_action);
        button.setImageViewResource(R.id.action0, action.getIcon());
        if (hasIntent) {
            button.setOnClickPendingIntent(R.id.action0, action.getActionIntent());
        }
        if (Build.VERSION.SDK_INT >= 15) {
            button.setContentDescription(R.id.action0, action.getTitle());
        }
        return button;
    }

    @Override
    public void apply(NotificationBuilderWithBuilderAccessor builder) {
        // Below API 21 only the ongoing flag reaches the builder; the custom views come from
        // makeContentView and makeBigContentView.
        if (Build.VERSION.SDK_INT >= 21) {
            Notification.MediaStyle style = new Notification.MediaStyle();
            applyStyleOptions(style);
            builder.getBuilder().setStyle(style);
        } else if (ongoing) {
            builder.getBuilder().setOngoing(true);
        }
    }

    @Override
    public RemoteViews makeContentView(NotificationBuilderWithBuilderAccessor builder) {
        if (Build.VERSION.SDK_INT >= 21) {
            return null;
        }
        return buildCompactView();
    }

    @Override
    public RemoteViews makeBigContentView(NotificationBuilderWithBuilderAccessor builder) {
        if (Build.VERSION.SDK_INT >= 21) {
            return null;
        }
        return buildExpandedView();
    }


    Notification.MediaStyle applyStyleOptions(Notification.MediaStyle  style) {
        if (compactActionIndices != null) {
            style.setShowActionsInCompactView(compactActionIndices);
        }
        if (sessionToken != null) {
            // getToken returns the framework token typed as Object, hence the cast.
            style.setMediaSession((MediaSession.Token) sessionToken.getToken());
        }
        return style;
    }

    RemoteViews    buildCompactView() {
        int i;
        // Caps the button count at five: seven actions give 5 and the wide layout, three actions
        // give 3 and the narrow one.
        int actionCount = Math.min(mBuilder.mActions.size(), 5);
        RemoteViews view = applyStandardTemplate(false, chooseCompactLayout(actionCount), 		false);
        // Cleared first so only the buttons added below appear.
        view.removeAllViews(R.id.media_actions);
        if (actionCount > 0) {
            for (i = 0; i < actionCount; i++) {
                RemoteViews button = buildActionView(this.mBuilder.mActions.get(i));
                view.addView(R.id.media_actions, button);
            }
        }
        if (ongoing) {
            view.setViewVisibility(R.id.cancel_action, 0);
            // Alpha comes from an integer resource, applied by RemoteViews calling setAlpha on the
            // cancel view.
            view.setInt(R.id.cancel_action, "setAlpha", mBuilder.mContext.getResources().getInteger(R.integer.cancel_button_image_alpha));
            view.setOnClickPendingIntent(R.id.cancel_action, cancelIntent);
        } else {
            view.setViewVisibility(R.id.cancel_action, 8);
        }
        return view;
    }

    RemoteViews    buildExpandedView() {
        int i;
        RemoteViews   view = applyStandardTemplate(false, this.getExpandedLayoutId(), true);
        int numActions = this.mBuilder.mActions.size();
        // Null indices give no buttons; otherwise the first three or fewer indices choose the
        // actions, e.g. {4, 0} shows action 4 then action 0.
        int actionCount = this.compactActionIndices == null ? 0 : Math.min(this.compactActionIndices.length, 3);
        view.removeAllViews(R.id.media_actions);
        if (actionCount > 0) {
            i = 0;
            while (i < actionCount) {
                // Compares the position i with the action count, e.g. three indices with two
                // actions throw at i=2, reporting max 1.
                if (i >= numActions) {
                    throw new IllegalArgumentException(String.format("setShowActionsInCompactView: action %d out of bounds (max %d)", new Object[]{Integer.valueOf(i), Integer.valueOf(numActions - 1)}));
                }
                RemoteViews button = buildActionView(this.mBuilder.mActions.get(this.compactActionIndices[i]));

                view.addView(R.id.media_actions, button);
                i++;
            }
        }
        // R.id.end_padder and R.id.cancel_action are never visible together. Ongoing shows R.id.cancel_action with cancelIntent, and
        // otherwise R.id.end_padder is shown.
        if (ongoing) {
            view.setViewVisibility(R.id.end_padder, 8);
            view.setViewVisibility(R.id.cancel_action, 0);
            view.setOnClickPendingIntent(R.id.cancel_action, cancelIntent);
            view.setInt(R.id.cancel_action, "setAlpha", mBuilder.mContext.getResources().getInteger(R.integer.cancel_button_image_alpha));
        } else {
            view.setViewVisibility(R.id.end_padder, 0);
            view.setViewVisibility(R.id.cancel_action, 8);
        }
        return view;
    }

    /**
     * Zero to three actions use R.layout.notification_template_big_media_narrow; four or five use R.layout.notification_template_big_media.
     */
    int     chooseCompactLayout(int actionCount) {
        if (actionCount <= 3) {
            return R.layout.notification_template_big_media_narrow;
        }
        return R.layout.notification_template_big_media;
    }

    int      getExpandedLayoutId() {
        return R.layout.notification_template_media;
    }

    /**
     * The array is kept as passed; on API 21+ all of it goes to the platform style, while the
     * expanded view reads at most three entries.
     */
    public MediaStyleNotification setCompactActionIndices(int... actions) {
        this.compactActionIndices = actions;
        return this;
    }
}
