/*
 * Builds the interactor for the max-age verification error screen. get reads the screen arguments,
 * the profile dependencies and the router. It then puts two middlewares into a set: navigation,
 * which uses the router and the toggles repository, and analytics, which uses the profile
 * analytics. That set goes with the dispatchers, the logger and the arguments into a new
 * MaxAgeVerifyErrorModel, which is returned as the interactor.
 */
package com.torletor.platform.profile.di.maxAgeVerifyError;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.profile.analytics.ProfileAnalytics;
import com.torletor.platform.profile.di.DaggerProfileComponent$ProfileComponentImpl;
import com.torletor.platform.profile.di.ProfileDependencies;
import com.torletor.platform.profile.maxAgeVerifyError.MaxAgeVerifyErrorArguments;
import com.torletor.platform.profile.maxAgeVerifyError.MaxAgeVerifyErrorModel;
import com.torletor.platform.profile.maxAgeVerifyError.mvi.MaxAgeVerifyErrorAnalyticsMiddleware;
import com.torletor.platform.profile.maxAgeVerifyError.mvi.MaxAgeVerifyErrorInteractor;
import com.torletor.platform.profile.maxAgeVerifyError.mvi.NavigateMiddleware;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

public final class MaxAgeVerifyErrorModule_MyFeatureInteractorModule_ProvidesInteractorFactory implements Factory<MaxAgeVerifyErrorInteractor> {
  public final InstanceFactory<MaxAgeVerifyErrorArguments> argumentsProvider;

  public final Provider<ProfileDependencies> dependenciesProvider;

  /**
   * The router comes from the component's own router provider, not from the dependencies bundle,
   * so navigation uses whatever router that provider supplies.
   */
  public final Provider<Router> routerProvider;

  public MaxAgeVerifyErrorModule_MyFeatureInteractorModule_ProvidesInteractorFactory(
      MaxAgeVerifyErrorModule.MyFeatureInteractorModule module,
      InstanceFactory<MaxAgeVerifyErrorArguments> argumentsProvider,
      InstanceFactory<ProfileDependencies> dependenciesProvider,
      DaggerProfileComponent$ProfileComponentImpl.GetRouterProvider routerProvider) {
    this.argumentsProvider = argumentsProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public final MaxAgeVerifyErrorInteractor get() {
    MaxAgeVerifyErrorArguments arguments = argumentsProvider.get();
    ProfileDependencies dependencies = dependenciesProvider.get();
    Router router = routerProvider.get();
    TogglesRepository togglesRepository = dependencies.getTogglesRepository();
    NavigateMiddleware navigateMiddleware = new NavigateMiddleware(router, togglesRepository);
    ProfileAnalytics analytics = dependencies.getAnalytics();
    // Kotlin's toSet on an array of two or more elements fills a LinkedHashSet. The set therefore
    // keeps navigation ahead of analytics for any code that iterates it in order.
    Set middlewares = ArraysKt.toSet(new Function2[]{navigateMiddleware,
        new MaxAgeVerifyErrorAnalyticsMiddleware(analytics)});
    AppDispatchers dispatchers = dependencies.getDispatchers();
    LentaLogger logger = dependencies.getLogger();
    // The concrete model is returned under the declared interactor type, so callers work only
    // through MaxAgeVerifyErrorInteractor.
    return new MaxAgeVerifyErrorModel(middlewares, dispatchers, logger, arguments);
  }
}
