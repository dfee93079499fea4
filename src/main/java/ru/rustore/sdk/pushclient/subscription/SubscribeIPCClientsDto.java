/*
 * Value object pairing an auth IPC client with a push IPC client. Its equality, hashing and text
 * form are all built from both fields.
 */
package ru.rustore.sdk.pushclient.subscription;

public final class SubscribeIPCClientsDto {
    public final ru.rustore.sdk.pushclient.auth.AuthIPCClient authIPCClient;
    public final ru.rustore.sdk.pushclient.push.PushIPCClient pushIPCClient;

    public SubscribeIPCClientsDto(ru.rustore.sdk.pushclient.auth.AuthIPCClient authIPCClient, ru.rustore.sdk.pushclient.push.PushIPCClient pushIPCClient) {
        this.authIPCClient = authIPCClient;
        this.pushIPCClient = pushIPCClient;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubscribeIPCClientsDto)) {
            return false;
        }
        SubscribeIPCClientsDto subscribeIPCClientsDto = (SubscribeIPCClientsDto) obj;
        // Two instances are equal only when each client matches by its own equals. Both fields
        // must be non-null, because equals and hashCode call methods on them.
        return this.authIPCClient.equals(subscribeIPCClientsDto.authIPCClient) && this.pushIPCClient.equals(subscribeIPCClientsDto.pushIPCClient);
    }

    @Override
    public int hashCode() {
        // Combines the hashes as 31 times the auth hash plus the push hash. For example, auth hash
        // 2 and push hash 5 give 67, consistent with equals.
        return this.pushIPCClient.hashCode() + (this.authIPCClient.hashCode() * 31);
    }

    @Override
    public String toString() {
        // Lists both clients by their own toString, in field order.
        return "SubscribeIPCClientsDto(authIPCClient=" + this.authIPCClient + ", pushIPCClient=" + this.pushIPCClient + ")";
    }
}
