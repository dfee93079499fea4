/*
 * Holds the providers that PPLM_SubComponentFactory.create assigns for one list screen. Every
 * field is null until that method runs. The memoized view model provider relies on the interactor
 * and mapper providers stored beside it, so one impl yields a single view model.
 */
package com.lansatec.personalpromo.di;

import com.lansatec.personalpromo.PersonalPromoAnalytics;
import com.lansatec.personalpromo.list.mvi.PersonalPromoListInteractor;
import com.lansatec.personalpromo.list.mvi.PersonalPromoListState;
import com.lansatec.personalpromo.list.view.PersonalPromoListViewModel;
import com.lansatec.personalpromo.list.view.PersonalPromoListViewState;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function1;

public final class DaggerPersonalPromoComponent$PPLM_SubComponentImpl {
  public InstanceFactory argumentsProvider;

  public Provider<PersonalPromoAnalytics> provideAnalyticsProvider;

  public Provider<PersonalPromoListInteractor> provideInteractorProvider;

  public Provider<Function1<PersonalPromoListState, PersonalPromoListViewState>> providePersonalPromoListStateMapperProvider;

  public Provider<PersonalPromoListViewModel> provideViewModelProvider;
}
