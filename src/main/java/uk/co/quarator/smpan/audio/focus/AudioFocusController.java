/*
 * Pauses, resumes or lowers the volume of playback as audio focus changes, and requests or gives
 * up focus as playback starts and stops. The last kind of loss is kept in audioFocusLossCause so
 * that a later gain can undo it: volume is restored after ducking, playback resumes after a
 * transient loss, and it stays paused after a permanent one. The playing listener registered in
 * the constructor drives the focus requests.
 */
package uk.co.quarator.smpan.audio.focus;

import uk.co.quarator.smpan.SMPFacade;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.audio.AudioDuckingConfiguration;

public final class AudioFocusController implements AudioFocusStateListener {
    private final SMPFacade smp;
    private final AudioDuckingConfiguration duckingConfiguration;
    /**
     * Null means no loss is pending, and gain() then does nothing.
     */
    private AudioFocusLossCause audioFocusLossCause = null;
    private AndroidAudioFocusAdapter focusChangeListener;

    public AudioFocusController(AudioFocus audioFocus, SMPFacade smp, AudioDuckingConfiguration audioDuckingConfiguration) {
        this.smp = smp;
        this.duckingConfiguration = audioDuckingConfiguration;
        focusChangeListener = new AndroidAudioFocusAdapter(audioFocus);
        focusChangeListener.setAudioFocusStateListener(this);

        observeSMPPlayingState(smp);
    }

    private void gainDuckable() {
        smp.setVolume(duckingConfiguration.getUnduckedVolume());
    }

    private void gainNonDuckablePermanent() {
        // DO NOT RESTART PLAYBACK FROM PERMANENT LOSS
    }

    private void gainNonDuckableTemporary() {
        smp.play();
    }

    private void observeSMPPlayingState(SMPFacade smp) {
        smp.addPlayingListener(new SMPObservable.PlayerState.Playing() {

            @Override
            public void playing() {
                // Playback has restarted, so a transient loss no longer needs undoing; a ducked or
                // permanent cause stays for the next gain.
                if (audioFocusLossCause == AudioFocusLossCause.TRANSIENT) {
                    audioFocusLossCause = null;
                }
                focusChangeListener.requestAudioFocus();
            }

            @Override
            public void leavingPlaying() {
                // After a transient loss focus is kept, so the later gain still arrives. For
                // example, LOSS_TRANSIENT sets TRANSIENT and pauses, leavingPlaying skips
                // abandoning, and then GAIN reaches gain(), which calls play().
                if (audioFocusLossCause != AudioFocusLossCause.TRANSIENT) {
                    focusChangeListener.abandonAudioFocus();
                }
            }
        });
    }

    @Override
    public void gain() {
        if(audioFocusLossCause != null){
            switch (audioFocusLossCause) {
                case DUCKED:
                    gainDuckable();
                    break;
                case TRANSIENT:
                    gainNonDuckableTemporary();
                    break;
                case PERMANENT:
                    gainNonDuckablePermanent();
                    break;
                default:
                    break;
            }
            audioFocusLossCause = null;
        }
    }

    @Override
    public void lossDuckable() {
        audioFocusLossCause = AudioFocusLossCause.DUCKED;
        smp.setVolume(duckingConfiguration.getDuckingVolume());
    }

    @Override
    public void lossNonDuckablePermanent() {
        audioFocusLossCause = AudioFocusLossCause.PERMANENT;
        smp.pause();
    }

    @Override
    public void lossNonDuckableTemporary() {
        audioFocusLossCause = AudioFocusLossCause.TRANSIENT;
        smp.pause();
    }

    enum AudioFocusLossCause {PERMANENT, TRANSIENT, DUCKED}
}
