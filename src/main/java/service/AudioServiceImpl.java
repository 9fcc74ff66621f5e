package service;

/**
 * The audio screen's cue source; holds nothing, AudioViewModel reads the cues itself.
 */
public class AudioServiceImpl implements AudioService {
}
