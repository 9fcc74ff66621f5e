package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import contentserver.ContentServer;
import mediaselectorserver.MediaSelectorServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Start command of the app under Robolectric (host only: it makes none of the app's classes).
 * Run: mvn -q -B test -Dtest=StartApp [-Dstart.url=<deep link>]
 * Starts the content and media selector server replacements, starts the activity the manifest's
 * MAIN/LAUNCHER intent resolves to (or, with start.url, the one its VIEW intent resolves to),
 * follows the activities it starts, then prints the visible texts of the window top to bottom and
 * writes a PNG of it to target/start/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class StartApp {
    private static final long SETTLE_MS = Long.getLong("start.settleMs", 8000);

    @Test
    public void start() throws Exception {
        MediaSelectorServer selector = MediaSelectorServer.start(MediaSelectorServer.DEFAULT_PORT);
        ContentServer content = ContentServer.start(ContentServer.DEFAULT_PORT, ContentServer.DEFAULT_DATA);
        try {
            Context context = RuntimeEnvironment.getApplication();
            // As on a device, the app's process is named after its package (WorkManager runs work
            // only in that process; Robolectric leaves the name unset).
            context.getApplicationInfo().processName = context.getPackageName();
            createManifestProviders(context);
            String url = System.getProperty("start.url", "");
            Intent intent = url.isEmpty() ? launcherIntent(context) : viewIntent(context, url);
            System.out.println("start: " + intent);
            Activity top = follow(intent);
            System.out.println("screen: " + top.getClass().getName());
            List<String> texts = new ArrayList<>();
            visibleTexts(top.getWindow().getDecorView(), texts);
            System.out.println("---- visible texts, top to bottom ----");
            for (String text : texts) {
                System.out.println(text);
            }
            System.out.println("---- png: " + writePng(top.getWindow().getDecorView()));
        } finally {
            content.stop();
            selector.stop();
        }
    }

    /** As a device does before the application runs: the manifest's content providers. */
    private static void createManifestProviders(Context context) throws Exception {
        PackageInfo info = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
        if (info.providers == null) {
            return;
        }
        for (ProviderInfo provider : info.providers) {
            @SuppressWarnings("unchecked")
            Class<? extends ContentProvider> type =
                    (Class<? extends ContentProvider>) Class.forName(provider.name);
            Robolectric.setupContentProvider(type, provider.authority);
        }
    }

    /** The intent a launcher tap sends: MAIN/LAUNCHER, resolved through the manifest. */
    static Intent launcherIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        }
        return intent.setComponent(new ComponentName(context.getPackageName(), found.get(0).activityInfo.name))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** The intent a tapped link sends: VIEW with the URL, resolved through the manifest's filters. */
    static Intent viewIntent(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
                .setPackage(context.getPackageName());
        ResolveInfo found = context.getPackageManager().resolveActivity(intent, 0);
        if (found == null) {
            throw new IllegalStateException("no activity of the manifest handles " + url);
        }
        return intent.setComponent(new ComponentName(context.getPackageName(), found.activityInfo.name));
    }

    /**
     * Starts the intent's activity and each activity it starts in turn, letting the main looper and
     * the background work run; returns the last one when nothing new starts for a while.
     */
    static Activity follow(Intent intent) throws Exception {
        Activity current = start(intent);
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < SETTLE_MS) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("started: " + next.getComponent().getClassName());
                current = start(next);
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return current;
    }

    private static Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** Texts of the shown text views, ordered by their place on screen (top, then left). */
    static void visibleTexts(View root, List<String> out) {
        List<Object[]> found = new ArrayList<>();
        collect(root, found);
        found.sort((a, b) -> {
            int[] pa = (int[]) a[0];
            int[] pb = (int[]) b[0];
            return pa[1] != pb[1] ? Integer.compare(pa[1], pb[1]) : Integer.compare(pa[0], pb[0]);
        });
        for (Object[] item : found) {
            out.add((String) item[1]);
        }
    }

    private static void collect(View view, List<Object[]> found) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                int[] place = new int[2];
                view.getLocationOnScreen(place);
                found.add(new Object[] {place, text.toString().trim()});
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), found);
            }
        }
    }

    /** Texts of the activity's shown text views, top to bottom. */
    static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        visibleTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The shown text view under root whose text, trimmed, is this text; null when none is. */
    static TextView findText(View root, String text) {
        if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static File writePng(View root) throws Exception {
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("start.png", "target/start/screen.png"));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsoluteFile();
    }
}
