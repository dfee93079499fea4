/*
 * Holds the providers that PPDM_SubComponentFactory.create assigns for one details screen. Every
 * field is null until that method fills it. The memoized view model provider draws on the
 * interactor and mapper providers stored beside it, so one impl yields a single view model.
 */
package com.lansatec.personalpromo.di;

import com.lansatec.personalpromo.PersonalPromoAnalytics;
import com.lansatec.personalpromo.details.PersonalPromoDetailsViewModel;
import com.lansatec.personalpromo.details.PersonalPromoDetailsViewState;
import com.lansatec.personalpromo.details.mvi.PersonalPromoDetailsInteractor;
import com.lansatec.personalpromo.details.mvi.PersonalPromoDetailsState;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function1;

public final class DaggerPersonalPromoComponent$PPDM_SubComponentImpl {
  public InstanceFactory argumentsProvider;

  public Provider<PersonalPromoAnalytics> provideAnalyticsProvider;

  public Provider<PersonalPromoDetailsInteractor> provideInteractorProvider;

  public Provider<Function1<PersonalPromoDetailsState, PersonalPromoDetailsViewState>> providePersonalPromoDetailsStateMapperProvider;

  public Provider<PersonalPromoDetailsViewModel> provideViewModelProvider;
}
