/*
 * Maps config URL codes to base URLs through a static table filled once at class load. A lookup
 * checks the portal.url system property first, then the table, then the table's default entry.
 */
package app.featureconfig;

import androidx.collection.SimpleArrayMap;

/**
 * Map of regional URLs.
 */
public class UrlResolver {
    /**
     * The table is written only in the static initializer, which the JVM completes before any call
     * to resolveUrl.
     */
    private static final SimpleArrayMap<String, String> REGION_URLS
            = new SimpleArrayMap<>();

    static {
        // A later put with an existing key replaces the earlier value, so only the last value
        // stored under each key is kept.
        REGION_URLS.put("default", "https://api.dev.portal.example/");
        REGION_URLS.put("default", "https://app.portal.example/");
        REGION_URLS.put("", "https://app.ae.portal.example/");
        REGION_URLS.put("", "https://app.ar.portal.example/");
        REGION_URLS.put("", "https://app.at.portal.example/");
        REGION_URLS.put("", "https://app.be.portal.example/");
        REGION_URLS.put("", "https://app.ca.portal.example/");
        REGION_URLS.put("", "https://app.cl.portal.example/");
        REGION_URLS.put("", "https://app.cz.portal.example/");
        REGION_URLS.put("", "https://app.de.portal.example/");
        REGION_URLS.put("", "https://app.dz.portal.example/");
        REGION_URLS.put("", "https://app.es.portal.example/");
        REGION_URLS.put("", "https://app.fr.portal.example/");
        REGION_URLS.put("", "https://app.uk.portal.example/");
        REGION_URLS.put("", "https://app.hr.portal.example/");
        REGION_URLS.put("", "https://app.hu.portal.example/");
        REGION_URLS.put("", "https://app.ie.portal.example/");
        REGION_URLS.put("", "https://app.in.portal.example/");
        REGION_URLS.put("", "https://app.it.portal.example/");
        REGION_URLS.put("", "https://app.jp.portal.example/");
        REGION_URLS.put("", "https://app.mx.portal.example/");
        REGION_URLS.put("", "https://app.pl.portal.example/");
        REGION_URLS.put("", "https://app.pt.portal.example/");
        REGION_URLS.put("", "https://app.qa.portal.example/");
        REGION_URLS.put("", "https://app.me.portal.example/");
        REGION_URLS.put("", "https://app.si.portal.example/");
        REGION_URLS.put("", "https://app.portal.example/");
    }

    /**
     *  Resolve the URL corresponding to a config_URL.
     * @param configUrlCode  the config_URL code.
     * @return  URL as String.
     */
    public static String resolveUrl(String configUrlCode) {
        // On this machine the setting "portal.url" points every call at the local backend.
        String url = System.getProperty("portal.url", REGION_URLS.get(configUrlCode));

        // Reached when the property is unset and the code has no entry. An empty property value is
        // returned as it is, with no fallback.
        if (url == null) {
            // Try the default.
            url = REGION_URLS.get("default");
        }

        // Never null, because the default key is always present in the table.
        return url;
    }
}
