/*
 * Follows a riddle from navigation to display. The intent the navigator starts is captured from a
 * plain host activity and used to start the riddle activity. The test then waits for the view
 * model to report loaded before reading the web view's last loaded URL.
 */
package com.quarator.bbcle.ui.riddle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.quarator.bbcle.ui.riddle.view.RiddleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.navigation.NavigatorImpl;

/**
 * A lesson's riddle: the screen the navigator opens for a riddle id loads the riddle's page in its
 * web view.
 */
@RunWith(RobolectricTestRunner.class)
public class RiddleActivityTest {

    @Test
    public void riddleScreenLoadsTheRiddlePage() throws Exception {
        Activity lesson = Robolectric.buildActivity(Activity.class).setup().get();
        new NavigatorImpl(lesson).navigateToRiddle("245387");
        Intent started = shadowOf(lesson).getNextStartedActivity();

        RiddleActivity riddle = Robolectric.buildActivity(RiddleActivity.class, started).setup().get();
        // Loading may finish off the main thread, so the loop idles the main looper and pauses,
        // for at most 10 seconds, until loaded turns true. If the deadline passes, the assertion
        // below fails instead of the test hanging.
        long deadline = System.currentTimeMillis() + 10000;
        while (!riddle.getViewModel().loaded.get() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // One more idle runs any main-looper work queued as loaded turned true.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("https://www.riddle.com/a/245387", shadowOf(riddle.getBinding().webView).getLastLoadedUrl());
    }
}
