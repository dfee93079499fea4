package com.vk.push.core.remote.config.omicron.retriever;

import com.vk.push.core.remote.config.omicron.util.UrlEncoder;

public final class RequestBuilder$BodyBuilder {

    public final StringBuilder builder;

    public RequestBuilder$BodyBuilder() {
        builder = new StringBuilder();
    }

    /**
     * Appends a key/value pair to the form body.
     *
     * @param value value, URL-encoded before appending
     * @param name  key, appended as is
     */
    public final void appendPair(Object value, String name) {
        if (builder.length() > 0) {
            builder.append('&');
        }
        builder.append(name)
                .append('=')
                .append(UrlEncoder.encodeUtf8(value));
    }
}
