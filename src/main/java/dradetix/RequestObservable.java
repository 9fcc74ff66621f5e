package dradetix;

import java.util.Observable;

/**
 * Hands each sent request and its status to the observers (debug only).
 */
public class RequestObservable extends Observable {

    public void publish(Object request) {
        setChanged();
        notifyObservers(request);
    }
}
