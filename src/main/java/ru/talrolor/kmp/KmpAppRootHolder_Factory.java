/*
 * Builds a KmpAppRootHolder. The binder, the network capabilities and the session-transition
 * action factory are passed as DoubleCheck.lazy wrappers, while the application type and the brand
 * feature resolver are resolved immediately. Building a holder therefore does not build a
 * KmpAppRootBinder; that happens on the holder's first read of its Lazy, once per holder.
 */
package ru.talrolor.kmp;

import com.torletor.kmp.root.network.AppNetworkCapabilities;
import com.torletor.platform.application.type.ApplicationType;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvideApplicationTypeFactory;
import ru.talrolor.network.passport.AndroidSessionTransitionActionFactory;
import ru.talrolor.runtime.brand.AndroidBrandFeatureResolver;
import ru.talrolor.runtime.brand.AndroidBrandFeatureResolver_Factory;

public final class KmpAppRootHolder_Factory implements Factory {
  public final Provider<KmpAppRootBinder> binderProvider;

  public final Provider<AppNetworkCapabilities> networkCapabilitiesProvider;

  public final Provider<AndroidSessionTransitionActionFactory> sessionTransitionActionsProvider;

  public final Provider<ApplicationType> applicationTypeProvider;

  /**
   * Kept as the concrete factory type, so get() below has to cast its result to
   * AndroidBrandFeatureResolver.
   */
  public final AndroidBrandFeatureResolver_Factory brandFeatureResolverProvider;

  public KmpAppRootHolder_Factory(Provider<KmpAppRootBinder> binderProvider,
      Provider<AppNetworkCapabilities> networkCapabilitiesProvider,
      Provider<AndroidSessionTransitionActionFactory> sessionTransitionActionsProvider,
      AppModule_ProvideApplicationTypeFactory applicationTypeProvider,
      AndroidBrandFeatureResolver_Factory brandFeatureResolverProvider) {
    this.binderProvider = binderProvider;
    this.networkCapabilitiesProvider = networkCapabilitiesProvider;
    this.sessionTransitionActionsProvider = sessionTransitionActionsProvider;
    // The constructor takes the concrete application type factory but stores it only through its
    // Provider<ApplicationType> view.
    this.applicationTypeProvider = applicationTypeProvider;
    this.brandFeatureResolverProvider = brandFeatureResolverProvider;
  }

  @Override
  public final Object get() {
    return new KmpAppRootHolder(DoubleCheck.lazy(binderProvider), DoubleCheck.lazy(networkCapabilitiesProvider), DoubleCheck.lazy(sessionTransitionActionsProvider), applicationTypeProvider.get(), (AndroidBrandFeatureResolver) brandFeatureResolverProvider.get());
  }
}
