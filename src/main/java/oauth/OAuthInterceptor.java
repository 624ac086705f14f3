/*
 * Appends the oauth_* parameters to each request URL, builds the signature base from the method,
 * the bare URL and all query parameters sorted, signs it with HMAC-SHA1 and appends
 * oauth_signature before passing the request on. Clock and Random, replaceable through the
 * Builder, give the timestamp and nonce.
 */
package oauth;

import android.util.Base64;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs each request with OAuth 1.0 (HMAC-SHA1, consumer key and secret only, no token), as the
 * food search API asks: the oauth_* parameters and the signature go into the query string.
 */
public final class OAuthInterceptor implements Interceptor {

    private final String consumerKey;
    private final String consumerSecret;
    private final Clock clock;
    private final Random random;

    private OAuthInterceptor(Builder builder) {
        this.consumerKey = builder.consumerKey;
        this.consumerSecret = builder.consumerSecret;
        this.clock = builder.clock;
        this.random = builder.random;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        // The request's own query parameters stay and are signed with these. The nonce is the
        // random long in hex, in two's complement for negatives, so -1 gives ffffffffffffffff.
        HttpUrl.Builder signed = url.newBuilder()
                .addQueryParameter("oauth_consumer_key", consumerKey)
                .addQueryParameter("oauth_nonce", Long.toHexString(random.nextLong()))
                .addQueryParameter("oauth_signature_method", "HMAC-SHA1")
                .addQueryParameter("oauth_timestamp", String.valueOf(clock.seconds()))
                .addQueryParameter("oauth_version", "1.0");
        // Built before oauth_signature is added, because the signature must cover every other
        // parameter.
        HttpUrl unsigned = signed.build();

        // Parameters sorted by encoded name, then value, joined as name=value&...
        TreeMap<String, TreeMap<String, Integer>> sorted = new TreeMap<>();
        // Counting each encoded name and value keeps duplicates, so ?a=2&a=1&a=2 becomes
        // a=1&a=2&a=2.
        for (int i = 0; i < unsigned.querySize(); i++) {
            sorted.computeIfAbsent(encode(unsigned.queryParameterName(i)), k -> new TreeMap<>())
                    .merge(encode(unsigned.queryParameterValue(i)), 1, Integer::sum);
        }
        StringBuilder parameters = new StringBuilder();
        for (Map.Entry<String, TreeMap<String, Integer>> name : sorted.entrySet()) {
            for (Map.Entry<String, Integer> value : name.getValue().entrySet()) {
                for (int n = 0; n < value.getValue(); n++) {
                    if (parameters.length() > 0) {
                        parameters.append('&');
                    }
                    parameters.append(name.getKey()).append('=').append(value.getKey());
                }
            }
        }
        // Query and fragment are dropped; the parameters enter the base only through the sorted
        // string.
        String baseUrl = url.newBuilder().query(null).fragment(null).build().toString();
        // Each part is encoded again, so the & and = inside the parameter string become %26 and
        // %3D.
        String signatureBase = request.method().toUpperCase() + '&' + encode(baseUrl) + '&' + encode(parameters.toString());

        String signature;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            // There is no token secret, so the key is the encoded consumer secret followed by a
            // bare '&'.
            mac.init(new SecretKeySpec((encode(consumerSecret) + '&').getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            // NO_WRAP keeps the Base64 text free of line breaks.
            signature = Base64.encodeToString(mac.doFinal(signatureBase.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // IOException is the only checked exception intercept may throw, so the call fails
            // instead of going out unsigned.
            throw new IOException("Cannot sign the request", e);
        }
        HttpUrl signedUrl = signed.addQueryParameter("oauth_signature", signature).build();
        return chain.proceed(request.newBuilder().url(signedUrl).build());
    }

    /** Percent-encoding of RFC 3986, as OAuth 1.0 wants it; null encodes as "". */
    private static String encode(String value) {
        // OkHttp gives a null value for a parameter written without '=', so ?flag signs as flag=.
        if (value == null) {
            return "";
        }
        try {
            // URLEncoder turns a space into '+', keeps '*' and turns '~' into %7E; the
            // replacements make "a b*~" into a%20b%2A~. A literal '+' is already %2B, so only
            // spaces change.
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The time source of the oauth_timestamp. */
    public static class Clock {
        public long seconds() {
            // Whole seconds since the epoch, truncated.
            return System.currentTimeMillis() / 1000L;
        }
    }

    public static final class Builder {
        private String consumerKey;
        private String consumerSecret;
        private Clock clock = new Clock();
        private Random random = new Random();

        public Builder consumerKey(String consumerKey) {
            this.consumerKey = consumerKey;
            return this;
        }

        public Builder consumerSecret(String consumerSecret) {
            this.consumerSecret = consumerSecret;
            return this;
        }

        public Builder clock(Clock clock) {
            this.clock = clock;
            return this;
        }

        public Builder random(Random random) {
            this.random = random;
            return this;
        }

        public OAuthInterceptor build() {
            return new OAuthInterceptor(this);
        }
    }
}
