/*
 * Supplies the playback position, duration, coordinates and page details that a stream session
 * reads.
 */
package dradetix;

public interface StreamSource {

  int getPosition();

  int getDuration();

  int getX();

  int getY();

  PageInfo getSample();

  interface PageInfo {

    String getPageName();

    String getPageVersion();

    int getX();

    int getY();

  }

}
