/*
 * Turns Android lifecycle and configuration callbacks for one activity into finish, pause, resume
 * and rotate notifications for registered listeners. The constructor finds the activity behind the
 * given context and registers a nested handler with the application for lifecycle and component
 * callbacks. Lifecycle events reach listeners only when they concern that activity: a resume
 * becomes resume, and a stop becomes finish or pause depending on whether the activity is
 * finishing. Configuration changes become rotate. When the tracked activity is destroyed, the
 * handler unregisters itself.
 */
package uk.co.quarator.smpan;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AndroidActivityCallbacks implements ActivityCallbacks {
    private CallbackImpl callbackImplementation;
    /**
     * Copy-on-write lists let a listener add or remove listeners while being notified; the loop in
     * progress keeps iterating its own snapshot.
     */
    private List<Rotate> rotationListeners = new CopyOnWriteArrayList<Rotate>();
    private List<Pause> pauseListeners = new CopyOnWriteArrayList<Pause>();
    private List<Resume> resumeListeners = new CopyOnWriteArrayList<Resume>();
    private List<Finish> finishListeners = new CopyOnWriteArrayList<Finish>();

    public AndroidActivityCallbacks(Context context)
    {
        callbackImplementation = new CallbackImpl(context, this);
    }

    private void finish() {
        for (Finish listener : finishListeners) {
            listener.finish();
        }
    }

    private void pause() {
        for (Pause listener : pauseListeners) {
            listener.pause();
        }
    }

    private void resume() {
        for (Resume listener : resumeListeners) {
            listener.resume();
        }
    }

    private void rotate() {
        for (Rotate listener : rotationListeners) {
            listener.rotate();
        }
    }

    @Override
    public void addFinishListener(Finish finishListener) {
        if (finishListener != null) {
            finishListeners.add(finishListener);
        }
    }

    @Override
    public void addPauseListener(Pause pauseListener) {
        // Only pause registration rejects a listener already present; the other add methods accept
        // duplicates, which are then notified once per registration.
        if (pauseListener != null && (!pauseListeners.contains(pauseListener))) {
            pauseListeners.add(pauseListener);
        }
    }

    @Override
    public void addResumeListener(Resume resumeListener) {
        if (resumeListener != null) {
            resumeListeners.add(resumeListener);
        }
    }

    @Override
    public void addRotationListener(Rotate rotationListener) {
        if (rotationListener != null) {
            rotationListeners.add(rotationListener);
        }
    }

    @Override
    public void removeFinishListener(Finish finishListener) {
        if (finishListener != null) {
            finishListeners.remove(finishListener);
        }
    }

    @Override
    public void removePauseListener(Pause pauseListener) {
        if (pauseListener != null) {
            pauseListeners.remove(pauseListener);
        }
    }

    @Override
    public void removeResumingListener(Resume resummingListener) {
        if (resummingListener != null) {
            resumeListeners.remove(resummingListener);
            // Each remove drops one occurrence, so the pair clears a resume listener that was
            // registered up to twice.
            resumeListeners.remove(resummingListener);
        }
    }

    @Override
    public void removeRotationListener(Rotate rotationListener) {
        if (rotationListener != null) {
            rotationListeners.remove(rotationListener);
        }
    }

    private static class CallbackImpl
            implements Application.ActivityLifecycleCallbacks, ComponentCallbacks {

        private AndroidActivityCallbacks activityCallbacks;
        private ActivityFromCurrentContext activity;

        /**
         * Registers with the application from inside the outer constructor; the listener lists
         * already exist because field initialisers run before the constructor body.
         */
        CallbackImpl(Context context, AndroidActivityCallbacks activityCallbacks) {
            this.activity = new ActivityFromCurrentContext(context);
            this.activityCallbacks = activityCallbacks;
            Context applicationContext = context.getApplicationContext();
            applicationContext.registerComponentCallbacks(this);
            ((Application)applicationContext).registerActivityLifecycleCallbacks(this);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (this.activity.matches(activity)) {
                activityCallbacks.resume();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (this.activity.matches(activity)) {
                // Pause listeners are told of a stop, not of the framework's pause. A stop while
                // finishing, as after pressing back, becomes finish; a stop while another activity
                // covers this one becomes pause.
                if (this.activity.activity.get().isFinishing()) {
                    activityCallbacks.finish();
                } else {
                    activityCallbacks.pause();
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (this.activity.matches(activity)) {
                Application application = activity.getApplication();
                // Unregistering ends all notifications, rotate included; the destruction of any
                // other activity is ignored.
                application.unregisterComponentCallbacks(this);
                application.unregisterActivityLifecycleCallbacks(this);
            }
        }
        @Override
        public void onLowMemory() {

        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            // Any configuration change, such as a locale change, is reported as rotate, and it is
            // not filtered by activity.
            activityCallbacks.rotate();
        }
    }

    private static class ActivityFromCurrentContext {
        /**
         * Weak, so tracking the activity does not keep it from being garbage-collected.
         */
        private WeakReference<Activity> activity;

        public ActivityFromCurrentContext(Context context) {
            storeActivity(getParentActivity(context));
        }

        /**
         * Walks base contexts through any number of nested theme wrappers; an application context
         * or any other type yields null.
         */
        private android.app.Activity getParentActivity(Context context) {
            if (context instanceof android.app.Activity) {
                return (android.app.Activity) context;
            } else if (context instanceof ContextThemeWrapper) {
                return getParentActivity(((ContextThemeWrapper) context).getBaseContext());
            } else {
                return null;
            }
        }

        private boolean matches(android.app.Activity activity) {
            Activity storedActivity = this.activity.get();
            // False when no activity was found or it has since been collected, in which case no
            // lifecycle event is forwarded.
            return storedActivity != null && activity.equals(storedActivity);
        }

        private void storeActivity(Context activity) {
            this.activity = new WeakReference<Activity>((Activity) activity);
        }
    }
}
