/*
 * Sink for extractor results: tracks by id, end of tracks, a seek map and DRM init data.
 */
package media.extractor;

public interface ExtractorOutput {
  TrackOutput track(int trackId);

  void endTracks();

  void seekMap(SeekMap seekMap);

  void setDrmInitData(r9.a_2 drmInitData);
}
