/*
 * Drives OAuthInterceptor through an OkHttp client with a fixed clock and a fixed random source,
 * so the timestamp and nonce it adds are known. A second interceptor records the signed request
 * and answers it locally. The test then rebuilds the base string and key by hand, signs them and
 * compares the result with the query's oauth_signature.
 */
package oauth;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The food search requests are signed as OAuth 1.0 (RFC 5849) asks: sorted, percent-encoded, HMAC-SHA1. */
@RunWith(RobolectricTestRunner.class)
public class OAuthInterceptorTest {

    @Test
    public void signsTheQueryWithHmacSha1OverTheSortedEncodedParameters() throws Exception {
        OAuthInterceptor.Clock clock = new OAuthInterceptor.Clock() {
            @Override
            public long seconds() {
                return 1700000000L;
            }
        };
        // The fixed long 0xabc must come out as the nonce abc in the base string below.
        Random random = new Random() {
            @Override
            public long nextLong() {
                return 0xabcL;
            }
        };
        AtomicReference<Request> sent = new AtomicReference<>();
        // Application interceptors run in the order they are added, so the recorder sees the
        // request after signing; its canned 200 keeps the call off the network.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new OAuthInterceptor.Builder().consumerKey("key").consumerSecret("s&cret")
                        .clock(clock).random(random).build())
                .addInterceptor(chain -> {
                    sent.set(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(new byte[0], null)).build();
                })
                .build();

        client.newCall(new Request.Builder()
                .url("https://food.test/rest/server.api?search_expression=apple juice&method=foods.search.v2")
                .build()).execute().close();

        // The method, then the encoded URL without its query, then the parameters sorted by name
        // and joined with = and &, all percent-encoded once more; the space in apple juice becomes
        // %20 and then %2520.
        String base = "GET&https%3A%2F%2Ffood.test%2Frest%2Fserver.api&"
                + "method%3Dfoods.search.v2%26oauth_consumer_key%3Dkey%26oauth_nonce%3Dabc"
                + "%26oauth_signature_method%3DHMAC-SHA1%26oauth_timestamp%3D1700000000"
                + "%26oauth_version%3D1.0%26search_expression%3Dapple%2520juice";
        Mac mac = Mac.getInstance("HmacSHA1");
        // The key is the encoded consumer secret, s%26cret, then &; nothing follows because the
        // builder got no token secret.
        mac.init(new SecretKeySpec("s%26cret&".getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        assertEquals(Base64.getEncoder().encodeToString(mac.doFinal(base.getBytes(StandardCharsets.UTF_8))),
                sent.get().url().queryParameter("oauth_signature"));
        assertEquals("key", sent.get().url().queryParameter("oauth_consumer_key"));
    }
}
