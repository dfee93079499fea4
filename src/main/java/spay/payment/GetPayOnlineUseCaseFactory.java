/*
 * A dependency-injection factory that, on each get, takes the storage and feature-flag
 * dependencies from its two providers and builds a new StorageFeatureHandler from them.
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetPayOnlineUseCaseFactory implements Factory {

    public final Provider storageProvider;
    public final javax.inject.Provider handlerProvider;

    public GetPayOnlineUseCaseFactory(Provider storageProvider, Provider handlerProvider) {
        this.storageProvider = storageProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public final Object get() {
        OwnerHolder sPayStorage = (OwnerHolder) this.storageProvider.get();
        FeatureFlags featuresHandler = (FeatureFlags) this.handlerProvider.get();
        // Both getClass calls fail fast with NullPointerException if either provider returned
        // null.
        sPayStorage.getClass();
        featuresHandler.getClass();
        return new StorageFeatureHandler(sPayStorage, featuresHandler);
    }

}
