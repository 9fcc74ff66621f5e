/*
 * Builds a user agent string: product/version followed by space-separated tokens. withComment and
 * withProduct copy the token list, append one token and return a new UserAgent, leaving the
 * receiver unchanged. Example: new UserAgent("App","1.0").withProduct("X","2").withComment("c")
 * prints "App/1.0 X/2 (c)".
 */
package app.useragent;

import android.os.Build;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UserAgent {
	/**
	 * Built from device Build fields when the class loads.
	 */
	public static final String defaultUserAgent = "Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + " Build/" + Build.DISPLAY;

	private final String productName;
	private final String productVersion;
	private final CopyOnWriteArrayList<String> tokens;

	public UserAgent(String productName, String productVersion) {
		this(productName, productVersion, new CopyOnWriteArrayList<String> ());
	}

	private UserAgent(String productName, String productVersion, CopyOnWriteArrayList<String> tokens) {
		this.productName = productName;
		this.productVersion = productVersion;
		this.tokens = tokens;
	}

	/**
	 * Copies the token list rather than sharing the original's list.
	 */
	public UserAgent(UserAgent original) {
		this(original.productName, original.productVersion, new CopyOnWriteArrayList<> (original.tokens));
	}

	private CopyOnWriteArrayList<String> appendToken(String token) {
		final CopyOnWriteArrayList<String> newTokens = new CopyOnWriteArrayList<String> (tokens);
		newTokens.add(token);
		return newTokens;
	}

	/**
	 * The separator goes before each token, including the first, so an empty list gives "" and
	 * toString shows only product/version.
	 */
	private String joinTokens(Collection<String> tokens, String separator) {
		String result = "";
		for (String token: tokens) {
			result += separator + token;
		}
		return result;
	}

	private static String formatToken(String name, String version) {
		return String.format("%s/%s", name, version);
	}

	/**
	 * Adds only the parentheses that are missing: "c" becomes "(c)", "(c" becomes "(c)", and "(c)"
	 * is unchanged.
	 */
	private String parenthesize(String comment) {
		return (comment.startsWith("(") ? "" : "(") + comment + (comment.endsWith(")") ? "" : ")");
	}

	public UserAgent withComment(String comment) {
		return new UserAgent(productName, productVersion, appendToken(parenthesize(comment)));
	}

	public UserAgent withProduct(String name, String version) {
		// Keeps this agent's own product and version; the new name/version pair becomes an extra
		// token.
		return new UserAgent(productName, productVersion, appendToken(formatToken(name, version)));
	}

	@Override
	public final String toString() {
		return String.format("%s%s", formatToken(productName, productVersion), joinTokens(tokens, " "));
	}
}
