/*
 * Robolectric tests for PersistentCookieStore, built from a store directory, a legacy directory
 * and a name. Expired and session cookies do not come back on reload. Cookies in a legacy
 * .cookie.ser file move to both service hosts and the legacy file is removed. A cookie with the
 * same name replaces the stored one, while migrated legacy cookies are added beside it.
 */
package app.cookies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.net.HttpCookie;
import java.net.URI;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PersistentCookieStoreTest {

    /**
     * Each value is "v-" plus the name and the path is "/", so a cookie can be recognised by its
     * value.
     */
    private static HttpCookie cookie(String name, String domain, long maxAge) {
        HttpCookie cookie = new HttpCookie(name, "v-" + name);
        cookie.setDomain(domain);
        cookie.setPath("/");
        cookie.setMaxAge(maxAge);
        return cookie;
    }

    @Test
    public void onlyCookiesWithTimeLeftSurviveAReload() throws Exception {
        File dir = Files.createTempDirectory("cookies").toFile();
        File legacy = Files.createTempDirectory("legacy").toFile();
        URI uri = new URI("https://site.example.net/path");
        PersistentCookieStore store = new PersistentCookieStore(dir, legacy, "site");
        HttpCookie old = cookie("old", ".example.net", 60);
        store.add(uri, old);
        // Max age -1 makes a session cookie, which is not expected after the reload.
        store.add(uri, cookie("session", ".example.net", -1));
        // stored two minutes ago: its 60 s are used up by the time the file is written again
        SerializableCookie.cookieTimestamps.put(old, System.currentTimeMillis() - 120_000);
        store.add(uri, cookie("kept", ".example.net", 3600));

        // A second store on the same directory reads the file back; only kept remains.
        PersistentCookieStore reloaded = new PersistentCookieStore(dir, legacy, "site");

        assertEquals(1, reloaded.get(uri).size());
        assertEquals("v-kept", reloaded.get(uri).get(0).getValue());
    }

    @Test
    public void legacyCookiesMoveToBothServiceHostsAndTheOldFileGoes() throws Exception {
        File dir = Files.createTempDirectory("cookies").toFile();
        File legacy = Files.createTempDirectory("legacy").toFile();
        File legacyFile = new File(legacy, ".cookie.ser");
        // The legacy file holds SerializableCookie objects written one after another.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(legacyFile))) {
            out.writeObject(new SerializableCookie(cookie("i00", "www.2cnt.net", 3600)));
            out.writeObject(new SerializableCookie(cookie("i01", "www.2cnt.net", 3600)));
        }

        PersistentCookieStore store = new PersistentCookieStore(dir, legacy, "site");

        // Both the ssl- host and the plain host for the name get the two legacy cookies.
        assertEquals(2, store.get(new URI("http://ssl-site.2cnt.net")).size());
        assertEquals(2, store.get(new URI("http://site.2cnt.net")).size());
        assertFalse(legacyFile.exists());
        // The migrated cookies are written under the same file name in the store directory.
        assertTrue(new File(dir, ".cookie.ser").exists());
    }

    @Test
    public void aRenewedCookieReplacesTheStoredOneAndAMigrationKeepsStoredCookies() throws Exception {
        File dir = Files.createTempDirectory("cookies").toFile();
        File legacy = Files.createTempDirectory("legacy").toFile();
        URI uri = new URI("http://site.2cnt.net");
        PersistentCookieStore store = new PersistentCookieStore(dir, legacy, "site");
        store.add(uri, cookie("id", "www.2cnt.net", 3600));
        HttpCookie renewed = cookie("id", "www.2cnt.net", 7200);
        renewed.setValue("renewed");
        // Same name and domain as the stored cookie, so it replaces rather than adds.
        store.add(uri, renewed);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(legacy, ".cookie.ser")))) {
            for (String name : new String[] {"i00", "i01", "i02"}) {
                out.writeObject(new SerializableCookie(cookie(name, "www.2cnt.net", 3600)));
            }
        }

        PersistentCookieStore reloaded = new PersistentCookieStore(dir, legacy, "site");

        // The renewed id cookie plus the three migrated legacy cookies give 4.
        assertEquals(4, reloaded.get(uri).size());
        assertTrue(reloaded.get(uri).stream().anyMatch(c -> c.getName().equals("id") && c.getValue().equals("renewed")));
    }
}
