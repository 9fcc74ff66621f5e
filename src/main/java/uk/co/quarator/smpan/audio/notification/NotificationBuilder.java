/*
 * Mutable builder for NotificationInfo: each with* method sets one field and returns the same
 * builder, and build() copies the current fields into a new NotificationInfo. The defaults are a
 * default icon, title and channel, an empty subtitle, a null action and not cancelable.
 */
package uk.co.quarator.smpan.audio.notification;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.media.model.MediaMetadata;

public class NotificationBuilder {
    private NotificationEvent action;
    private int iconId = R.drawable.smp_notification_default_small_icon;
    private String title = "BBC";
    private String subtitle = "";
    private boolean cancelable = false;
    private String channelId = "uk.co.quarator.smpan.nowplaying";

    /**
     * Null metadata, or metadata lacking a title or subtitle, leaves that field untouched, so a
     * reused builder keeps the value it last held.
     */
    public NotificationBuilder fromMetadata(MediaMetadata metadata){
        if(metadata != null){
            if(metadata.hasTitle()){
                this.title = metadata.getTitle().toString();
            }
            if(metadata.hasSubtitle()){
                this.subtitle = metadata.getSubtitle().toString();
            }
        }
        return this;
    }

    /**
     * Can be called again later, and each call makes a separate object from the fields as they are
     * at that moment.
     */
    public NotificationInfo build(){
        return new NotificationInfo(title, subtitle, iconId, cancelable, action, channelId);
    }

    public NotificationBuilder withAction(NotificationEvent action){
       this.action = action;
        return this;
    }

    public NotificationBuilder withCancelable(boolean cancelable){
        this.cancelable = cancelable;
        return this;
    }

    public NotificationBuilder withChannelId(String channelId){
        this.channelId = channelId;
        return this;
    }

    public NotificationBuilder withIconId(int iconId){
        this.iconId = iconId;
        return this;
    }

    public NotificationBuilder withSubtitle(String subtitle){
        this.subtitle = subtitle;
        return this;
    }

    public NotificationBuilder withTitle(String title){
        this.title = title;
        return this;
    }
}
