/*
 * Builds the personal promo details model on each get() call. It reads arguments, dependencies and
 * analytics once from the three providers. It then constructs a fresh set of middlewares wired to
 * those objects and passes that set to PersonalPromoDetailsModel, together with dispatchers,
 * logger, arguments and a starting delivery type. Two ActivateMiddleware instances share one class
 * and differ only in the lambdas that choose which effect they react to and which effects they
 * emit. Nothing is cached here, so every get() yields a new, independent model graph.
 */
package com.lansatec.personalpromo.di.details;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.lansatec.personalpromo.PersonalPromoAnalytics;
import com.lansatec.personalpromo.PersonalPromoDetailsArguments;
import com.lansatec.personalpromo.common.PersonalPromoErrorTextFormatter;
import com.lansatec.core.error.errors.BaseNetworkError;
import com.lansatec.personalpromo.details.mvi.PersonalPromoDetailsModel;
import com.lansatec.personalpromo.details.mvi.effects.NavigationEffect;
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect;
import com.lansatec.personalpromo.details.mvi.effects.SkusEffect;
import com.torletor.platform.cart.entity.LocalGoods;
import com.torletor.platform.favorites.GoodsWithAnimation;
import com.torletor.platform.goods.entity.customqty.CustomQtySource;
import com.lansatec.personalpromo.details.mvi.middleware.ActionBarNavigationMiddleware;
import com.lansatec.personalpromo.details.mvi.middleware.AnalyticsMiddleware;
import com.lansatec.personalpromo.details.mvi.middleware.AuthChangeMiddleware;
import com.lansatec.personalpromo.details.mvi.middleware.CheckNeedOfShowingUnavailableMiddleware;
import com.lansatec.personalpromo.details.mvi.middleware.DecideGetNextPagePromoRelatedSkusMiddleware;
import com.lansatec.personalpromo.details.mvi.middleware.GetFirstPagePromoRelatedSkusMiddleware;
import com.lansatec.personalpromo.details.mvi.middleware.GetNextPagePromoRelatedSkusMiddleware;
import com.lansatec.personalpromo.details.mvi.middleware.InitMiddleware;
import com.lansatec.personalpromo.details.mvi.middleware.ObserveAllPersonalPromosMiddleware;
import com.lansatec.personalpromo.details.mvi.middleware.ObservePersonalPromoMiddleware;
import com.lansatec.personalpromo.details.mvi.middleware.PersonalPromoDetailsSnackbarMiddleware;
import com.lansatec.personalpromo.details.mvi.middleware.PersonalPromoNavigationMiddleware;
import com.lansatec.personalpromo.details.mvi.middleware.ReceiveStampsAvailableMiddleware;
import com.lansatec.personalpromo.details.mvi.middleware.SelectStampsTabMiddleware;
import com.lansatec.personalpromo.details.mvi.middleware.StartGoodsOperationWithCheckStampsMiddleware;
import com.lansatec.personalpromo.details.mvi.middleware.TabBarFadeManagementMiddleware;
import com.lansatec.personalpromo.details.mvi.middleware.adapter.AdultMiddlewareAdapter;
import com.lansatec.personalpromo.details.mvi.middleware.adapter.CartItemMiddlewareAdapter;
import com.lansatec.personalpromo.details.mvi.middleware.adapter.CustomQuantityMiddlewareAdapter;
import com.lansatec.personalpromo.details.mvi.middleware.adapter.FavoriteChangeListenerMiddlewareAdapter;
import com.lansatec.personalpromo.details.mvi.middleware.adapter.FavoriteClickMiddlewareAdapter;
import com.lansatec.personalpromo.details.mvi.middleware.adapter.OnDeliveryChangedWithLifecycleMiddlewareAdapter;
import com.lansatec.personalpromo.details.mvi.middleware.adapter.SelectedPickupStoreMiddlewareAdapter;
import com.lansatec.personalpromo.details.mvi.middleware.onboarding.FadeTabBarMiddleware;
import com.lansatec.personalpromo.details.mvi.middleware.onboarding.OnboardInitMiddleware;
import com.lansatec.personalpromo.details.mvi.middleware.onboarding.OnboardShowMiddleware;
import com.lansatec.personalpromo.di.PersonalPromoDependencies;
import com.lansatec.personalpromo.list.middleware.ActivateMiddleware;
import com.torletor.kmp.receivemethod.data.DeliveryModeData;
import com.torletor.kmp.receivemethod.data.DeliveryType;
import com.torletor.platform.adult.middleware.AdultMiddleware;
import com.torletor.platform.cart.middleware.CartListenerMiddleware;
import com.torletor.platform.cart.middleware.StartGoodsOperationMiddleware;
import com.torletor.platform.favorites.middleware.FavoriteChangeListenerMiddleware;
import com.torletor.platform.favorites.middleware.FavoriteClickMiddleware;
import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware;
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware;
import com.torletor.platform.listing.android.mvi.middleware.SelectedPickupStoreMiddleware;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.personalpromo.PersonalPromotionsRepository;
import com.torletor.platform.services.api.addresses.AddressesService;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.List;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import kotlin.collections.ArraysKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function2;

/**
 * Dagger factory whose get() assembles the whole middleware graph inline rather than delegating to
 * a module method.
 */
public final class PersonalPromoDetailsInteractorModule_ProvideInteractorFactory implements Factory {
  public final Provider<PersonalPromoDetailsArguments> argumentsProvider;

  public final Provider<PersonalPromoDependencies> dependenciesProvider;

  public final Provider<PersonalPromoAnalytics> personalPromoAnalyticsProvider;

  /**
   * The first two parameters are InstanceFactory, which always hands back the single object it was
   * created with, so arguments and dependencies are fixed for the factory's lifetime; analytics
   * comes from a plain Provider and could differ per call.
   */
  public PersonalPromoDetailsInteractorModule_ProvideInteractorFactory(
      InstanceFactory argumentsProvider, InstanceFactory dependenciesProvider,
      Provider personalPromoAnalyticsProvider) {
    this.argumentsProvider = argumentsProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.personalPromoAnalyticsProvider = personalPromoAnalyticsProvider;
  }

  @Override
  public final Object get() {
    // All three values are read once here and shared by every middleware built below, so every
    // middleware of one model sees the same arguments and dependencies.
    PersonalPromoDetailsArguments arguments = this.argumentsProvider.get();
    PersonalPromoDependencies dependencies = this.dependenciesProvider.get();
    PersonalPromoAnalytics analytics = this.personalPromoAnalyticsProvider.get();
    // Each middleware that formats errors receives its own PersonalPromoErrorTextFormatter built
    // from the same context; the same pattern repeats for the two activate middlewares and the
    // snackbar middleware.
    AnalyticsMiddleware analyticsMiddleware = new AnalyticsMiddleware(analytics, new PersonalPromoErrorTextFormatter(dependencies.getContext()));
    ActionBarNavigationMiddleware actionBarNavigationMiddleware = new ActionBarNavigationMiddleware(dependencies.getRouter());
    PersonalPromoNavigationMiddleware navigationMiddleware = new PersonalPromoNavigationMiddleware(dependencies.getRouter(), dependencies.getAddressesService(), analytics);
    PersonalPromotionsRepository personalPromotionsRepository = dependencies.getPersonalPromotionsRepository();
    GlobalSnackbarNotificator snackbarNotificator = dependencies.getGlobalSnackbarNotificator();
    PersonalPromoErrorTextFormatter formatter = new PersonalPromoErrorTextFormatter(dependencies.getContext());
    // Matches by identity against the Activate singleton, so only that object triggers this
    // middleware.
    Function1<PersonalPromoDetailsEffect, Boolean> filterHandler = effect -> effect == PersonalPromoDetailsEffect.Activate.INSTANCE;
    // Ignores the effect and always returns the id of the promotion passed in the screen
    // arguments, so this middleware only ever activates the screen's own promo.
    Function1<PersonalPromoDetailsEffect, String> promoIdHandler = effect -> arguments.getPersonalPromotion().getId();
    // Java form of a Kotlin suspend lambda: the extra Continuation parameter is unused, and the
    // flow of ActivationSuccess is returned directly without suspending.
    Function2<String, Continuation<? super Flow<PersonalPromoDetailsEffect>>, Object> successHandler = (promoId, continuation) -> FlowKt.flowOf(PersonalPromoDetailsEffect.ActivationSuccess.INSTANCE);
    // Wraps the network error into ActivationFailed so the model can react to the failure; the
    // promo id is not carried because it is always the screen's own promo.
    Function2<String, BaseNetworkError, Flow<PersonalPromoDetailsEffect>> errorHandler = (promoId, error) -> FlowKt.flowOf(new PersonalPromoDetailsEffect.ActivationFailed(error));
    ActivateMiddleware excludedActivateMiddleware = new ActivateMiddleware(personalPromotionsRepository, formatter, snackbarNotificator, filterHandler, promoIdHandler, successHandler, errorHandler);
    PersonalPromotionsRepository personalPromotionsRepository2 = dependencies.getPersonalPromotionsRepository();
    GlobalSnackbarNotificator snackbarNotificator2 = dependencies.getGlobalSnackbarNotificator();
    PersonalPromoErrorTextFormatter formatter2 = new PersonalPromoErrorTextFormatter(dependencies.getContext());
    // Selects carousel activation requests, which name their own promo id instead of using the
    // screen's promotion.
    Function1<PersonalPromoDetailsEffect, Boolean> filterHandler2 = effect -> effect instanceof PersonalPromoDetailsEffect.ActivateCarousel;
    // The cast throws ClassCastException for any effect other than ActivateCarousel, so it depends
    // on being applied only to effects that filterHandler2 accepted.
    Function1<PersonalPromoDetailsEffect, String> promoIdHandler2 = effect -> ((PersonalPromoDetailsEffect.ActivateCarousel) effect).getPromoId();
    // Unlike the screen-level handlers, both result effects carry promoId, so the model can tell
    // which carousel item was activated or failed.
    Function2<String, Continuation<? super Flow<PersonalPromoDetailsEffect>>, Object> successHandler2 = (promoId, continuation) -> FlowKt.flowOf(new PersonalPromoDetailsEffect.ActivationCarouselSuccess(promoId));
    Function2<String, BaseNetworkError, Flow<PersonalPromoDetailsEffect>> errorHandler2 = (promoId, error) -> FlowKt.flowOf(new PersonalPromoDetailsEffect.ActivationCarouselFailed(error, promoId));
    ActivateMiddleware curablePromoActivateMiddleware = new ActivateMiddleware(personalPromotionsRepository2, formatter2, snackbarNotificator2, filterHandler2, promoIdHandler2, successHandler2, errorHandler2);
    AuthChangeMiddleware authChangeMiddleware = new AuthChangeMiddleware(dependencies.getAuthStatusDataSource());
    ObservePersonalPromoMiddleware observePersonalPromoMiddleware = new ObservePersonalPromoMiddleware(dependencies.getPersonalPromotionsStore(), arguments);
    ObserveAllPersonalPromosMiddleware observeAllPersonalPromosMiddleware = new ObserveAllPersonalPromosMiddleware(dependencies.getPersonalPromotionsStore(), arguments);
    AddressesService addressesService = dependencies.getAddressesService();
    // The adapter is built from the screen arguments; the platform delivery-change middleware
    // pairs it with the addresses service.
    OnDeliveryChangedWithLifecycleMiddlewareAdapter onDeliveryChangedAdapter = new OnDeliveryChangedWithLifecycleMiddlewareAdapter(arguments);
    OnDeliveryChangedWithLifecycleMiddleware onDeliveryChangedWithLifecycleMiddleware = new OnDeliveryChangedWithLifecycleMiddleware(addressesService, onDeliveryChangedAdapter);
    InitMiddleware initMiddleware = new InitMiddleware(dependencies.getAuthStatusDataSource());
    // The first-page and next-page loaders take the same listing repository, cart cache and
    // toggles, while the decision middleware below only needs dispatchers.
    GetFirstPagePromoRelatedSkusMiddleware getFirstPagePromoRelatedSkusMiddleware = new GetFirstPagePromoRelatedSkusMiddleware(dependencies.getGoodsListingRepository(), dependencies.getCartCache(), dependencies.getTogglesRepository());
    GetNextPagePromoRelatedSkusMiddleware getNextPagePromoRelatedSkusMiddleware = new GetNextPagePromoRelatedSkusMiddleware(dependencies.getGoodsListingRepository(), dependencies.getCartCache(), dependencies.getTogglesRepository());
    DecideGetNextPagePromoRelatedSkusMiddleware decidePagingCallingMiddleware = new DecideGetNextPagePromoRelatedSkusMiddleware(dependencies.getDispatchers());
    ReceiveStampsAvailableMiddleware receiveStampsAvailableMiddleware = new ReceiveStampsAvailableMiddleware(dependencies.getStampsRepository());
    // The constructor reference lets the platform adult middleware emit this screen's AdultChanged
    // effect without knowing its type.
    AdultMiddleware adultMiddleware = new AdultMiddleware(dependencies.getCachedUserRepository(), new AdultMiddlewareAdapter(PersonalPromoDetailsEffect.AdultChanged::new));
    StartGoodsOperationWithCheckStampsMiddleware startGoodsOperationWithCheckStampsMiddleware = new StartGoodsOperationWithCheckStampsMiddleware();
    SelectStampsTabMiddleware selectStampsTabMiddleware = new SelectStampsTabMiddleware();
    AddressesService addressesService2 = dependencies.getAddressesService();
    SelectedPickupStoreMiddlewareAdapter selectedPickupStoreMiddlewareAdapter = new SelectedPickupStoreMiddlewareAdapter(PersonalPromoDetailsEffect.SelectedPickupStore::new);
    // The pickup-store change is translated into this screen's SelectedPickupStore effect through
    // the adapter's constructor reference.
    SelectedPickupStoreMiddleware selectedPickupStoreMiddleware = new SelectedPickupStoreMiddleware(addressesService2, selectedPickupStoreMiddlewareAdapter);
    TabBarFadeManagementMiddleware tabBarFadeManagementMiddleware = new TabBarFadeManagementMiddleware(dependencies.getTabBarElevationManagementRepository());
    CheckNeedOfShowingUnavailableMiddleware checkNeedOfShowingUnavailableMiddleware = new CheckNeedOfShowingUnavailableMiddleware(dependencies.getAddressesService());
    OnboardInitMiddleware onboardInitMiddleware = new OnboardInitMiddleware();
    OnboardShowMiddleware onboardShowMiddleware = new OnboardShowMiddleware(dependencies.getPersonalPromoDetailsOnboardRepository());
    FadeTabBarMiddleware tabShiftorScrollFadeTabBarMiddleware = new FadeTabBarMiddleware(dependencies.getTabBarFadeManagementRepository());
    // The adapter supplies five functions in turn: a filter narrowing the effect flow to
    // CustomQtyClick, a goods lookup, a current-count lookup, the navigation effect constructor
    // and the quantity source.
    CustomQuantityMiddleware customQuantityMiddleware = new CustomQuantityMiddleware(new CustomQuantityMiddlewareAdapter(
        flow -> FlowKt.filterIsInstance(flow, Reflection.getOrCreateKotlinClass(SkusEffect.CustomQtyClick.class)),
        (click, state) -> {
          // Linear scan of the listed goods; it returns the first item whose id equals the click's
          // goods id, so with ids "a","b" and a click on "b" the second goods is returned.
          List<GoodsWithAnimation> items = state.getGoodsItemsState().getItems();
          // A null list and a missing id both yield null, leaving the caller to handle an unknown
          // goods.
          if (items == null) return null;
          for (GoodsWithAnimation item : items) {
            if (item.getGoods().getId().equals(click.getGoodsId())) return item.getGoods();
          }
          return null;
        },
        (click, state) -> {
          // The current count comes from the local goods map keyed by goods id, not from the
          // listed items.
          LocalGoods localGoods = state.getGoodsItemsState().getLocalGoods().get(click.getGoodsId());
          // Both a missing entry and a missing count fall back to 0; for example, an entry whose
          // count is 3 returns 3.
          return localGoods == null || localGoods.getGoodsCount() == null ? 0 : localGoods.getGoodsCount().getCount();
        },
        NavigationEffect.ToCustomQtyBottomSheet::new,
        state -> CustomQtySource.POFFER));
    PersonalPromoDetailsSnackbarMiddleware snackbarMiddleware = new PersonalPromoDetailsSnackbarMiddleware(dependencies.getGlobalSnackbarNotificator(), new PersonalPromoErrorTextFormatter(dependencies.getContext()));
    // Combines 25 screen-specific middlewares with four platform ones for favorites clicks,
    // favorite changes, cart operations and cart listening into one Set of Function2. Kotlin's
    // toSet and plus keep insertion order. Because every element is a newly created object, none
    // collapse as duplicates unless a class overrides equals.
    Set middlewares = SetsKt.plus(ArraysKt.toSet(new Function2[]{analyticsMiddleware, actionBarNavigationMiddleware, navigationMiddleware, excludedActivateMiddleware, curablePromoActivateMiddleware, authChangeMiddleware, observePersonalPromoMiddleware, observeAllPersonalPromosMiddleware, onDeliveryChangedWithLifecycleMiddleware, initMiddleware, getFirstPagePromoRelatedSkusMiddleware, getNextPagePromoRelatedSkusMiddleware, decidePagingCallingMiddleware, receiveStampsAvailableMiddleware, adultMiddleware, startGoodsOperationWithCheckStampsMiddleware, selectStampsTabMiddleware, selectedPickupStoreMiddleware, tabBarFadeManagementMiddleware, checkNeedOfShowingUnavailableMiddleware, onboardInitMiddleware, onboardShowMiddleware, tabShiftorScrollFadeTabBarMiddleware, customQuantityMiddleware, snackbarMiddleware}), new Function2[]{new FavoriteClickMiddleware(dependencies.getFavoritesRepository(), new FavoriteClickMiddlewareAdapter(dependencies.getRouter())), new FavoriteChangeListenerMiddleware(dependencies.getFavoritesRepository(), new FavoriteChangeListenerMiddlewareAdapter(PersonalPromoDetailsEffect.Favorites.OnResult::new)), new StartGoodsOperationMiddleware(dependencies.getCartRepository(), dependencies.getLastGoodCountChecker(), dependencies.getShouldShowGoodsToOrderChecker(), new CartItemMiddlewareAdapter(dependencies.getCartCache(), dependencies.getRouter()), dependencies.getNavigateSourceToCartRepository()), new CartListenerMiddleware(dependencies.getCartRepository(), dependencies.getCartCleanedRepository(), dependencies.getCartCache(), new CartListenerMiddleware.Adapter<>(PersonalPromoDetailsEffect.GoodsOperationResult::new), dependencies.getStampsRepository())});
    AppDispatchers dispatchers = dependencies.getDispatchers();
    LentaLogger lentaLogger = dependencies.getLentaLogger();
    // The starting delivery type comes from the addresses service's cached mode data, read once
    // while the model is built.
    DeliveryModeData deliveryModeData = dependencies.getAddressesService().getCachedDeliveryModeData();
    DeliveryType deliveryType;
    // A null cache or a null type falls back to delivery; a cached pickup type, for example, is
    // passed through unchanged.
    if (deliveryModeData == null || (deliveryType = deliveryModeData.getType()) == null) {
      deliveryType = DeliveryType.delivery;
    }
    // The model receives the full middleware set plus dispatchers, logger, arguments and the
    // resolved delivery type.
    return new PersonalPromoDetailsModel(middlewares, dispatchers, lentaLogger, arguments, deliveryType);
  }

}
