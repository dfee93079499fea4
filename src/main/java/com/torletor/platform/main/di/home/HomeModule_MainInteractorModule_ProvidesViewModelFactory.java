/*
 * Assembles the home screen view model. Each get call reads the interactor, MainDependencies,
 * toggles, error formatter and page arguments from their providers. It then pulls further
 * collaborators out of MainDependencies and feeds them all into a new HomeStateToViewStateMapper.
 * That mapper and the interactor go into a new HomeViewModel, whose unread-notification wiring
 * depends on whether MainDependencies supplies a NotificationsUnread. Nothing is cached, so every
 * call yields a fresh mapper and view model.
 */
package com.torletor.platform.main.di.home;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.error.android.AndroidErrorTextFormatter;
import com.torletor.kmp.address.api.kmp.SelectedAddressesDataSource;
import com.torletor.kmp.notifications.unread.api.kmp.NotificationsUnread;
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.catalog.datasource.AnimatedSearchDataSource;
import com.torletor.platform.main.android.OnBoardingInShopRepository;
import com.torletor.platform.main.android.mappers.PopupBottomSheetViewStateMapper;
import com.torletor.platform.main.di.DaggerMainComponent$MainComponentImpl;
import com.torletor.platform.main.di.MainDependencies;
import com.torletor.platform.main.home.HomePageArguments;
import com.torletor.platform.main.home.HomeStateToViewStateMapper;
import com.torletor.platform.main.home.HomeViewModel;
import com.torletor.platform.main.home.mvi.HomeInteractor;
import com.torletor.platform.main.home.repository.HomeOnboardingRepository;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class HomeModule_MainInteractorModule_ProvidesViewModelFactory
    implements Factory {
  public final Provider<HomeInteractor> interactorProvider;

  public final Provider<MainDependencies> dependenciesProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<AndroidErrorTextFormatter> errorTextFormatterProvider;

  public final Provider<HomePageArguments> argumentsProvider;

  /**
   * The dependencies and arguments arrive as InstanceFactory, and the toggles as the component's
   * own provider class, but each is stored under its Provider field type.
   */
  public HomeModule_MainInteractorModule_ProvidesViewModelFactory(
      Provider<HomeInteractor> interactorProvider,
      InstanceFactory dependenciesProvider,
      DaggerMainComponent$MainComponentImpl.GetTogglesRepositoryProvider togglesRepositoryProvider,
      Provider<AndroidErrorTextFormatter> errorTextFormatterProvider,
      InstanceFactory argumentsProvider) {
    this.interactorProvider = interactorProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.errorTextFormatterProvider = errorTextFormatterProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public final Object get() {
    HomeInteractor interactor = interactorProvider.get();
    MainDependencies dependencies = dependenciesProvider.get();
    // Two toggle sources are in play: this injected repository goes whole to the mapper, while
    // showQrCnc and expClNewTapbar below are read from the repository inside MainDependencies.
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    AndroidErrorTextFormatter errorTextFormatter = errorTextFormatterProvider.get();
    HomePageArguments arguments = argumentsProvider.get();
    // The popup bottom sheet mapper is a shared singleton rather than an injected value.
    PopupBottomSheetViewStateMapper popupMapper = PopupBottomSheetViewStateMapper.INSTANCE;
    Context context = dependencies.getContext();
    // Both flags are read once and passed as plain booleans, so their values are fixed for the
    // life of this mapper instance.
    boolean showQrCnc = dependencies.getTogglesRepository().showQrCnc();
    CartCache cartCache = dependencies.getCartCache();
    BrandConfigProvider brandConfigProvider = dependencies.getBrandConfigProvider();
    boolean expClNewTapbar = dependencies.getTogglesRepository().expClNewTapbar();
    ActionPreviewUTMRepository actionPreviewUTMRepository = dependencies.getActionPreviewUTMRepository();
    SelectedAddressesDataSource selectedAddressesDataSource = dependencies.getSelectedAddressesDataSource();
    OnBoardingInShopRepository onBoardingInShopRepository = dependencies.getOnBoardingInShopRepository();
    HomeOnboardingRepository homeOnboardingRepository = dependencies.getHomeOnboardingRepository();
    // Argument order must match the mapper constructor; expClNewTapbar and showQrCnc are both
    // booleans, so swapping them would still compile.
    HomeStateToViewStateMapper viewStateMapper = new HomeStateToViewStateMapper(errorTextFormatter,
        popupMapper, expClNewTapbar, showQrCnc, cartCache, brandConfigProvider,
        actionPreviewUTMRepository, selectedAddressesDataSource, context, togglesRepository,
        onBoardingInShopRepository, homeOnboardingRepository, arguments);
    NotificationsUnread notificationsUnread = dependencies.getNotificationsUnread();
    AppDispatchers dispatchers = dependencies.getDispatchers();
    AnimatedSearchDataSource animatedSearchDataSource = dependencies.getAnimatedSearchDataSource();
    // With an unread source, the view model also gets a function form of the mapper; for example,
    // when getNotificationsUnread returns null, the call falls through to HomeViewModel(..., null,
    // null).
    if (notificationsUnread != null) {
      // Bound reference to viewStateMapper.invoke(HomeState, Integer)
      HomeStateToViewStateFunction mapperFunction = new HomeStateToViewStateFunction(viewStateMapper);
      // The same viewStateMapper instance is passed directly and wrapped in mapperFunction, so
      // both paths map state the same way.
      return new HomeViewModel(interactor, viewStateMapper, dispatchers, animatedSearchDataSource,
          notificationsUnread, mapperFunction);
    }
    // Fallback without an unread source: both the unread source and the mapper function are null.
    return new HomeViewModel(interactor, viewStateMapper, dispatchers, animatedSearchDataSource,
        null, null);
  }
}
