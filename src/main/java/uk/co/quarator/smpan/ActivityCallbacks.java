/*
 * Lets a playout window follow its host activity: finish, pause, resume and rotation each have a
 * one-method callback type with a matching add and remove method.
 */
package uk.co.quarator.smpan;

/**
 * Lifecycle events of the activity that hosts a playout window.
 */
public interface ActivityCallbacks {
    interface Finish {
        void finish();
    }

    interface Pause {
        void pause();
    }

    interface Resume {
        void resume();
    }

    interface Rotate {
        void rotate();
    }

    void addFinishListener(Finish finishListener);

    void addPauseListener(Pause pauseListener);

    void addResumeListener(Resume resumeListener);

    void addRotationListener(Rotate rotationListener);

    void removeFinishListener(Finish finishListener);

    void removePauseListener(Pause pauseListener);

    void removeResumingListener(Resume resumeListener);

    void removeRotationListener(Rotate rotationListener);
}
