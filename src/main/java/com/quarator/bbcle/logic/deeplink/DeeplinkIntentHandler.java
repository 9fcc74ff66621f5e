/*
 * Turns an incoming Intent's data Uri into a Deeplink and holds it until getDeeplink collects it.
 * handleIntent parses the Uri and stores the result. getDeeplink returns the stored link and
 * clears it, so a second call returns null until another intent is handled.
 */
package com.quarator.bbcle.logic.deeplink;

import android.content.Intent;
import android.net.Uri;

import deeplink.DeeplinkHandler;

import java.util.List;

public class DeeplinkIntentHandler implements DeeplinkHandler {
    private Deeplink deeplink;

    private void parseIntent(Intent intent) {
        Uri uri = intent.getData();
        List<String> pathSegments = uri.getPathSegments();

        // Only one or two path segments produce a link; any other count leaves the previous value
        // in place. With two segments, the second one picks the action: "/x/grammar" has no dash
        // and opens a category, "/x/some-lesson-123" opens a lesson, and "/x/some-topic" opens
        // programmes.
        if (pathSegments.size() == 1) {
            deeplink = new Deeplink(uri.getPath(), Deeplink.ActionType.OpenHomeScreen, null, null);
        } else if (pathSegments.size() == 2) {
            String categoryOrId = pathSegments.get(1);
            if (categoryOrId.lastIndexOf("-") == -1) {
                deeplink = new Deeplink(uri.getPath(), Deeplink.ActionType.OpenCategory, categoryOrId, null);
            } else if (categoryOrId.matches(".+-\\d{3,}$")) {
                // Slugs ending in a dash and three or more digits are lessons
                deeplink = new Deeplink(uri.getPath(), Deeplink.ActionType.OpenLesson, null, categoryOrId);
            } else {
                deeplink = new Deeplink(uri.getPath(), Deeplink.ActionType.OpenProgrammes, null, categoryOrId);
            }
        }
    }

    @Override
    public Deeplink getDeeplink() {
        Deeplink deeplink = this.deeplink;
        this.deeplink = null;
        return deeplink;
    }

    @Override
    public void handleIntent(Intent intent) {
        parseIntent(intent);
    }
}
