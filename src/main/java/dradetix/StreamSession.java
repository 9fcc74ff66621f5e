/*
 * Records a media stream's playback progress as a list of position segments, each [from, to,
 * time], and reports it through the tracker. The tracker's tick timer calls checkPosition
 * repeatedly, which either extends the current segment or starts a new one. The send timer calls
 * flush, which builds a parameter map around the segment list and passes it to trackSample, but
 * only when sendPending is set. close forces a final flush, marks the session closed and asks the
 * tracker to remove it. sendPending, lastState and lastPosition are the state that checkPosition
 * and flush share.
 */
package dradetix;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"WeakerAccess", "unused", "FieldCanBeLocal"})
public class StreamSession {

  private String uid;

  private long startTime;

  private boolean closed;

  private int duration;

  private StreamSource source;

  private int idleCount;

  private int lastPosition;

  private boolean sendPending;

  private Object[] lastState;

  private int minMovement;

  private int syncRateIndex;

  private int[] syncRates;

  private List<Object[]> states;

  private Map<String, Object> params;

  private StreamTracker tracker;

  // Each state holds from, to and the current epoch seconds in base 36, so 1000 seconds becomes
  // "rs". Once the list holds maxStates entries, the state is still appended, then the session
  // closes and checkPosition stops adding more.
  private void addState(Integer from, Integer to) {
    this.lastState = new Object[]{
      from,
      to,
      Integer.toString((int)(System.currentTimeMillis() / 1000), 36)
    };

    if (this.states.size() < this.tracker.maxStates)
      this.states.add(this.lastState);
    else {
      this.states.add(this.lastState);
      this.tracker.debugLog("warn: reached maxstates " + this.tracker.maxStates + ((char)32) + "- close stream");
      this.closed = true;
    }
  }

  private void addInitialState(int position) {
    this.addState(position, position);
    this.sendPending = true;
    this.idleCount = 0;
  }

  // Each call moves one step through syncRates. When the array is used up, minMovement keeps the
  // last rate taken.
  private void switchSyncRate() {
    if (this.syncRates == null || this.syncRateIndex >= this.syncRates.length) {
      return;
    }

    this.minMovement = this.syncRates[this.syncRateIndex++];
    this.tracker.debugLog("switch syncrate to " + this.minMovement);
  }

  public String getUid() {
    return new String(this.uid);
  }

  public void close() {
    if (this.closed)
      return;

    this.sendPending = true;
    this.flush(0);
    this.closed = true;
    this.tracker.removeSession(this);
  }

  void flush(long timestamp) {
    if (this.sendPending) {
      Map<String, Object> _params = new HashMap<String, Object>(this.params);
      _params.put("uid", this.uid);
      _params.put("pst", this.states);
      _params.put("vt", ((System.currentTimeMillis() / 1000) - this.startTime));
      if (this.duration == 0)
        this.duration = this.source.getDuration();
      _params.put("dur", this.duration);
      _params.put("sx", this.source.getX());
      _params.put("sy", this.source.getY());
      this.tracker.trackSample(this.source.getSample(), _params);
      // Remembers the end of the newest segment at send time, so checkPosition asks for
      // minMovement of fresh progress before the next send.
      this.lastPosition = (Integer)this.lastState[1];
    }

    this.sendPending = false;
  }

  void checkPosition(long timestamp) {
    if (this.closed)
      return;

    try {
      int position = this.source.getPosition();

      int lastPosition = (Integer)this.lastState[1];

      // idleCount counts consecutive unchanged ticks and requests a send exactly when it reaches
      // maxIdleChecks. A negative idleCount makes unchanged ticks do nothing.
      if (lastPosition == position) {
        if (this.idleCount < 0)
          return;

        if (++this.idleCount == this.tracker.maxIdleChecks) {
          this.sendPending = true;
        }

        return;
      }

      // A new segment starts after an idle spell, on a forward jump of more than one, or on any
      // move backwards. With a last position of 10, position 11 extends the segment, while 13 or 9
      // starts a new one.
      if (this.idleCount >= this.tracker.maxIdleChecks ||
        lastPosition < position - 1 ||
        lastPosition > position) {
        this.addInitialState(position);
      } else {
        this.lastState[1] = position;

        // With minMovement 3, segment [10,12] and lastPosition 10, position 13 gives 13-10=3 on
        // both checks, so a send is requested and the next rate is taken.
        if ((Integer)this.lastState[1] - (Integer)this.lastState[0] >= this.minMovement &&
           position - this.lastPosition >= this.minMovement) {
            this.sendPending = true;
            this.switchSyncRate();
        }

        this.idleCount = 0;
      }
    } catch (Exception e) {
      this.closed = true;
      this.tracker.logError("Stream:" + e.getMessage(), e);
    }
  }

}
