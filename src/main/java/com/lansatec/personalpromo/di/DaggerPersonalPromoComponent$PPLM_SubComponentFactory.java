/*
 * Builds the dependency graph for one personal promo list screen, following the same path as the
 * details factory but with more inputs. create rejects null arguments, wraps them, and fills a
 * fresh PPLM_SubComponentImpl with memoized providers for analytics, the interactor, the list
 * state mapper and the view model. The interactor also draws on the parent component's promotions
 * store and repository providers. Besides the interactor and the mapper, the view model takes the
 * arguments and dependencies directly.
 */
package com.lansatec.personalpromo.di;

import com.lansatec.personalpromo.PersonalPromoListArguments;
import com.lansatec.personalpromo.di.list.PersonalPromoListInteractorModule_ProvideAnalyticsFactory;
import com.lansatec.personalpromo.di.list.PersonalPromoListInteractorModule_ProvideInteractorFactory;
import com.lansatec.personalpromo.di.list.PersonalPromoListInteractorModule_ProvidePersonalPromoListStateMapperFactory;
import com.lansatec.personalpromo.di.list.PersonalPromoListInteractorModule_ProvideViewModelFactory;
import com.lansatec.personalpromo.list.PersonalPromoListComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerPersonalPromoComponent$PPLM_SubComponentFactory implements PersonalPromoListComponent.Factory {
  public final DaggerPersonalPromoComponent$PersonalPromoComponentImpl personalPromoComponentImpl;

  public DaggerPersonalPromoComponent$PPLM_SubComponentFactory(DaggerPersonalPromoComponent$PersonalPromoComponentImpl personalPromoComponentImpl) {
    this.personalPromoComponentImpl = personalPromoComponentImpl;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final DaggerPersonalPromoComponent$PPLM_SubComponentImpl create(PersonalPromoListArguments arguments) {
    Preconditions.checkNotNull(arguments);
    DaggerPersonalPromoComponent$PPLM_SubComponentImpl impl = new DaggerPersonalPromoComponent$PPLM_SubComponentImpl();
    impl.argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
    impl.provideAnalyticsProvider = DoubleCheck.provider(new PersonalPromoListInteractorModule_ProvideAnalyticsFactory(personalPromoComponentImpl.personalPromoDependenciesProvider));
    // The store and repository providers arrive from the parent without memoization, while the
    // interactor built from them is memoized, so within one impl it is created once.
    impl.provideInteractorProvider = DoubleCheck.provider(new PersonalPromoListInteractorModule_ProvideInteractorFactory(impl.argumentsProvider, personalPromoComponentImpl.personalPromoDependenciesProvider, impl.provideAnalyticsProvider, personalPromoComponentImpl.getPersonalPromotionsStoreProvider, personalPromoComponentImpl.getPersonalPromotionsRepositoryProvider));
    impl.providePersonalPromoListStateMapperProvider = DoubleCheck.provider(new PersonalPromoListInteractorModule_ProvidePersonalPromoListStateMapperFactory(personalPromoComponentImpl.personalPromoDependenciesProvider));
    // Must follow the interactor and mapper assignments, since their providers are passed in here
    // and a null would otherwise reach the module factory.
    impl.provideViewModelProvider = DoubleCheck.provider(new PersonalPromoListInteractorModule_ProvideViewModelFactory(impl.argumentsProvider, personalPromoComponentImpl.personalPromoDependenciesProvider, impl.provideInteractorProvider, impl.providePersonalPromoListStateMapperProvider));
    return impl;
  }
}
