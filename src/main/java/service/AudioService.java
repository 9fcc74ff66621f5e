package service;

/**
 * Transcript cue source of the audio screen; the cues themselves come from TranscriptParser.
 */
public interface AudioService {
}
