/*
 * Exposes a client ID provider under the field name token, set once at construction.
 */
package ru.rustore.sdk.pushclient.di;

import ru.rustore.sdk.pushclient.platform.ClientIdProvider;

public final class TokenHolder {
    public final ClientIdProvider token;

    public TokenHolder(ClientIdProvider clientIdProvider) {
        this.token = clientIdProvider;
    }
}
