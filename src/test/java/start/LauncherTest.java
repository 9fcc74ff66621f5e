/*
 * Checks the cold start from the launcher against the local content server. StartApp.follow
 * returns the activity the launcher intent ends on, and the server is stopped right after. The
 * test then checks that this activity is MainActivity and that its bottom navigation menu has
 * three items. It also checks that a home-feed title served by the server is among the texts
 * StartApp.visibleTexts collects from the window.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import contentserver.ContentServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The launcher tap: the manifest's MAIN/LAUNCHER intent starts the splash screen, which opens the
 * main screen with its three tabs and the home feed of the content server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherIntentReachesMainScreenWithThreeTabs() throws Exception {
        ContentServer content = ContentServer.start(ContentServer.DEFAULT_PORT, ContentServer.DEFAULT_DATA);
        Activity top;
        try {
            top = StartApp.follow(StartApp.launcherIntent(RuntimeEnvironment.getApplication()));
        } finally {
            content.stop();
        }

        // Compared by class name string rather than by class literal.
        assertEquals("com.quarator.bbcle.ui.main.view.MainActivity", top.getClass().getName());
        Menu tabs = findBottomNavigation(top.getWindow().getDecorView()).getMenu();
        assertEquals(3, tabs.size());
        List<String> texts = new ArrayList<>();
        StartApp.visibleTexts(top.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("Can music help us learn?"));
    }

    /**
     * Depth-first search of the view tree, returning the first BottomNavigationView or null when
     * there is none. A missing navigation bar therefore shows up as a NullPointerException at the
     * caller.
     */
    private static BottomNavigationView findBottomNavigation(View view) {
        if (view instanceof BottomNavigationView) {
            return (BottomNavigationView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BottomNavigationView found = findBottomNavigation(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
