/*
 * Singleton that gathers device and app identifiers, drives registered stream sessions on timers,
 * and turns their samples into GET requests. A one-thread scheduler calls checkPosition on every
 * session every 200 ms. A handler loop flushes the sessions every 2 s, and a second handler loop
 * drains the stored ring buffer of queued requests. trackSample encodes its parameters into a
 * compact path-style query through appendValue. It then sends the query at once, on a background
 * task when called from the main thread, or in offline mode stores it in the buffer for doSend.
 * The sessions map is shared by the timers and by removal, and every access locks on the map.
 */
package dradetix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.cookies.BufferEntry;
import app.cookies.PersistentCookieStore;
import app.cookies.RingBuffer;

public final class StreamTracker {

    /**
     * Period of the scheduler tick that calls checkPosition on every session. The next field is
     * the delay between session flushes.
     */
    private static int sessionTickMs = 200;
    private static int sendIntervalMs = 2000;

    private String site = "default";
    private String application = null;
    private String deviceId = "";
    private String androidId = "";
    /**
     * Written by the lookup thread started in the constructor and read by the timer runnables. The
     * ready flag below turns true once that lookup returns, even when it found nothing.
     */
    private volatile String advertisingId = null;
    private int connectTimeoutMs = 10000;

    private boolean enabled = true;
    private boolean debug = false;

    boolean useAppVersion = false;
    boolean useSystemName = false;
    boolean useSystemVersion = false;
    boolean useAppName = false;
    private String appVersion = "";
    private String appName = "";

    private String userAgent = "";
    private volatile boolean advertisingIdReady = false;

    /**
     * With a single thread, ticks run one after another and never overlap.
     */
    ScheduledThreadPoolExecutor scheduler = (ScheduledThreadPoolExecutor) Executors.newScheduledThreadPool(1);

    private Handler tickHandler;
    private Handler sendHandler;
    private Handler syncHandler;
    private Runnable bufferRunnable;
    private Runnable tickRunnable;
    private Runnable sendRunnable;

    private static StreamTracker instance;

    private boolean installedFromStore = false;
    private RequestObservable observable = null;

    // parameter for stream tracking
    int defaultSyncRate = 20;
    /**
     * maxIdleChecks is how many unchanged ticks trigger an idle send, and maxStates caps the
     * segments per session. syncRates stays null unless the configuration supplies it, and
     * unparsable entries become defaultSyncRate.
     */
    int maxIdleChecks = 6;
    int maxStates = 100;
    int[] syncRates = null;

    private PersistentCookieStore storage = null;

    /**
     * When true, trackSample stores requests in the ring buffer instead of sending them.
     */
    private boolean offlineMode = false;

    private RingBuffer buffer = null;
    private int bufferCapacity = 500;

    /**
     * Milliseconds between buffer drain runs, followed by the largest number of requests one run
     * sends.
     */
    private int offlineSendDelay = 10000;
    private int offlineSendCount = 20;

    private boolean httpsPrefix = true;

    private final int idleTimeoutSec = 60 * 5; // timeout

    /**
     * Keyed by session uid, which is the key removeSession uses.
     */
    private Map<String, StreamSession> sessions;

    private StreamTracker(String site, String application, final Context context) {
        super();

        Log.i("DradeTix", "creating new instance with site " + site + " and application " + application);

        // Both names must be non-empty, because getInstance later compares them with equals.
        if (site == null || site.length() == 0)
            throw new IllegalArgumentException("site is null or empty");

        if (application == null || application.length() == 0)
            throw new IllegalArgumentException("application is null or empty");

        this.site = site;
        this.application = application;

        if (context != null) {

            observable = new RequestObservable();

            // The advertising id lookup runs on its own thread, and the timer runnables wait
            // briefly for it to finish.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    advertisingId = fetchAdvertisingId(context);
                    advertisingIdReady = true;
                }
            }).start();

            // The telephony device id is read only when READ_PHONE_STATE is granted, and it stays
            // "" otherwise.
            if (context
                    .checkPermission(android.Manifest.permission.READ_PHONE_STATE,
                            android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
                try {
                    String did = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                            .getDeviceId();
                    if (did != null)
                        this.deviceId = did;
                } catch (SecurityException e) {
                    logError("Cannot retrieve device id", e);
                }
            }

            if (this.deviceId == null)
                this.deviceId = "";

            // Any installer package counts as a store install and switches debug output off.
            try {
                String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                this.installedFromStore = !TextUtils.isEmpty(installer);
                if (this.installedFromStore) {
                    this.debug = false;
                }
            } catch (Exception e) {
                logError("Detect app source failed", e);
            }

            // Android id and user agent fall back to "" so the later equality checks and headers
            // never see null.
            this.androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            if (this.androidId == null)
                this.androidId = "";

            try {
                // get app version code and app name
                PackageManager pm = context.getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);

                this.appVersion = packageInfo.versionCode + "";
                this.appName = pm.getApplicationLabel(context.getApplicationInfo()).toString();

            } catch (Exception e) {
                logError("Cannot retrieve app name or version", e);
            }

            try {
                WebView webview = new WebView(context);
                WebSettings settings = webview.getSettings();

                this.userAgent = settings.getUserAgentString();
            } catch (Exception e) {
                logError("Cannot retrieve useragentstring", e);
            }
        }

        try {

            // Cookie storage and the ring buffer live in private app directories. The buffer
            // receives the serializer it needs for persisted RequestEntry objects.
            this.storage = new PersistentCookieStore(context.getDir(".2cnt.net.spring", Context.MODE_PRIVATE), context.getDir(".dradetix", Context.MODE_PRIVATE), site);

            this.buffer = new RingBuffer(this.bufferCapacity, context.getDir(".dradetix", Context.MODE_PRIVATE), new RequestEntrySerializer());

            // Only logs the uids of requests carried over in the buffer and sends nothing.
            Iterator<BufferEntry> iterator = this.buffer.entries.iterator();
            while (iterator.hasNext()) {
                BufferEntry entry = iterator.next();
                String uid = ((RequestEntry) entry.getRequest()).getUid();
                this.debugLog("Buffer contains a request with uid: " + uid);
            }

        } catch (Throwable t) {
            // Any failure here, Errors included, is logged rather than thrown, which leaves
            // storage or buffer null.
            logError(t.getMessage(), new Exception(t));
        }

        // Defaults go in before the timers start, so the first tick and send already see the
        // configured values.
        applyConfig(defaultConfig());

        sessions = new HashMap<String, StreamSession>();

        ((Application) context.getApplicationContext())
                .registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        // Every time an activity stops, a drain of the offline buffer is
                        // attempted.
                        new BufferSendTask().execute();
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                    }
                });

        // Handlers created here bind to the calling thread's Looper, so the constructor must run
        // on a thread that has one.
        initTimers();
    }

    /**
     * @return { parameter, settings }
     */
    private Object collectParams(Map<String, String> params, Map<String, Object> settings) {

        // Writes into the caller's map. It adds app and version, then optional keys gated by the
        // use flags and by debug, then each hashed identifier only when it is non-empty. The
        // result is the pair [params, settings] that buildUrl encodes.
        params.put("app", getApplication());
        params.put("v", getVersion());

        if (this.useAppName)
            params.put("an", this.appName);

        if (this.useAppVersion)
            params.put("av", this.appVersion);

        if (this.useSystemName)
            params.put("os", "Android");

        if (this.useSystemVersion)
            params.put("osv", Build.VERSION.RELEASE);

        if (this.debug)
            params.put("isDebug", "1");

        String did = this.encodedDeviceId();
        if (did != null)
            params.put("did", did);

        String aid = this.encodedAndroidId();
        if (aid != null)
            params.put("aid", aid);

        String gid = this.encodedAdvertisingId();
        if (gid != null)
            params.put("gid", gid);

        return new Object[]{params, settings};
    }

    private String encodedAdvertisingId() {
        // Null or empty gives null, so the key is left out. Otherwise the value is sent as the
        // first 16 hex characters of its MD5.
        if (this.advertisingId == null || this.advertisingId.equals(""))
            return null;

        return StreamTracker.md5Prefix(this.advertisingId);
    }

    private String encodedAndroidId() {
        if (this.androidId == null || this.androidId.equals(""))
            return null;

        return StreamTracker.md5Prefix(this.androidId);
    }

    private boolean optBoolean(JSONObject doc, String name, boolean defaultValue) {
        try {
            // A missing key, a wrong type or any other failure returns the default.
            return doc.getBoolean(name);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    private String encodedDeviceId() {
        if (this.deviceId == null || this.deviceId.equals(""))
            return null;

        return StreamTracker.md5Prefix(this.deviceId);
    }

    private String fetchAdvertisingId(Context context) {
        String id = null;
        try {
            // Reflection means the advertising library is needed only at run time. If it is
            // absent, the error is logged and null is returned.
            Class<?> adInfoClass = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            Method getAdvertisingIdInfo = adInfoClass.getMethod("getAdvertisingIdInfo", new Class[]{Context.class});
            Object adInfo = getAdvertisingIdInfo.invoke(null, new Object[]{context});
            adInfo.getClass().getMethod("isLimitAdTrackingEnabled").invoke(adInfo);
            id = (String) adInfo.getClass().getMethod("getId").invoke(adInfo);
        } catch (Exception e) {
            logError("getGoogleAdvertisingId", e);
        }
        return id;
    }

    /**
     * The first call creates the instance. Later calls must pass the same site and application, or
     * they throw.
     */
    public static StreamTracker getInstance(String site, String application, Context context) {

        if (instance == null) {
            instance = new StreamTracker(site, application, context);
        } else if (instance.site.equals(site) && instance.application.equals(application)) {
            // fine
        } else {
            throw new RuntimeException("It is not allowed to change the site or the application name!");
        }

        return instance;
    }

    private int optInt(JSONObject config, String jsonKey, int defaultValue) {
        try {
            return config.getInt(jsonKey);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    private void initTimers() {

        this.debugLog("initTimers");

        this.tickHandler = new Handler();
        this.tickRunnable = new Runnable() {
            @Override
            public void run() {
                tickSessions(StreamTracker.sessionTickMs);
            }
        };

        // Runs on the scheduler thread at once and then every sessionTickMs.
        scheduler.scheduleAtFixedRate(this.tickRunnable,
                0,
                StreamTracker.sessionTickMs, TimeUnit.MILLISECONDS);

        this.sendHandler = new Handler();
        this.sendRunnable = new Runnable() {
            @Override
            public void run() {
                // Waits at most 30 × 10 ms = 300 ms for the advertising id lookup before flushing.
                if (!advertisingIdReady) {
                    for (int i = 0; i < 30; i++) {
                        if (advertisingIdReady)
                            break;
                        try {
                            Thread.sleep(10);
                        } catch (Exception e) {
                            logError(
                                    "asynchron wait: " + e.getMessage(),
                                    e);
                        }
                    }
                }

                flushSessions(StreamTracker.sendIntervalMs);
                // Reposts itself on the handler's looper, so flushing repeats every
                // sendIntervalMs.
                sendHandler.postDelayed(this, StreamTracker.sendIntervalMs);
            }
        };

        // The first run happens synchronously inside the constructor, including the wait of up to
        // 300 ms.
        this.sendRunnable.run();

        this.syncHandler = new Handler();
        this.bufferRunnable = new Runnable() {
            @Override
            public void run() {

                // wait briefly for the advertising id lookup
                if (!advertisingIdReady) {
                    for (int i = 0; i < 30; i++) {
                        if (advertisingIdReady)
                            break;
                        try {
                            Thread.sleep(10);
                        } catch (Exception e) {
                            logError(
                                    "asynchron wait: " + e.getMessage(),
                                    e);
                        }
                    }
                }

                new BufferSendTask().execute();
                // Repeats the buffer drain every offlineSendDelay, which defaults to 10 s.
                syncHandler.postDelayed(this, offlineSendDelay);
            }
        };

        this.bufferRunnable.run();
    }

    private String toQueryString(Object params) {
        StringBuffer sb = new StringBuffer();
        this.appendValue(params, sb);
        return sb.toString();
    }

    // containers are written as ',' items joined by '+' and closed with ';'
    private void appendValue(Object value, StringBuffer sb) {
        // Strings get no closing ';' but containers do, and key order follows the map's iteration
        // order. For example, a map {a="x", b=[1,2]} becomes ",a=x+b=,1+2;;".
        if (value == null) {
            sb.append("null");
            return;
        } else if (value instanceof String) {
            sb.append(this.encodeParam(value.toString()));
            return;
        } else if (value instanceof Number || value instanceof Boolean) {
            sb.append(value);
            return;
        } else if (value instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) value;
            Set<String> keys = map.keySet();
            boolean first = true;
            sb.append(',');
            for (Object optKey : keys) {
                if (first)
                    first = false;
                else
                    sb.append('+');

                String key = optKey.toString();
                sb.append(this.encodeParam(key));
                sb.append('=');
                appendValue(map.get(optKey), sb);
            }
        } else if (value instanceof Iterable) {
            Iterable<Object> iterable = (Iterable<Object>) value;
            boolean first = true;
            sb.append(',');
            for (Object v : iterable) {
                if (first)
                    first = false;
                else
                    sb.append('+');

                appendValue(v, sb);
            }
        } else if (value.getClass().isArray()) {
            Object[] array = (Object[]) value;
            sb.append(',');
            boolean first = true;
            for (int i = 0; i < array.length; i++) {
                if (first)
                    first = false;
                else
                    sb.append('+');

                this.appendValue(array[i], sb);
            }
        } else {
            throw new IllegalArgumentException("class not supported: "
                    + value.getClass());
        }
        sb.append(';');
    }

    /**
     * Writes each byte as two lowercase hex digits, high nibble first, so 0x3F becomes "3f". The
     * masks keep sign extension out of the nibbles.
     */
    protected static String toHex(byte[] ba) {
        StringBuilder str = new StringBuilder(ba.length * 2);
        for (int i = 0; i < ba.length; i++) {
            str.append(Character.forDigit((ba[i] & 0xf0) >> 4, 16));
            str.append(Character.forDigit(ba[i] & 0xf, 16));
        }
        return str.toString();
    }

    private String buildQuery(Map<String, String> args, Map<String, Object> options) {
        return this.buildUrl(new Object[]{this.collectParams(args, options)});
    }

    /**
     * Synchronized with sendRequest. One run handles at most offlineSendCount entries, and an
     * empty buffer ends it through NoSuchElementException.
     */
    private synchronized void doSend() {
        Log.v("doSend", "doSend with buffer size " + this.buffer.size());

        RequestEntry request = null;

        for (int i = 0; i < this.offlineSendCount; i++) {
            BufferEntry entry = null;
            try {
                entry = this.buffer.take();
            } catch (NoSuchElementException e) {
                break;
            }
            boolean requestSuccessful = false;
            try {
                request = (RequestEntry) entry.getRequest();
                this.debugLog("processing request from buffer. Uid: " + request.getUid() + " ringBuffer " + this.buffer.hashCode());
                requestSuccessful = this.sendRequest(request.getUrl());
            } catch (Exception e) {
                this.logError("error sending request", e);
                requestSuccessful = false;
            }

            // remove is called only after a 200 response. The first failure ends the run without
            // calling remove.
            if (!requestSuccessful) {
                break;
            } else {
                BufferEntry droped = this.buffer.remove(entry);
                this.debugLog("removing request from buffer. Uid: " + request.getUid() + " buffer size " + this.buffer.size() + " droped " + (droped != null) + " ringBuffer " + this.buffer.hashCode());
            }
        }
    }

    /**
     * Iterating a copied array instead of the live values view means a removal during the loop
     * cannot break the iteration.
     */
    private void flushSessions(long offset) {

        synchronized (this.sessions) {

            StreamSession[] values = this.sessions.values().toArray(
                    new StreamSession[0]);

            for (StreamSession s : values)
                s.flush(offset);
        }
    }

    private void tickSessions(long offset) {

        synchronized (this.sessions) {

            StreamSession[] values = this.sessions.values().toArray(
                    new StreamSession[0]);

            for (StreamSession s : values)
                s.checkPosition(offset);
        }
    }

    // URL-encodes and additionally escapes the characters used by the query format
    private String encodeParam(String value) {
        StringBuffer output = new StringBuffer();
        try {
            value = URLEncoder.encode(value, "UTF-8");
            for (int j = 0; j < value.length(); j++) {
                char c = value.charAt(j);
                String seq = "";
                // URLEncoder turns spaces into '+', and here they become %20, so a '+' in the
                // output only ever separates items. '*' becomes %2A, so "a b*" turns into
                // "a%20b%2A".
                switch (c) {
                    case 126:
                        seq = "%7E";
                        break;
                    case 59:
                        seq = "%3B";
                        break;
                    case 61:
                        seq = "%3D";
                        break;
                    case 44:
                        seq = "%2C";
                        break;
                    case 43:
                        seq = "%20";
                        break;
                    case 42:
                        seq = "%2A";
                        break;
                    default:
                        output.append(c);
                }
                if (!seq.equals(""))
                    output.append(seq);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return output.toString();
    }

    /**
     * Uses the platform default charset and keeps 16 of the 32 hex digits. A missing algorithm
     * becomes an unchecked exception.
     */
    private static String md5Prefix(String data) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return toHex(md.digest(data.getBytes())).substring(0, 16);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Always returns the configured site and ignores its argument.
     */
    private String getSite(Object settings) {
        return this.site;
    }

    public String getApplication() {
        return this.application;
    }

    protected JSONObject defaultConfig() {

        JSONObject defaults = new JSONObject();
        try {
            JSONObject site = new JSONObject();
            defaults.put("2cnt.net", site);

            JSONArray rates = new JSONArray();

            // Each send that switchSyncRate follows takes the next value: first 3, then 7, then 10
            // four times, then 60, which stays for good.
            rates.put(3).put(7).put(10).put(10).put(10).put(10).put(10).put(60);

            site.put("syncrates", rates);
            site.put("offlinemode", false);
        } catch (JSONException e) {
            logError("could not read configuration: " + e.getMessage(),
                    e);
        }

        try {
            JSONObject site = new JSONObject();
            defaults.put("oewabox.at", site);
            site.put("useAppVersion", true);
            site.put("useSystemName", true);
            site.put("useSystemVersion", true);
            site.put("useAppName", true);
            site.put("httpsprefix", false);
        } catch (JSONException e) {
            logError("could not read configuration: " + e.getMessage(),
                    e);
        }

        return defaults;
    }

    /**
     * Sent as the "v" parameter and prefixed to every log line.
     */
    public String getVersion() {
        return "A 1.3.0";
    }

    public boolean isOfflineMode() {
        return this.offlineMode;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    @SuppressWarnings("WeakerAccess")
    void trackSample(StreamSource.PageInfo content, Map<String, Object> settings) {

        if (!this.isEnabled())
            return;

        Map<String, String> params = new HashMap<String, String>();
        // Concatenating with "" turns a null page name or version into the text "null".
        params.put("pl", content.getPageName() + "");
        params.put("plv", content.getPageVersion() + "");
        params.put("sx", content.getX() + "");
        params.put("sy", content.getY() + "");

        // Offline requests are wrapped as [time, [params, settings]] so the URL carries its
        // creation time in seconds. The entry is keyed by the session uid from settings.
        if (this.isOfflineMode()) {

            long time = System.currentTimeMillis() / 1000;

            String uid = (String) settings.get("uid");

            // The online path below uses buildQuery, which encodes the same pair without the time
            // wrapper.
            Object queryData = this.collectParams(params, settings);

            // build url
            String url = this.buildUrl(new Object[]{new Object[]{time, queryData}});

            RequestEntry request = new RequestEntry(uid, url);
            BufferEntry entry = new BufferEntry(request,
                    time);
            this.debugLog("adding request to buffer. Uid: " + request.getUid() + " ringBuffer " + this.buffer.hashCode());
            this.buffer.add(entry);
            this.debugLog("buffer size = " + this.buffer.size() + " ringBuffer " + this.buffer.hashCode());
        } else {
            try {
                this.dispatchRequest(buildQuery(params, settings));
            } catch (Exception e) {
                this.logError("error sending request", e);
            }
        }
    }

    /**
     * Android forbids network access on the main thread, so the send moves to an AsyncTask there.
     * On any other thread the request is sent synchronously.
     */
    protected void dispatchRequest(String url) throws Exception {
        if (!this.isEnabled())
            return;

        if (Looper.myLooper() == Looper.getMainLooper()) {
            new RequestSendTask().execute(url);
        } else {
            this.sendRequest(url);
        }
    }

    /**
     * The scheme is added here because buildUrl returns only host and path. Stored cookies are
     * attached before connecting, and response cookies are stored after.
     */
    protected synchronized boolean sendRequest(String url) throws Exception {
        String scheme = this.httpsPrefix ? "https://ssl-" : "https://";
        String rawUrl = scheme + url;
        URL build = new URL(rawUrl);

        if (this.storage != null)
            storage.addSpringCookies(build.toURI());

        HttpsURLConnection connection =
                (HttpsURLConnection) build.openConnection();

        this.setHeaders(connection);

        connection.setRequestMethod("GET");

        int status = 0;

        int idx = rawUrl.indexOf("pst");

        try {
            connection.connect();
            status = connection.getResponseCode();

            // Observers hear about each request and its status only in debug mode, on success and
            // on failure alike.
            if (this.observable.countObservers() > 0 && this.debug) {
                HashMap<String, String> arg = new HashMap<String, String>();
                arg.put("Request", rawUrl);
                arg.put("Statuscode", status + "");
                this.observable.publish(arg);
            }

            connection.disconnect();

            if (this.storage != null)
                this.storage.addDefaultCookies(build.toURI());

            this.debugLog("sendRequest: " + rawUrl);
            if (-1 != idx)
                this.debugLog("sendRequest: " + rawUrl.substring(rawUrl.indexOf("pst")));
            this.debugLog("sendRequest: Status: " + status);

            // Only status 200 counts as success, so every other code makes doSend stop.
            return status == 200;

        } catch (Exception e) {

            if (this.observable.countObservers() > 0 && this.debug) {
                HashMap<String, String> arg = new HashMap<String, String>();
                arg.put("Request", rawUrl);
                arg.put("Statuscode", status + "");
                this.observable.publish(arg);
            }

            this.logError("Cannot send Request: " + rawUrl, e);

            if (-1 != idx)
                this.debugLog("sendRequest: " + rawUrl.substring(rawUrl.indexOf("pst")));

            // Closes the error stream if one exists and ignores any failure while doing so.
            try {
                if (connection.getErrorStream() != null) {
                    connection.getErrorStream().close();
                }
            } catch (Exception e1) {
            }
            connection.disconnect();
        }
        return false;
    }

    /**
     * On the main thread, removal moves to a worker thread, so the main thread never waits on the
     * sessions lock that the tick and flush loops hold.
     */
    void removeSession(StreamSession session) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            StreamTracker.SessionRemover session_remover = new SessionRemover(session);
            (new Thread(session_remover)).start();
        } else {
            synchronized (this.sessions) {
                this.sessions.remove(session.getUid());
            }
        }
    }

    /**
     * Only the "2cnt.net" block is read. If it is missing, every current setting is left
     * unchanged.
     */
    protected void applyConfig(JSONObject config) {
        try {
            JSONObject doc = config.has("2cnt.net") ? config.getJSONObject("2cnt.net") : null;
            if (doc == null)
                return;

            try {
                this.parseSyncRates(doc.getJSONArray("syncrates"));
            } catch (Exception e) {
                this.debugLog("syncrate not configured");
            }

            // An absent offline key keeps its current value.
            this.offlineMode = this.optBoolean(doc, "offlinemode", this.offlineMode);
            this.offlineSendDelay = this.optInt(doc, "offlineSendDelay", this.offlineSendDelay);
            this.offlineSendCount = this.optInt(doc, "offlineSendCount", this.offlineSendCount);

            // Unlike the offline keys, the use flags reset to false and httpsPrefix resets to true
            // whenever their keys are absent.
            this.useAppVersion = this.optBoolean(doc, "useAppVersion", false);
            this.useSystemName = this.optBoolean(doc, "useSystemName", false);
            this.useSystemVersion = this.optBoolean(doc, "useSystemVersion", false);
            this.useAppName = this.optBoolean(doc, "useAppName", false);

            this.httpsPrefix = this.optBoolean(doc, "httpsprefix", true);
        } catch (JSONException e) {
            this.logError("error in configuration. check structure: " + e.getMessage(), e);
        }
    }

    protected void setHeaders(HttpsURLConnection connection) {
        connection.setRequestProperty("User-Agent", this.userAgent);

        connection.setConnectTimeout(this.connectTimeoutMs);

        connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
    }

    /**
     * Replaces syncRates completely. For example, [3, "x", 10] becomes {3, 20, 10} when
     * defaultSyncRate is 20.
     */
    protected void parseSyncRates(JSONArray doc) {
        if (doc == null)
            return;

        this.syncRates = new int[doc.length()];
        for (int i = 0; i < doc.length(); i++) {
            try {
                this.syncRates[i] = doc.getInt(i);
            } catch (JSONException e) {
                this.logError("error in configuration 'syncrates'. invalid integer. set config to default syncrate " + e.getMessage(), e);
                this.syncRates[i] = this.defaultSyncRate;
            }
        }
    }

    /**
     * The host is the site followed by the fixed domain suffix, then the encoded query. The lt
     * value is the current milliseconds in base 36.
     */
    protected String buildUrl(Object queryData) {
        return new StringBuilder()
                .append(this.getSite(queryData))
                .append(".2cnt.net")
                .append("/j0=")
                .append(this.toQueryString(queryData))
                .append("?lt=")
                .append(Long.toString(System.currentTimeMillis(), 36))
                .toString();
    }

    /**
     * Prints only when debug is on, while logError always prints.
     */
    protected void debugLog(Object message) {
        String msg = message != null ? message.toString() : null;

        if (this.debug) {
            Log.d("DradeTix", "(" + this.getVersion() + ") " + msg);
        }
    }

    protected void logError(Object message_1, Exception e) {
        String msg = message_1 != null ? message_1.toString() : null;
        Log.e("DradeTix", "(" + this.getVersion() + ") " + msg, e);
    }

    /**
     * Removes one session under the sessions lock, on whatever thread runs it.
     */
    public class SessionRemover implements Runnable {
        StreamSession session;

        public SessionRemover(StreamSession session) {
            super();
            this.session = session;
        }

        public void run() {

            synchronized (StreamTracker.this.sessions) {
                Log.i("SpringStreamingBehave", "remove: " + this.session.getUid());
                StreamTracker.this.sessions.remove(this.session.getUid());
            }
        }

    }

    /**
     * Moves doSend off the calling thread for lifecycle and timer drains.
     */
    protected class BufferSendTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            doSend();
            return null;
        }
    }

    protected class RequestSendTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {

            // Exactly one URL is expected. A send failure is only logged, and the result is
            // dropped.
            if (params.length != 1)
                throw new IllegalArgumentException("one parameter expected");

            try {
                sendRequest(params[0]);
            } catch (Exception e) {
                logError("asynchron request: " + e.getMessage(),
                        e);
            }

            return null;
        }
    }

}
