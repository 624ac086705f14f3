package app.featureconfig;

/**
 * Holds the server URL resolved from a config URL code.
 *
 */
public class ServerUrl {
    private String url = null;

    public ServerUrl(String configUrl) {
        this.url = UrlResolver.resolveUrl(configUrl);
    }

    /**
     *  Get URL.
     *
     * @return  String URL.
     */
    public String getUrl() {
        return url;
    }
}
