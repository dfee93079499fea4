/*
 * Builds the dependency graph for one personal promo details screen. create rejects null arguments
 * and wraps them. It then fills a fresh PPDM_SubComponentImpl with memoized providers for
 * analytics, the interactor, the state mapper and the view model, wired from the arguments and the
 * parent component's dependencies provider. Arguments and analytics feed the interactor, and the
 * interactor plus the mapper feed the view model, so each provider is assigned before any provider
 * that consumes it.
 */
package com.lansatec.personalpromo.di;

import com.lansatec.personalpromo.PersonalPromoDetailsArguments;
import com.lansatec.personalpromo.details.PersonalPromoDetailsComponent;
import com.lansatec.personalpromo.di.details.PersonalPromoDetailsInteractorModule_ProvideAnalyticsFactory;
import com.lansatec.personalpromo.di.details.PersonalPromoDetailsInteractorModule_ProvideInteractorFactory;
import com.lansatec.personalpromo.di.details.PersonalPromoDetailsInteractorModule_ProvidePersonalPromoDetailsStateMapperFactory;
import com.lansatec.personalpromo.di.details.PersonalPromoDetailsInteractorModule_ProvideViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerPersonalPromoComponent$PPDM_SubComponentFactory implements PersonalPromoDetailsComponent.Factory {
  /**
   * Parent component whose dependencies provider is read on each create call, not when this
   * factory is constructed.
   */
  public final DaggerPersonalPromoComponent$PersonalPromoComponentImpl personalPromoComponentImpl;

  public DaggerPersonalPromoComponent$PPDM_SubComponentFactory(DaggerPersonalPromoComponent$PersonalPromoComponentImpl personalPromoComponentImpl) {
    this.personalPromoComponentImpl = personalPromoComponentImpl;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final DaggerPersonalPromoComponent$PPDM_SubComponentImpl create(PersonalPromoDetailsArguments arguments) {
    // A null arguments value fails here with a NullPointerException before any provider is built.
    Preconditions.checkNotNull(arguments);
    DaggerPersonalPromoComponent$PPDM_SubComponentImpl impl = new DaggerPersonalPromoComponent$PPDM_SubComponentImpl();
    impl.argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
    impl.provideAnalyticsProvider = DoubleCheck.provider(new PersonalPromoDetailsInteractorModule_ProvideAnalyticsFactory(personalPromoComponentImpl.personalPromoDependenciesProvider));
    // Takes impl.argumentsProvider and impl.provideAnalyticsProvider, which must already be
    // assigned; moving this line above them would pass a null provider to the module factory.
    impl.provideInteractorProvider = DoubleCheck.provider(new PersonalPromoDetailsInteractorModule_ProvideInteractorFactory(impl.argumentsProvider, personalPromoComponentImpl.personalPromoDependenciesProvider, impl.provideAnalyticsProvider));
    impl.providePersonalPromoDetailsStateMapperProvider = DoubleCheck.provider(new PersonalPromoDetailsInteractorModule_ProvidePersonalPromoDetailsStateMapperFactory(personalPromoComponentImpl.personalPromoDependenciesProvider));
    // DoubleCheck makes every get() on one impl return the same view model, while a second create
    // call yields a separate impl with its own instances.
    impl.provideViewModelProvider = DoubleCheck.provider(new PersonalPromoDetailsInteractorModule_ProvideViewModelFactory(impl.provideInteractorProvider, impl.providePersonalPromoDetailsStateMapperProvider));
    return impl;
  }
}
