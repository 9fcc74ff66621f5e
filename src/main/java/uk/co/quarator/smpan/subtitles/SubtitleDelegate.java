/*
 * Combines two sources into the status each listener sees. Availability comes from
 * SubtitlesAvailability bus events and is held in a field. The on/off choice is read from the
 * settings repository each time. A full announcement is always two calls: available or
 * unavailable, then on or off. New listeners get one at once, and every availability event
 * re-announces to all listeners. subtitlesOn and subtitlesOff persist the choice, post SubtitleOn
 * or SubtitleOff, and tell listeners only the on/off part.
 */
package uk.co.quarator.smpan.subtitles;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import sh.EventBus;

import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.domainEvents.SubtitleOff;
import uk.co.quarator.smpan.domainEvents.SubtitleOn;
import uk.co.quarator.smpan.playback.abstraction.SubtitlesAvailability;
import uk.co.quarator.smpan.preferences.SubtitlesSettingsRepository;

/**
 * Keeps the user's subtitle choice and tells status listeners whether subtitles are available and
 * whether they are on.
 */
public final class SubtitleDelegate {
    private final SubtitlesSettingsRepository subtitlesSettingsRepository;
    private final EventBus eventBus;
    /**
     * The copy-on-write list lets a listener add or remove listeners while a loop is announcing to
     * it, without ConcurrentModificationException; a running loop keeps seeing the list as it was
     * when the loop began.
     */
    private final List<SMPObservable.SubtitlesStatusListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * False until the first SubtitlesAvailability event arrives, so listeners added before then
     * are told subtitles are unavailable.
     */
    private boolean available;

    public SubtitleDelegate(SubtitlesSettingsRepository subtitlesSettingsRepository, EventBus eventBus) {
        this.subtitlesSettingsRepository = subtitlesSettingsRepository;
        this.eventBus = eventBus;
        eventBus.subscribe(SubtitlesAvailability.class, new EventBus.Consumer<SubtitlesAvailability>() {
            @Override
            public void invoke(SubtitlesAvailability subtitlesAvailability) {
                available = subtitlesAvailability.areSubtitlesAvailable;
                for (SMPObservable.SubtitlesStatusListener listener : listeners) {
                    announceStatus(listener);
                }
            }
        });
    }

    public void addSubtitlesStatusListener(SMPObservable.SubtitlesStatusListener listener) {
        listeners.add(listener);
        // Announcing right after adding gives the new listener the current status without waiting
        // for the next availability event.
        announceStatus(listener);
    }

    public void removeSubtitlesStatusListener(SMPObservable.SubtitlesStatusListener listener) {
        listeners.remove(listener);
    }

    public void subtitlesOn() {
        // The repository is written before the event is posted, so any announceStatus run in
        // response to SubtitleOn reads the new choice.
        subtitlesSettingsRepository.setUserIsRequestingSubtitles(true);
        eventBus.post(new SubtitleOn());
        for (SMPObservable.SubtitlesStatusListener listener : listeners) {
            listener.subtitlesAreOn();
        }
    }

    public void subtitlesOff() {
        subtitlesSettingsRepository.setUserIsRequestingSubtitles(false);
        eventBus.post(new SubtitleOff());
        for (SMPObservable.SubtitlesStatusListener listener : listeners) {
            listener.subtitlesAreOff();
        }
    }

    /**
     * Availability is always reported before the on/off state.
     */
    private void announceStatus(SMPObservable.SubtitlesStatusListener listener) {
        if (available) {
            listener.subtitlesAreAvailable();
        } else {
            listener.subtitlesAreUnavailable();
        }
        if (subtitlesSettingsRepository.isUserRequestingSubtitles()) {
            listener.subtitlesAreOn();
        } else {
            listener.subtitlesAreOff();
        }
    }
}
