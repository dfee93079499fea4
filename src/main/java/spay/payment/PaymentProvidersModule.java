/*
 * Wires the payment dependency graph from the app context, the network component and the storage
 * component. It exposes three scoped providers: storage, the SDK use case and the view model. Each
 * provider wrapped in DoubleCheck.provider creates its value once and then returns that same
 * instance, while the two component-backed providers read from their component on every call. Each
 * factory takes providers built above it, so the build order runs from context to storage, network
 * client, processor, presenter and use case.
 */
package spay.payment;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PaymentProvidersModule {

    public final Provider storageProvider;
    public final Provider useCaseProvider;
    public final Provider viewModelProvider;

    public PaymentProvidersModule(SPayComponent networkComponent, StorageComponent storageComponent, Context context) {
        InstanceFactory contextInstance = InstanceFactory.create(context);

        // The context instance feeds a single-instance provider that the storage provider then
        // depends on.
        Provider resourceLockerProvider = DoubleCheck.provider(Providers.asDaggerProvider(new ProvidersFactory(contextInstance)));

        this.storageProvider = DoubleCheck.provider(Providers.asDaggerProvider(new ContextBoundFactory(contextInstance, resourceLockerProvider)));

        HttpLoggingInterceptorProvider loggingProvider = new HttpLoggingInterceptorProvider(networkComponent);

        Provider mlProvider = DoubleCheck.provider(Providers.asDaggerProvider(new MlFactory()));

        PayStorageProvider storageConfigProvider = new PayStorageProvider(storageComponent);

        // The network client needs the logging interceptor, the ML factory's output and the
        // storage config, so all three are built first.
        Provider networkClientProvider = DoubleCheck.provider(Providers.asDaggerProvider(new NetworkClientFactory(loggingProvider, mlProvider, storageConfigProvider)));

        ComponentJbProvider componentJbProvider = new ComponentJbProvider(networkComponent);

        Provider processorProvider = DoubleCheck.provider(Providers.asDaggerProvider(new ProcessorFactory(networkClientProvider, componentJbProvider)));

        Provider presenterProvider = DoubleCheck.provider(Providers.asDaggerProvider(new PresenterFactory(processorProvider)));

        Provider sFactoryProvider = DoubleCheck.provider(Providers.asDaggerProvider(new SFactory(presenterProvider)));

        this.useCaseProvider = DoubleCheck.provider(Providers.asDaggerProvider(new SdkUseCaseFactory(this.storageProvider, sFactoryProvider)));

        // The view-model factory shares the same storage singleton as the use case.
        this.viewModelProvider = DoubleCheck.provider(Providers.asDaggerProvider(new RateSubComponentFactory(this.storageProvider, 0)));
    }

}
