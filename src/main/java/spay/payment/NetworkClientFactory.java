package spay.payment;

import dagger.internal.Factory;

/**
 * Returns a new NetworkClient on every call; nothing is cached.
 */
public final class NetworkClientFactory implements Factory<NetworkClient> {
    @Override
    public NetworkClient get() {
        return new NetworkClient();
    }
}
