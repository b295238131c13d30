/*
 * A process-wide singleton for User-Agent strings. setServer stores the server prefix and the SDK
 * agent. getBrowserUserAgent fetches the WebView agent once and caches it. getUserAgent joins the
 * two agents for URLs that start with the prefix. The fields are volatile, so values written on
 * one thread are seen on the others.
 */
package useragent;

import android.webkit.WebSettings;

import com.tapsdk.tapad.AppContextHolder;

/**
 * The User-Agent parts of the SDK's HTTP calls: the device browser's agent, and the SDK's own
 * agent, which goes only to the SDK's server.
 */
public class UserAgentProvider {

    private static final UserAgentProvider instance = new UserAgentProvider();

    private volatile String browserUserAgent;
    private volatile String serverUrl;
    private volatile String sdkUserAgent;

    public static UserAgentProvider getInstance() {
        return instance;
    }

    /**
     * Set at init: the SDK server's base URL and the SDK's agent.
     */
    public void setServer(String serverUrl, String sdkUserAgent) {
        this.serverUrl = serverUrl;
        this.sdkUserAgent = sdkUserAgent;
    }

    /**
     * The browser's agent, read once; without a WebView on the device, the system's HTTP agent.
     */
    public String getBrowserUserAgent() {
        if (browserUserAgent == null) {
            try {
                // WebSettings.getDefaultUserAgent can throw when no WebView is available.
                browserUserAgent = WebSettings.getDefaultUserAgent(AppContextHolder.appContext);
            } catch (RuntimeException e) {
                // The fallback's default of an empty string keeps the cached value non-null, so
                // the lookup is not repeated.
                browserUserAgent = System.getProperty("http.agent", "");
            }
        }
        return browserUserAgent;
    }

    /**
     * True for the URLs of the SDK's server.
     */
    public boolean shouldAppendAgent(String url) {
        // A plain text-prefix test. Before setServer runs nothing matches, so every call gets only
        // the browser agent.
        return serverUrl != null && url.startsWith(serverUrl);
    }

    /**
     * The agent for a call to url: the browser's, followed by the SDK's for the SDK's server.
     */
    public String getUserAgent(String url) {
        return shouldAppendAgent(url) ? getBrowserUserAgent() + " " + sdkUserAgent : getBrowserUserAgent();
    }
}
