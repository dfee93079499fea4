/*
 * Builds an AddressDeeplinkResumer from a queue, a deferred push data source, a navigator and a
 * deeplink submitter. The first two are resolved when get() runs. The other two reach the resumer
 * as suppliers that call back into their providers.
 */
package ru.talrolor.navigation.deeplinks.di;

import com.torletor.platform.navigation.deeplink.AddressDeeplinkQueueDataSource;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.navigation.deeplinks.routing.AddressDeeplinkResumer;
import ru.talrolor.navigation.deeplinks.routing.DeeplinkSubmitter;
import ru.talrolor.navigation.deeplinks.routing.DeferredPushDataSource;

public final class DeeplinkModule_ProvideAddressDeeplinkResumerFactory implements Factory {
  public final Provider<AddressDeeplinkQueueDataSource> queueProvider;

  public final Provider<DeferredPushDataSource> deferredPushDataSourceProvider;

  public final Provider<Navigator> navigatorProvider;

  public final Provider<DeeplinkSubmitter> deeplinkSubmitterProvider;

  /**
   * The navigator arrives as a DelegateFactory, the Dagger type used to close a dependency cycle,
   * and its delegate is set separately from this factory's construction.
   */
  public DeeplinkModule_ProvideAddressDeeplinkResumerFactory(DeeplinkModule module,
      Provider queueProvider,
      Provider deferredPushDataSourceProvider,
      DelegateFactory navigatorProvider, Provider deeplinkSubmitterProvider) {
    this.queueProvider = queueProvider;
    this.deferredPushDataSourceProvider = deferredPushDataSourceProvider;
    this.navigatorProvider = navigatorProvider;
    this.deeplinkSubmitterProvider = deeplinkSubmitterProvider;
  }

  @Override
  public final Object get() {
    // Only these two are fetched eagerly. Deferring the navigator matters because a
    // DelegateFactory's get() fails until its delegate has been set.
    AddressDeeplinkQueueDataSource queue = queueProvider.get();
    DeferredPushDataSource deferredPushDataSource = deferredPushDataSourceProvider.get();
    // Navigator and submitter are resolved lazily, on each use
    return new AddressDeeplinkResumer(queue, deferredPushDataSource,
        navigatorProvider::get,
        deeplinkSubmitterProvider::get);
  }
}
