/*
 * Keeps a media notification in step with player state and turns taps on the notification into
 * player commands. Metadata updates build the notification contents, but only for audio media; for
 * other media the info is cleared, so playing hides any notification already shown. Playing shows
 * it with a pause action and not cancelable, paused shows it with a play action and cancelable,
 * and stopped or ended hide it. Notification events map cancel to stop, pause to pause and play to
 * play.
 */
package uk.co.quarator.smpan.audio.notification;

import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.media.model.MediaMetadata;

public class AudioNotificationController {
    private SMP smp;
    private NotificationSystem serviceController;
    private NotificationBuilder defaultNotificationBuilder;
    private MediaMetadata currentMetaData;
    private NotificationInfo notificationInfo;
    private AudioNotificationObserver observer;
    /**
     * Events other than cancel, pause and play are ignored.
     */
    private NotificationObserver interactionObserver = new NotificationObserver() {
        @Override
        public void onNewEvent(NotificationEvent event) {
            if(event==NotificationEvent.CANCEL){
                smp.stop();
            }else if(event==NotificationEvent.PAUSE){
                smp.pause();
            }else if(event==NotificationEvent.PLAY){
                smp.play();
            }
        }
    };

    public AudioNotificationController(SMP smp, NotificationSystem serviceController, int smallIcon, String defaultTitle, String defaultSubTitle) {
        this.smp = smp;
        this.serviceController = serviceController;
        // One builder is reused for every notification, so fromMetadata and the action and
        // cancelable settings overwrite its state each time.
        this.defaultNotificationBuilder = new NotificationBuilder().withIconId(smallIcon).withTitle(defaultTitle).withSubtitle(defaultSubTitle);
        setupObserver();
        setupUserInteractionObservable();
    }

    private void setupObserver() {
        observer = new AudioNotificationObserver();
        smp.addMetadataListener(observer);
        smp.addPlayingListener(observer);
        smp.addPausedListener(observer);
        smp.addStoppingListener(observer);
        smp.addEndedListener(observer);
    }

    private void setupUserInteractionObservable(){
        serviceController.observe(interactionObserver);
    }

    private class AudioNotificationObserver implements SMPObservable.MetadataListener, SMPObservable.PlayerState.Playing, SMPObservable.PlayerState.Paused, SMPObservable.PlayerState.Stopped , SMPObservable.PlayerState.Ended{

        /**
         * True while a notification has been shown by this observer and not yet hidden.
         */
        boolean isRegistered = false;

        @Override
        public void mediaUpdated(MediaMetadata mediaMetadata) {
            if(mediaMetadata.getMediaAvType() == MediaMetadata.MediaAvType.AUDIO){
                currentMetaData = mediaMetadata;
                // Kept so that paused() can rebuild the same contents with a different action.
                notificationInfo = defaultNotificationBuilder.fromMetadata(mediaMetadata).withAction(NotificationEvent.PAUSE).withCancelable(false).build();
            }else{
                notificationInfo = null;
            }
        }

        @Override
        public void playing() {
            if(notificationInfo != null){
                if(!isRegistered){
                    isRegistered = true;
                }
                serviceController.show(notificationInfo);
            }else{
                // Non-audio media hides any notification left over from earlier audio playback.
                onHideNotification();
            }
        }

        @Override
        public void leavingPlaying() {

        }

        @Override
        public void ended() {
            onHideNotification();
        }

        @Override
        public void paused() {
            // Without audio metadata, pausing neither shows nor hides anything.
            if(notificationInfo != null){
                NotificationInfo pausedInfo = defaultNotificationBuilder.fromMetadata(currentMetaData).withAction(NotificationEvent.PLAY).withCancelable(true).build();
                isRegistered = true;
                serviceController.show(pausedInfo);
            }
        }

        @Override
        public void stopped() {
            onHideNotification();
        }

        private void onHideNotification() {
            // Hides only if playing() or paused() has shown the notification since the last hide, so repeated
            // stop or end calls do nothing.
            if(isRegistered){
                serviceController.hide();
                isRegistered = false;
            }
        }
    }
}
