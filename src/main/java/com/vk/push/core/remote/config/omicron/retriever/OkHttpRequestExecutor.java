/*
 * Wraps one OkHttpClient that runs requests synchronously. The constructor starts from the given
 * client's builder, or a fresh builder when none is given. If isTrustAll is set, it installs a TLS
 * socket factory whose trust manager accepts any certificate chain, plus a host name verifier that
 * accepts any host. If setting up that SSL context throws, the error is printed and the client
 * keeps the builder's existing TLS settings.
 */
package com.vk.push.core.remote.config.omicron.retriever;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

final public class OkHttpRequestExecutor implements RequestExecutor {

    public final OkHttpClient client;

    /**
     *
     * @param client Base {@link OkHttpClient}. If null a default one is used.
     * @param isTrustAll Trust every certificate and host name
     */
    public OkHttpRequestExecutor(OkHttpClient client, boolean isTrustAll) {
        OkHttpClient.Builder builder;
        if (client == null) {
            builder = new OkHttpClient.Builder();
        } else {
            // newBuilder starts from the base client's settings and leaves the base client itself
            // unchanged.
            builder = client.newBuilder();
        }
        if (isTrustAll) {
            final TrustManager[] trust = new TrustManager[]{new X509TrustManager() {
                @SuppressLint("TrustAllX509TrustManager")
                @Override
                public void checkClientTrusted(final X509Certificate[] chain, final String authType) {
                }

                @SuppressLint("TrustAllX509TrustManager")
                @Override
                public void checkServerTrusted(final X509Certificate[] chain, final String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    // An empty array names no accepted certificate authorities.
                    return new X509Certificate[0];
                }
            }};
            try {
                final SSLContext ssl = SSLContext.getInstance("SSL");
                ssl.init(null, trust, new SecureRandom());

                var factory = ssl.getSocketFactory();
                // create all-trusting host name verifier
                var allHostsValid = new HostnameVerifier() {
                    public boolean verify(String hostname, SSLSession session) {
                        return true;
                    }
                };

                builder.hostnameVerifier(allHostsValid);
                // OkHttp takes the trust manager together with the factory; it is the same
                // instance the SSL context was initialised with.
                builder.sslSocketFactory(factory, (X509TrustManager) trust[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.client = new OkHttpClient(builder);
    }

    public OkHttpRequestExecutor(boolean isTrustAll) {
        this(null, isTrustAll);
    }

    @NonNull
    @Override
    public Response execute(Request request) throws IOException {
        // Blocks the calling thread until the response arrives. Network failures surface as
        // IOException, and the caller must close the returned Response.
        return client.newCall(request).execute();
    }
}
