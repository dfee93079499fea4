/*
 * Carries a client ID string, fixed when the object is built.
 */
package ru.rustore.sdk.pushclient.platform;

public final class ClientIdProvider {
    public final String clientId;

    public ClientIdProvider(String clientId) {
        this.clientId = clientId;
    }
}
