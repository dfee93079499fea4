/*
 * Builds the MainActivityViewModel.Dependencies object from nine providers: the main activity
 * interactor, cart mode and build-timer repositories, the snackbar notificator, cart analytics,
 * the router, two user or auth repositories and a specific-action initializer. get() resolves
 * every provider and returns a new Dependencies object on each call. The interactor comes from a
 * concrete generated factory whose result is cast, and the router comes through a DelegateFactory.
 */
package ru.talrolor.di;

import com.torletor.platform.auth.datasource.PassportGuestTokenErrorRepository;
import com.torletor.platform.cart.CartModeRepository;
import com.torletor.platform.cart.OrderRemainingBuildTimerRepository;
import com.torletor.platform.cart.analytics.CartAnalytics;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.user.UserStatusDeleteRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.main.MainActivityViewModel;
import ru.talrolor.main.SpecificActionInitializer;
import ru.talrolor.main.mvi.MainActivityInteractor;
import ru.talrolor.ui.core.integration.FlowGlobalSnackbarNotificator;

public final class MainActivityModule_ProvideMainActivityViewModelDependenciesFactory implements Factory {
  /**
   * Stored as the concrete generated factory type rather than as a Provider, which is why get()
   * casts its result.
   */
  public final MainActivityModule_ProvidesInteractor$lentaonlineFactory interactorProvider;

  public final Provider<CartModeRepository> cartModeRepositoryProvider;

  public final Provider<FlowGlobalSnackbarNotificator> flowGlobalSnackbarNotificatorProvider;

  public final Provider<OrderRemainingBuildTimerRepository> orderRemainingBuildTimerRepositoryProvider;

  public final Provider<CartAnalytics> cartAnalyticsProvider;

  public final Provider<Router> routerProvider;

  public final Provider<PassportGuestTokenErrorRepository> passportGuestTokenErrorRepositoryProvider;

  public final Provider<UserStatusDeleteRepository> userStatusDeleteRepositoryProvider;

  /**
   * The wildcard type lets the concrete initializer factory from the constructor be stored here.
   * Any subtype it yields can be assigned to SpecificActionInitializer in get().
   */
  public final Provider<? extends SpecificActionInitializer> specificActionInitializerProvider;

  /**
   * The remaining raw Provider parameters are assigned to typed fields without compile-time
   * checks. A wrongly typed value only fails when get() assigns it.
   */
  public MainActivityModule_ProvideMainActivityViewModelDependenciesFactory(
      MainActivityModule module,
      MainActivityModule_ProvidesInteractor$lentaonlineFactory interactorProvider,
      Provider cartModeRepositoryProvider,
      Provider flowGlobalSnackbarNotificatorProvider,
      Provider orderRemainingBuildTimerRepositoryProvider,
      Provider cartAnalyticsProvider, DelegateFactory routerProvider,
      Provider passportGuestTokenErrorRepositoryProvider,
      Provider userStatusDeleteRepositoryProvider,
      InitializationModule_ProvideSpecificActionsInitializerFactory specificActionInitializerProvider) {
    this.interactorProvider = interactorProvider;
    this.cartModeRepositoryProvider = cartModeRepositoryProvider;
    this.flowGlobalSnackbarNotificatorProvider = flowGlobalSnackbarNotificatorProvider;
    this.orderRemainingBuildTimerRepositoryProvider = orderRemainingBuildTimerRepositoryProvider;
    this.cartAnalyticsProvider = cartAnalyticsProvider;
    this.routerProvider = routerProvider;
    this.passportGuestTokenErrorRepositoryProvider = passportGuestTokenErrorRepositoryProvider;
    this.userStatusDeleteRepositoryProvider = userStatusDeleteRepositoryProvider;
    this.specificActionInitializerProvider = specificActionInitializerProvider;
  }

  @Override
  public final Object get() {
    // The cast is checked at run time. If the factory yields anything other than a
    // MainActivityInteractor, get() throws ClassCastException here before any other provider is
    // read.
    MainActivityInteractor interactor = (MainActivityInteractor) interactorProvider.get();
    CartModeRepository cartModeRepository = cartModeRepositoryProvider.get();
    FlowGlobalSnackbarNotificator flowGlobalSnackbarNotificator = flowGlobalSnackbarNotificatorProvider.get();
    OrderRemainingBuildTimerRepository orderRemainingBuildTimerRepository = orderRemainingBuildTimerRepositoryProvider.get();
    CartAnalytics cartAnalytics = cartAnalyticsProvider.get();
    // routerProvider is a DelegateFactory, so this call fails with IllegalStateException if the
    // component has not yet set its delegate.
    Router router = routerProvider.get();
    PassportGuestTokenErrorRepository passportGuestTokenErrorRepository = passportGuestTokenErrorRepositoryProvider.get();
    UserStatusDeleteRepository userStatusDeleteRepository = userStatusDeleteRepositoryProvider.get();
    SpecificActionInitializer specificActionInitializer = specificActionInitializerProvider.get();
    // The argument order differs from field order: specificActionInitializer comes right after
    // router and before the passport guest token and user status delete repositories. Keep this
    // order in step with the Dependencies constructor.
    return new MainActivityViewModel.Dependencies(interactor, cartModeRepository, flowGlobalSnackbarNotificator, orderRemainingBuildTimerRepository, cartAnalytics, router, specificActionInitializer, passportGuestTokenErrorRepository, userStatusDeleteRepository);
  }
}
