/*
 * Keeps HTTP cookies in memory, grouped by host URI, and mirrors them to a serialized file in the
 * given directory so they survive restarts. The constructor creates that file if needed, loads it,
 * moves cookies from a legacy file into the store and then reloads. add, clearExpired and
 * removeAll rewrite the whole file from cookieMap. addDefaultCookies and addSpringCookies copy
 * cookies between this store and the store of the JVM-wide default CookieManager, installing one
 * backed by this store if none exists. Only unexpired cookies with an explicit max-age are kept,
 * and SerializableCookie.cookieTimestamps is updated alongside the map.
 */
package app.cookies;

import android.util.Log;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PersistentCookieStore implements CookieStore {

	
	
	/**
	 * @param cookieDir directory where cookies are written to
	 * @param oldCookieDir directory of the legacy cookie file
	 * @param domainPrefix prefix of the service domain - used for cookie migration
	 * @throws IOException if the cookie file cannot be created
	 */
	public PersistentCookieStore(File cookieDir, File oldCookieDir, String domainPrefix) throws IOException {
		super();

		// The result of mkdirs is ignored; if the directory cannot be made, createNewFile below
		// throws the IOException declared by the constructor.
		cookieDir.mkdirs();
		
		cookieFile = new File(cookieDir.getAbsolutePath() + File.separator + COOKIE_FILENAME);
		// A new empty file gets a stream header from writeCookies, so readCookies can open it as
		// an ObjectInputStream. cookieMap is already set by its field initializer here, so
		// writeCookies sees an empty map.
		if (!cookieFile.exists()) {
			if (debug) {
				Log.d(LOG_NAME, "cookieFile does not exists -> creating new one! "+this.hashCode());
			}
			cookieFile.createNewFile();
			writeCookies();
		}
		
		this.domainPrefix = domainPrefix;
		this.legacyDir = oldCookieDir;
		
		// Loads the persisted cookies first so that migrated cookies are written alongside them.
		readCookies();
		// readLegacyCookies returns null when there is no legacy file, and addMigratedCookies
		// returns early for null or empty input.
		List<HttpCookie> migrate =this.readLegacyCookies();
		addMigratedCookies(migrate);
		
		// Clears the map and rebuilds it from the file that add has just rewritten, so memory
		// holds exactly what was persisted.
		readCookies();

	}


	/**
	 * Has three outcomes. With no default handler, it installs a CookieManager over this store and
	 * returns this; callers treat that as nothing to sync. With a CookieManager, it sets that
	 * manager's policy to ACCEPT_ALL and returns its store. With any other handler, or on
	 * SecurityException, it returns null.
	 */
	private CookieStore getDefaultCookieStore() {

		CookieStore defaultCookieStore = null;

		// Getting default cookie store
		try {
			if (CookieHandler.getDefault() == null) {
				// Setting custom cookie manager / store as default
				// java.net.CookieHandler will add cookies from this store
				CookieHandler.setDefault(new CookieManager(this, CookiePolicy.ACCEPT_ALL));
				defaultCookieStore = this;
			} else if (CookieHandler.getDefault() instanceof CookieManager) {
				CookieManager cm = (CookieManager) CookieHandler.getDefault();
				cm.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
				defaultCookieStore = cm.getCookieStore();
			} else {
				Log.w(LOG_NAME, "getDefaultCookieStore - Default cookie Handler is not an instance of CookieManager: "
						+ CookieHandler.getDefault().getClass().getName());
			}
		} catch (SecurityException se) {
			Log.w(LOG_NAME, "getDefaultCookieStore - Not allowed to get default cookie handler!");
		}

		return defaultCookieStore;

	}

	public static URI toHostUri(URI uri) {
		URI ret = uri;
		try {
			ret = new URI("http", uri.getHost(), null, null, null);
		} catch (URISyntaxException e) {
		}
		return ret;
	}
	/**
	 * adds cookies at startup to the CookieStore for the correct domain
	 * @param migratedCookies cookies read from the legacy cookie file
	 * @return false if there was nothing to add or a URI could not be built
	 */
	private boolean addMigratedCookies(List<HttpCookie> migratedCookies){
		
		if (migratedCookies==null || migratedCookies.size()==0)
			return false;
		
		
		for(HttpCookie cookie: migratedCookies){
			URI uri = null;
			try {
				int i = cookie.getDomain().toString().indexOf(".");
				
				uri = new URI("http://ssl-"+domainPrefix+cookie.getDomain().toString().substring(i));
				// add drops expired cookies and cookies with max-age -1, so a migrated cookie may
				// be stored under neither URI.
				add(uri, cookie);
				//also add cookie for "non-ssl"
				uri = new URI("http://"+domainPrefix+cookie.getDomain().toString().substring(i));
				add(uri, cookie);
				
			} catch (URISyntaxException e) {
				e.printStackTrace();
				// Stops at the first URI that cannot be built. Cookies already added stay stored,
				// and the remaining ones are not migrated.
				return false;
			}
			
			
		}
		return true;
	}
	/**
	 * assemble a list of cookies from the legacy cookie file and delete the file afterwards.
	 * @return list of cookies in older store - null if nothing to migrate
	 */
	 private List<HttpCookie> readLegacyCookies(){

			if(debug)Log.d(LOG_NAME, "Cookie Migration start");
		 
		 	// Creates the legacy directory even when it only needs to check for the file.
		 	legacyDir.mkdirs();  
	    	File file = new File(legacyDir.getAbsolutePath() + File.separator + COOKIE_FILENAME);
	    	  
	    	if (!file.exists()) {
	    		//nothing to process
	    		if(debug)Log.d(LOG_NAME, "Cookie Migration - No Cookie file exists.");
	    		return null;
	    	}
	    	
	    	List<HttpCookie> ret = new ArrayList<HttpCookie>();
	    	
	    	ObjectInputStream ois = null;
			try {
				// Each object is cast to SerializableCookie. A ClassCastException or read error
				// goes to the generic catch, leaving the file in place and returning the cookies
				// read so far.
				ois = new ObjectInputStream(new FileInputStream(file));
				// all records of the legacy file are read until its end
				while (true) {
					SerializableCookie record;
					try {
						record = (SerializableCookie) ois.readObject();
					} catch (EOFException eof) {
						break;
					}

					if(debug)Log.d(LOG_NAME, "Cookie Migration start reading");
					
					ret.add(record.getCookie());
					
					if(debug)Log.d(LOG_NAME, "Cookie Migration - Merging into new cookiestore");
					
					if(debug)Log.d(LOG_NAME, "Cookie Migration - Cookie info"
							+ "    Cookie Name: "+ret.get(ret.size()-1).getName()
							+ "   Cookie Value: "+ret.get(ret.size()-1).getValue()
							+ "   Cookie Path: "+ret.get(ret.size()-1).getPath()
							+ "   Cookie Domain: "+ret.get(ret.size()-1).getDomain()
							+ "   Cookie Maxage: "+ret.get(ret.size()-1).getMaxAge()
							+ "   Cookie Comment: "+ret.get(ret.size()-1).getComment()
							+ "   Cookie Secury: "+ret.get(ret.size()-1).getSecure()
							+ "   Cookie Version: "+ret.get(ret.size()-1).getVersion()
							+ "   Cookie CommentURI: "+ret.get(ret.size()-1).getCommentURL()
							);
				}
				
				

				
				//delete old cookie file
				file.delete();
				if(debug)Log.d(LOG_NAME, "Cookie Migration Done - old cookie file removed");
			} catch (EOFException eof) {
				Log.w(LOG_NAME, "Cookie Migration - end of old cookie file "+file+" reached.");
				eof.printStackTrace();
			} catch (Exception e) {
				Log.e(LOG_NAME, "Cookie Migration ERROR: " + e.toString());
				e.printStackTrace();
			} finally {
				if (ois != null) {
					try {
						ois.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}	    	
	    	// The list is non-null whenever the legacy file exists, even if reading failed.
	    	return ret;
	}

	
	/**
	 * adds default cookies to our persistent cookie store
	 */
	public void addDefaultCookies(URI uri) {

		if (uri == null) {
			Log.w(LOG_NAME, "addDefaultCookies - Given URI is null!");
			return;
		}
		
		uri = toHostUri(uri);

		if (debug)Log.d(LOG_NAME, "addDefaultCookies - URI " + uri);

		CookieStore defaultCookieStore = getDefaultCookieStore();
		
		if (defaultCookieStore == null) {
			Log.w(LOG_NAME, "addDefaultCookies - Default cookie store is null!");
			return;
		}

		// If this store is itself the default, both sides are the same object and nothing needs
		// copying.
		if (defaultCookieStore.equals(this)) {
			if (debug)Log.d(LOG_NAME, "addDefaultCookies - Spring cookie manager is default cookie handler");
			return;
		}

		// Locks cookieMap, while get and add lock this instance.
		synchronized (cookieMap) {
			List<HttpCookie> defaultCookies = defaultCookieStore.get(uri);
			// get runs clearExpired first, which may rewrite the file and remove cookies from the
			// default store.
			List<HttpCookie> persistentCookies = get(uri);
			if (defaultCookies != null) {
				for (HttpCookie dc : defaultCookies) {
					if (dc.hasExpired()) {
						if (debug)Log.d(LOG_NAME, "addDefaultCookies - Cookie expired "
								+ "URI: " + uri.toString()
								+ " name " + dc.getName()
								+ " maxage " + dc.getMaxAge()
								+ " value " + dc.getValue()
								
								);
					} else {
						// Session cookies (max-age -1) are skipped; add would reject them anyway.
						if (dc.getMaxAge() != -1) {
							// we only consider cookies with valid maxAge

							if (persistentCookies == null) {
								// no cookies for domain in our store -> add them
								if (debug)Log.d(LOG_NAME, "addDefaultCookies - adding cookie for URI " + uri + " name " + dc.getName());
								add(uri, dc);
								if (debug)Log.d(LOG_NAME, "addDefaultCookies - " + get(uri).size() + " cookie for uri " + uri
										+ " in persistent cookie store");
							} else {
								// contains uses HttpCookie.equals, which compares name, domain and
								// path but not value. A default cookie that differs only in value
								// counts as present and is not copied.
								if (!persistentCookies.contains(dc)) {
									// cookie not yet in store -> add it
									if (debug)Log.d(LOG_NAME, "addDefaultCookies - adding cookie for URI " + uri + " name " + dc.getName());
									add(uri, dc);
									if (debug)Log.d(LOG_NAME, "addDefaultCookies - " + get(uri).size() + " cookie for uri " + uri
											+ " in persistent cookie store");
								} else {
									// cookie already in store -> skip it
									if (debug)Log.d(LOG_NAME, "addDefaultCookies - cookie already in cookie store "
											+ uri
											+ " name " + dc.getName()
											+ " maxage " + dc.getMaxAge()
											+ " value " + dc.getValue()
									);
								}
							}
						} else {
							if (debug)Log.d(LOG_NAME, "addDefaultCookies - Cookie ignored expired "
									+ "URI: " + uri.toString()
									+ " name " + dc.getName()
									+ " maxage " + dc.getMaxAge()
									+ " value " + dc.getValue()
									
									);
						}
					}
				}
			} else {
				if (debug)Log.d(LOG_NAME, "addDefaultCookies - No default cookies to add to persistent cookie store");
			}
		}
	}

	/**
	 * Adds the cookies of this persistent store for a given URI to the default cookie store
	 */
	public void addSpringCookies(URI uri) {
		
		boolean change = false;

		if (uri == null) {
			Log.w(LOG_NAME, "addSpringCookies - Given URI is null!");
			return;
		}
		
		uri = toHostUri(uri);

		if (debug)Log.d(LOG_NAME, "addSpringCookies - URI " + uri);

		CookieStore defaultCookieStore = getDefaultCookieStore();
		

		if (defaultCookieStore == null) {
			Log.w(LOG_NAME, "addSpringCookies - Default cookie store is null!");
			return;
		}

		if (defaultCookieStore.equals(this)) {
			if (debug)Log.d(LOG_NAME, "addSpringCookies - Spring cookie manager is default cookie handler");
			return;
		}
		

		synchronized (cookieMap) {

			List<HttpCookie> defaultCookies = defaultCookieStore.get(uri);
			List<HttpCookie> persistentCookies = get(uri);
			if (persistentCookies != null) {
				for (HttpCookie pc : persistentCookies) {
					if (pc.hasExpired()) {
						// Marks that expired cookies exist so clearExpired runs once the lock on
						// cookieMap is released.
						change = true;
						if (debug)Log.d(LOG_NAME, "addSpringCookies - cookie for URI "
								+ uri + " name " + pc.getName()
								+ " has expired");
					} else {
						if (defaultCookies == null
								|| !defaultCookies.contains(pc)) {
							// cookie not yet in default store -> add it
							if (debug)Log.d(LOG_NAME, "addSpringCookies - adding cookie for URI "
									+ uri + " name " + pc.getName());
							// The default store receives the normalized host URI, not the caller's
							// original URI.
							defaultCookieStore.add(uri, pc);
							if (debug)Log.d(LOG_NAME, defaultCookieStore.get(uri).size() + " cookie for uri "
									+ uri + " in default cookie store");
						} else {
							if (debug)Log.d(LOG_NAME, "addSpringCookies - cookie for URI "
									+ uri
									+ " already exists in default cookie store");
						}
					}
				}
			} else {
				if (debug)Log.d(LOG_NAME, "addSpringCookies - No persistent cookies to add to default cookie store");
			}
		}
		

		
		//clear eventually expired cookies after
		if (change){
			clearExpired();
		}

	}

	@Override
	public synchronized void add(URI uri, HttpCookie cookie) {

		// A null uri is not checked here; it fails in toHostUri or in the debug log.
		if (cookie == null) {
			throw new NullPointerException("Parameter cookie may not be null");
		}

		// first check if cookie has expired or is not valid anymore (maxage -1)
		if (cookie.hasExpired()) {
			if (debug)Log.d(LOG_NAME, "add - Cookie expired "
					+ "URI: " + uri.toString()
					+ " name " + cookie.getName()
					+ " maxage " + cookie.getMaxAge()
					+ " value " + cookie.getValue()
					
					);
			return;
		} else if (cookie.getMaxAge()==-1){
			if (debug)Log.d(LOG_NAME, "add - Cookie ignored expired "
					+ "URI: " + uri.toString()
					+ " name " + cookie.getName()
					+ " maxage " + cookie.getMaxAge()
					+ " value " + cookie.getValue()
					
					);
			return;
		}
		
		uri = toHostUri(uri);
		// Keys are always host URIs from toHostUri, so cookies for different paths or ports on one
		// host share one set.
		if (!cookieMap.containsKey(uri)) {
			cookieMap.put(uri, new HashSet<HttpCookie>());
		}
		if (debug)Log.d(LOG_NAME, "add - adding cookie "
				+ uri.toString()
				+ " name " + cookie.getName()
				+ " maxage " + cookie.getMaxAge()
				+ " value " + cookie.getValue()
				
				);
		// Matches by name, domain and path. A cookie equal to a stored one is replaced, so a new
		// value or lifetime takes effect.
		cookieMap.get(uri).remove(cookie);
		cookieMap.get(uri).add(cookie);
		// The timestamp entry is keyed by the cookie; put overwrites the entry of an equal cookie,
		// and remove and removeAll delete entries.
		SerializableCookie.cookieTimestamps.put(cookie, System.currentTimeMillis());
		// Rewrites the whole file on every stored cookie.
		writeCookies();
	}

	/**
	 * Clear cookies that have expired, from this store and from the default cookie store
	 */
	public synchronized void clearExpired() {
		if (debug)Log.d(LOG_NAME, "clearExpired...");

		CookieStore defaultCookieStore = getDefaultCookieStore();

		boolean change = false;
		for (URI uri : cookieMap.keySet()) {
			Set<HttpCookie> cset = cookieMap.get(uri);

			// iterator to go through all cookies in set
			Iterator<HttpCookie> iter;
			iter = cset.iterator();

			// Removal goes through the iterator so the set can be changed while it is being
			// traversed.
			while (iter.hasNext()) {
				HttpCookie cookie = iter.next();

				if (debug)Log.d(LOG_NAME, "clearExpired - checking cookie "
						+ "URI: " + uri.toString()
						+ " name " + cookie.getName()
						+ " maxAge " + cookie.getMaxAge()
				        + " maxage " + cookie.getMaxAge()
						+ " value " + cookie.getValue()
				);

				if (cookie.hasExpired()) {
					// remove cookie that has expired
					if (debug)Log.d(LOG_NAME, "clearExpired - Cookie expired "
							+ "URI: " + uri.toString()
							+ " name " + cookie.getName()
							+ " maxage " + cookie.getMaxAge()
							+ " value " + cookie.getValue()
					);

					// remove from persistent cookie java.net.CookieStore
					iter.remove();
					change = true;

					if (defaultCookieStore != null
							&& !defaultCookieStore.equals(this)) {
						// remove from default java.net.CookieStore
						if (debug)Log.d(LOG_NAME,
								"clearExpired - Cookie expired and will be removed from default cookie store "
										+ "URI: " + uri.toString()
										+ " name " + cookie.getName()
										+ " maxage " + cookie.getMaxAge()
										+ " value " + cookie.getValue()
						);
						defaultCookieStore.remove(uri, cookie);
					}
				}
			}
		}
		
		// The file is rewritten only when at least one cookie was removed.
		if (change) {
			writeCookies();
		}
	}

	
	
	/**
	 * Object identity is used, so defaultCookieStore.equals(this) is true only for this exact
	 * instance.
	 */
	@Override
	public boolean equals(Object o) {
		return super.equals(o);
	}

	/**
	 * Replaces the whole in-memory map with the file contents, keyed by the URIs stored in each
	 * record.
	 */
	protected synchronized void readCookies() {
		
		if (!cookieFile.exists()) {
			// no file to read from
			Log.w(LOG_NAME, "readCookies - Cookie file " + cookieFile
					+ " does not exist.");
			return;
		}
		
		// clear in memory cookie map
		cookieMap.clear();
		
		// read in all cookies from persistent storage
		ObjectInputStream ois = null;
		try {
			ois = new ObjectInputStream(new FileInputStream(cookieFile));
			while (true) {
				// writeCookies never writes a null record, so a full read normally ends with the
				// EOFException below, which is logged as a warning.
				CookieRecord record = (CookieRecord) ois.readObject();
				if (record == null) {
					break;
				}

				if (debug)Log.d(LOG_NAME, "readCookies - reading cookie "
						+ "URI: " + record.getUri().toString()
						+ " name " + record.getCookie().getName()
						+ " maxage " + record.getCookie().getMaxAge()
						+ " value " + record.getCookie().getValue()
								
					);

				// Applies the same filter as writeCookies, so cookies that expired while on disk
				// are dropped on load.
				if (!record.getCookie().hasExpired() && record.getCookie().getMaxAge()!=-1) {
					if (!cookieMap.containsKey(record.getUri())) {
						cookieMap.put(record.getUri(), new HashSet<HttpCookie>());
					}
					
					SerializableCookie.cookieTimestamps.put(record.getCookie(), System.currentTimeMillis());
					cookieMap.get(record.getUri()).add(record.getCookie());
				}
				
	
			}
		} catch (EOFException eof) {
			Log.w(LOG_NAME, "readCookies - end of cookie file "+cookieFile+" reached.");
		} catch (Exception e) {
			// A failure partway through leaves the map holding the records read before it.
			Log.e(LOG_NAME, "readCookies - Exception while reading cookies.", e);
		} finally {
			if (ois != null) {
				try {
					ois.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public synchronized List<HttpCookie> get(URI uri) {

		if (debug)Log.d(LOG_NAME, "get...");
		
		// Every lookup first prunes expired cookies, which may rewrite the file and touch the
		// default store.
		clearExpired();
		
		uri = toHostUri(uri);

		if (cookieMap.containsKey(uri)) {
			for(HttpCookie dc:cookieMap.get(uri)){
				if (debug)Log.d(LOG_NAME, "get - found cookie for "
						+uri.toString() 
						+ " expired: "+dc.hasExpired() 
						+ " name " + dc.getName()
						+ " maxage " + dc.getMaxAge()
						+ " value " + dc.getValue()
						
						);
			}
			// Returns a new list, so callers can change it without affecting cookieMap. An unknown
			// host gives an empty list, never null.
			List<HttpCookie> ret = new ArrayList<HttpCookie>();
			ret.addAll(cookieMap.get(uri));
			return ret;
		}
		return new ArrayList<HttpCookie>();
	}

	@Override
	public List<HttpCookie> getCookies() {
		synchronized (this) {
			List<HttpCookie> allCookies = new ArrayList<HttpCookie>();
			for (Set<HttpCookie> cset : cookieMap.values()) {
				allCookies.addAll(cset);
			}
			return allCookies;
		}
	}

	@Override
	public synchronized List<URI> getURIs() {
		
		// Keys whose sets were emptied by remove or clearExpired are still listed, because empty
		// sets are never removed from the map.
		List<URI> allURIs = new ArrayList<URI>();
		allURIs.addAll(cookieMap.keySet());
		return allURIs;
	}

	protected synchronized void writeCookies() {

		if (debug)Log.d(LOG_NAME, "writeCookies - Writing cookies...");

		ObjectOutputStream oos = null;
		try {
			// Truncates the file and writes one CookieRecord per valid cookie with no terminator,
			// so readers stop at end of stream. An IOException partway through leaves a truncated
			// file.
			oos = new ObjectOutputStream(new FileOutputStream(cookieFile));
			for (URI uri : cookieMap.keySet()) {
				Set<HttpCookie> cset = cookieMap.get(uri);
				for (HttpCookie cookie : cset) {
					// only save valid cookies to the file
					if(!cookie.hasExpired() && cookie.getMaxAge()!=-1){
						oos.writeObject(new CookieRecord(uri, cookie));
						if (debug)Log.d(LOG_NAME, "writeCookies - Writing cookie "
								+ uri
								+ " name " + cookie.getName()
								+ " maxage " + cookie.getMaxAge()
								+ " value " + cookie.getValue()
								
								);
					}
				}
			}
			oos.flush();
			oos.close();

		} catch (IOException e) {
			Log.e(LOG_NAME, "writeCookies - Exception while writing cookies.", e);
		} finally {
			if (oos != null) {
				try {
					oos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	@Override
	public synchronized boolean remove(URI uri, HttpCookie cookie) {

		// Normalizes the URI the same way as add, so a removal by full URL finds the cookie stored
		// under its host.
		uri = toHostUri(uri);
		
		if (debug)Log.d(LOG_NAME, "remove - removing cookie "
				+ uri.toString()
				+ " expired " + cookie.hasExpired()
				+ " name " + cookie.getName()
				+ " maxage " + cookie.getMaxAge()
				+ " value " + cookie.getValue()
				
				);
		
		// The file is not rewritten here; the removal reaches disk with the next add, clearExpired
		// or removeAll.
		if (cookieMap.containsKey(uri)) {
			boolean ret = cookieMap.get(uri).remove(cookie);
			if (ret){
				SerializableCookie.cookieTimestamps.remove(cookie);
			}
			return ret;
		}
		return false;
	}

	@Override
	public synchronized boolean removeAll() {
		// Writes a header-only file and always returns true.
		cookieMap.clear();
		SerializableCookie.cookieTimestamps.clear();
		writeCookies();
		return true;
	}

	/**
	 * Each set deduplicates by HttpCookie.equals (name, domain and path), and add replaces an
	 * equal cookie. The map is guarded by this instance's lock, and addDefaultCookies and
	 * addSpringCookies also lock the map itself.
	 */
	private Map<URI, Set<HttpCookie>> cookieMap = new HashMap<URI, Set<HttpCookie>>();

	private File cookieFile;
	private File legacyDir;
	

	/**
	 * Used only by addMigratedCookies to build the ssl- and plain host URIs for migrated cookies.
	 */
	private String domainPrefix;

	// log tag name
	private static final String LOG_NAME = "PersistentCookieStore";
	
	// flag for debugging
	boolean debug = false;
	
	// cookie file name
	private static final String COOKIE_FILENAME = ".cookie.ser";

}
