/*
 * Keeps a client ID data source in a single final field for handing to other components.
 */
package ru.rustore.sdk.pushclient.di;

public final class ClientIdHolder {
    public final ru.rustore.sdk.pushclient.platform.ClientIdDataSource clientId;

    public ClientIdHolder(ru.rustore.sdk.pushclient.platform.ClientIdDataSource clientId) {
        this.clientId = clientId;
    }
}
