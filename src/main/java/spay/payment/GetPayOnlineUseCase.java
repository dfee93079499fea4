/*
 * Runs the pay-online request as a suspending use case. invoke casts its argument to request
 * parameters and passes them, with this use case and the dispatcher, to a PayOnlineBlock that
 * withContext runs on that dispatcher. The six collaborators given to the constructor are kept for
 * that block, and they also define equality, hashing and the string form.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GetPayOnlineUseCase extends BaseSingleton {

    public int eventCount;
    public final BnplApi sPayRepository;
    public final ComponentScope sPayDataContract;
    public final OwnerHolder sPayStorage;
    public final BindingEndpoint sPaySdkReducer;
    public final FeatureFlags featuresHandler;
    public final CacheInstance fraudMonResultHandler;

    public GetPayOnlineUseCase(BnplApi sPayRepository, ComponentScope sPayDataContract, OwnerHolder sPayStorage, BindingEndpoint sPaySdkReducer, FeatureFlags featuresHandler, CacheInstance fraudMonResultHandler) {
        super(0);
        this.sPayRepository = sPayRepository;
        this.sPayDataContract = sPayDataContract;
        this.sPayStorage = sPayStorage;
        this.sPaySdkReducer = sPaySdkReducer;
        this.featuresHandler = featuresHandler;
        this.fraudMonResultHandler = fraudMonResultHandler;
    }

    @Override
    public final Object invoke(Object obj, CoroutineDispatcher dispatcher, Continuation continuation) {
        PayOnlineRequestParams params = (PayOnlineRequestParams) obj;
        // A null dispatcher fails here with NullPointerException before the coroutine starts.
        dispatcher.getClass();
        // withContext suspends the caller until the block finishes on the given dispatcher.
        Object withContext = BuildersKt.withContext(dispatcher, new PayOnlineBlock(this, params, dispatcher, null), continuation);
        // If the block suspended, the COROUTINE_SUSPENDED marker must be returned unchanged so the
        // coroutine machinery can resume the caller later; otherwise the call finished
        // synchronously and Unit is returned.
        if (withContext == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return withContext;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GetPayOnlineUseCase)) {
            return false;
        }
        GetPayOnlineUseCase getPayOnlineUseCase = (GetPayOnlineUseCase) obj;
        // The first four collaborators are compared with equals, while the feature flags and the
        // fraud-monitoring handler are compared by reference.
        return this.sPayRepository.equals(getPayOnlineUseCase.sPayRepository) && this.sPayDataContract.equals(getPayOnlineUseCase.sPayDataContract) && this.sPayStorage.equals(getPayOnlineUseCase.sPayStorage) && this.sPaySdkReducer.equals(getPayOnlineUseCase.sPaySdkReducer) && this.featuresHandler == getPayOnlineUseCase.featuresHandler && this.fraudMonResultHandler == getPayOnlineUseCase.fraudMonResultHandler;
    }

    @Override
    public final int hashCode() {
        // Folds the hashes in field order with multiplier 31: from repository hash r, the result
        // is ((((r*31+c)*31+s)*31+b)*31+f)*31+h, and int overflow wraps silently.
        return this.fraudMonResultHandler.hashCode() + ((this.featuresHandler.hashCode() + ((this.sPaySdkReducer.hashCode() + ((this.sPayStorage.hashCode() + ((this.sPayDataContract.hashCode() + (this.sPayRepository.hashCode() * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "GetPayOnlineUseCase(sPayRepository=" + this.sPayRepository + ", sPayDataContract=" + this.sPayDataContract + ", sPayStorage=" + this.sPayStorage + ", sPaySdkReducer=" + this.sPaySdkReducer + ", featuresHandler=" + this.featuresHandler + ", fraudMonResultHandler=" + this.fraudMonResultHandler + ")";
    }
}
