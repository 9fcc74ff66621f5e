/*
 * Starts the app from the launcher against a content server whose config.json has force upgrade
 * turned on. The default server data is copied into a temporary directory and only the copy is
 * edited, so other tests keep the original. The server is stopped once the app has settled on its
 * top activity, and the test then checks the upgrade dialog, the store intent it starts and that
 * the activity finishes.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import contentserver.ContentServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The launcher start with the server's force upgrade enabled: the main screen shows the upgrade
 * dialog, whose button opens the config's store link.
 */
@RunWith(RobolectricTestRunner.class)
public class ForceUpgradeTest {

    @Test
    public void enabledForceUpgradeShowsItsDialogAndOpensTheStoreLink() throws Exception {
        File data = Files.createTempDirectory("content").toFile();
        // Copies each top-level entry. Files.copy does not copy a directory's contents, so a
        // subdirectory would arrive empty.
        for (File file : ContentServer.DEFAULT_DATA.listFiles()) {
            Files.copy(file.toPath(), new File(data, file.getName()).toPath());
        }
        File config = new File(data, "config.json");
        // A plain text replacement, so it must match the file's exact spacing. If it does not
        // match, force upgrade stays "false" and the dialog assertions fail.
        String served = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8)
                .replace("\"forceupgrade\": {\"enabled\": \"false\"", "\"forceupgrade\": {\"enabled\": \"1\"");
        Files.write(config.toPath(), served.getBytes(StandardCharsets.UTF_8));
        ContentServer content = ContentServer.start(ContentServer.DEFAULT_PORT, data);
        Activity top;
        try {
            top = StartApp.follow(StartApp.launcherIntent(RuntimeEnvironment.getApplication()));
        } finally {
            // Stopped as soon as the app settles, so later steps use only what the app has already
            // loaded.
            content.stop();
        }

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Button update = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Update", update.getText().toString());
        update.performClick();
        // Lets work that the click posted to the main looper run before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        // Reads the activity start that the Update button caused.
        Intent store = shadowOf(top).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=uk.co.quarator.learningenglish"), store.getData());
        assertTrue(top.isFinishing());
    }
}
