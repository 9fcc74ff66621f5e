/*
 * Holds the contents of one notification: title, subtitle, icon resource ID, action, channel ID
 * and whether the user can cancel it. The constructor sets all fields, and cancelable is the only
 * one that can change afterwards, through setCancelable.
 */
package uk.co.quarator.smpan.audio.notification;

public class NotificationInfo {
    private String title;
    private String subtitle;
    private int iconId;
    private boolean cancelable;
    private NotificationEvent action;
    private String channelId;

    public NotificationInfo(String title, String subtitle, int iconId, boolean cancelable, NotificationEvent action, String channelId) {
        this.title = title;
        this.subtitle = subtitle;
        this.iconId = iconId;
        this.cancelable = cancelable;
        this.action = action;
        this.channelId = channelId;
    }

    public NotificationEvent getAction() {
        return action;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getIconId() {
        return iconId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCancelable(){
        return cancelable;
    }

    public void setCancelable(boolean cancelable){
        this.cancelable = cancelable;
    }
}
