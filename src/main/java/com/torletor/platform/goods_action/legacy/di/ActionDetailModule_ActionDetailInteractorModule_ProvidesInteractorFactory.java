/*
 * Builds the action-detail screen's model on every get() call. It reads the screen arguments, the
 * shared GoodsActionDependencies and an error-text formatter from its three providers, and turns
 * the dependencies into middlewares. Those middlewares go, with dispatchers, a logger, promo
 * toggles and a categories data source, into a new ActionDetailModel. Screen-specific middlewares
 * are collected first. GoodsListingMiddlewareCreator then adds shared listing middlewares in the
 * order chips, pages, filters and sort, cart, each tied to this screen by adapters that select
 * state fields or build ActionDetailEffect values. Nothing is cached between calls, so each call
 * constructs new middleware objects and a new model.
 */
package com.torletor.platform.goods_action.legacy.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.adult.middleware.AdultMiddleware;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.availableDiscounts.AvailableDiscountsAnalytics;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.middleware.CartListenerMiddleware;
import com.torletor.platform.cart.middleware.LastGoodCountChecker;
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker;
import com.torletor.platform.catalog.analytics.CatalogAnalytics;
import com.torletor.platform.catalog.datasource.GoodsCategoriesDataSource;
import com.torletor.platform.entity.toggles.NewPromoOverrideData;
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.goods.android.GoodsMapper;
import com.torletor.platform.goods.customquantity.CustomQtyDataSource;
import com.torletor.platform.goods.customquantity.CustomQuantityChangeMiddleware;
import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware;
import com.torletor.platform.goods_action.GoodsActionDependencies;
import com.torletor.platform.goods_action.legacy.ActionDetailArguments;
import com.torletor.platform.goods_action.legacy.domain.PromoActionRepository;
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect;
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailModel;
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState;
import com.torletor.platform.goods_action.legacy.mvi.middleware.ActionBarNavigationMiddleware;
import com.torletor.platform.goods_action.legacy.mvi.middleware.ActionDetailsSnackbarMiddleware;
import com.torletor.platform.goods_action.legacy.mvi.middleware.AuthMiddleware;
import com.torletor.platform.goods_action.legacy.mvi.middleware.CheckTypeReceiptOfGoodsMiddleware;
import com.torletor.platform.goods_action.legacy.mvi.middleware.GetUserOrdersStatusMiddleware;
import com.torletor.platform.goods_action.legacy.mvi.middleware.LoadPromoActionMiddleware;
import com.torletor.platform.goods_action.legacy.mvi.middleware.NavigationMiddleware;
import com.torletor.platform.goods_action.legacy.mvi.middleware.ReceiveStampsAvailableMiddleware;
import com.torletor.platform.goods_action.legacy.mvi.middleware.RetryLastMiddleware;
import com.torletor.platform.goods_action.legacy.mvi.middleware.SearchMiddleware;
import com.torletor.platform.goods_action.legacy.mvi.middleware.SelectStampsTabMiddleware;
import com.torletor.platform.goods_action.legacy.mvi.middleware.ShowAvailableDiscountsAnalyticsMiddleware;
import com.torletor.platform.goods_action.legacy.mvi.middleware.StartGoodsOperationWithCheckStampsMiddleware;
import com.torletor.platform.goods_action.legacy.mvi.middleware.adapter.AdultMiddlewareAdapter;
import com.torletor.platform.goods_action.legacy.mvi.middleware.adapter.AdultChangedMapper;
import com.torletor.platform.goods_action.legacy.mvi.middleware.adapter.ApplyNewFiltersFactory;
import com.torletor.platform.goods_action.legacy.mvi.middleware.adapter.ArgumentsTitleProvider;
import com.torletor.platform.goods_action.legacy.mvi.middleware.adapter.CategoryNameLoadedFactory;
import com.torletor.platform.goods_action.legacy.mvi.middleware.adapter.CategoryNameMapper;
import com.torletor.platform.goods_action.legacy.mvi.middleware.adapter.ChipsSelector;
import com.torletor.platform.goods_action.legacy.mvi.middleware.adapter.CustomQtyClickFilter;
import com.torletor.platform.goods_action.legacy.mvi.middleware.adapter.FavoriteResultToEffect;
import com.torletor.platform.goods_action.legacy.mvi.middleware.adapter.FirstPageLoadingSelector;
import com.torletor.platform.goods_action.legacy.mvi.middleware.adapter.GoodsByIdSelector;
import com.torletor.platform.goods_action.legacy.mvi.middleware.adapter.GoodsCountSelector;
import com.torletor.platform.goods_action.legacy.mvi.middleware.adapter.LoadedFactory;
import com.torletor.platform.goods_action.legacy.mvi.middleware.adapter.LoadedItemsCountSelector;
import com.torletor.platform.goods_action.legacy.mvi.middleware.adapter.NextPageRequestedSelector;
import com.torletor.platform.goods_action.legacy.mvi.middleware.adapter.NextPageTriggerCheck;
import com.torletor.platform.goods_action.legacy.mvi.middleware.adapter.PromoSourceSelector;
import com.torletor.platform.goods_action.legacy.mvi.middleware.adapter.RequestFilter;
import com.torletor.platform.goods_action.legacy.mvi.middleware.adapter.ScreenUuidSelector;
import com.torletor.platform.goods_action.legacy.mvi.middleware.adapter.ToCustomQtyNavigation;
import com.torletor.platform.goods_action.legacy.mvi.middleware.adapter.TotalItemsCountSelector;
import com.torletor.platform.goods_action.legacy.mvi.middleware.adapter.AppliedFiltersMiddlewareAdapter;
import com.torletor.platform.goods_action.legacy.mvi.middleware.adapter.CartItemMiddlewareAdapter;
import com.torletor.platform.goods_action.legacy.mvi.middleware.adapter.ChipsSelectedMiddlewareAdapter;
import com.torletor.platform.goods_action.legacy.mvi.middleware.adapter.CustomQtyChangeMiddlewareAdapter;
import com.torletor.platform.goods_action.legacy.mvi.middleware.adapter.CustomQuantityMiddlewareAdapter;
import com.torletor.platform.goods_action.legacy.mvi.middleware.adapter.DecideGetNextPageGoodsMiddlewareAdapter;
import com.torletor.platform.goods_action.legacy.mvi.middleware.adapter.FavoriteChangeListenerMiddlewareAdapter;
import com.torletor.platform.goods_action.legacy.mvi.middleware.adapter.FavoriteClickMiddlewareAdapter;
import com.torletor.platform.goods_action.legacy.mvi.middleware.adapter.GetChipsMiddlewareMiddlewareAdapter;
import com.torletor.platform.goods_action.legacy.mvi.middleware.adapter.GetFirstPageGoodsMiddlewareAdapter;
import com.torletor.platform.goods_action.legacy.mvi.middleware.adapter.GetNextPageGoodsMiddlewareAdapter;
import com.torletor.platform.goods_action.legacy.mvi.middleware.adapter.OnDeliveryChangedWithLifecycleMiddlewareAdapter;
import com.torletor.platform.goods_action.legacy.mvi.middleware.adapter.SelectedPickupStoreMiddlewareAdapter;
import com.torletor.platform.goods_action.legacy.mvi.middleware.adapter.SelectedSortTypeMiddlewareAdapter;
import com.torletor.platform.listing.android.ListingErrorTextFormatter;
import com.torletor.platform.listing.android.di.GoodsListingMiddlewareCreator;
import com.torletor.platform.listing.android.mvi.middleware.ChipsSelectedMiddleware;
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware;
import com.torletor.platform.listing.android.mvi.middleware.SelectedPickupStoreMiddleware;
import com.torletor.platform.listing.android.repository.ActionSortTypeLocalRepository;
import com.torletor.platform.listing.android.repository.AppliedFiltersLocalRepository;
import com.torletor.platform.listing.android.repository.GoodsListingRepository;
import com.torletor.platform.main.analytics.MainAnalytics;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.user.CachedRecentOrdersRepository;
import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Raw Dagger Factory, so get() returns Object, and the caller receives the ActionDetailModel built
 * at the end of get() without a compile-time type.
 */
public final class ActionDetailModule_ActionDetailInteractorModule_ProvidesInteractorFactory implements Factory {
    /**
     * Held as a plain InstanceFactory and cast in get(), so whatever instance it was created with
     * must be an ActionDetailArguments or get() fails with ClassCastException.
     */
    public final InstanceFactory argumentsProvider;
    public final Provider<GoodsActionDependencies> dependenciesProvider;
    public final Provider<ListingErrorTextFormatter> listingErrorTextFormatterProvider;

    /**
     * Only stores the providers; nothing is resolved here, so missing or failing dependencies
     * surface at the first get() call rather than at construction.
     */
    public ActionDetailModule_ActionDetailInteractorModule_ProvidesInteractorFactory(InstanceFactory argumentsProvider, InstanceFactory dependenciesProvider, Provider<ListingErrorTextFormatter> listingErrorTextFormatterProvider) {
        this.argumentsProvider = argumentsProvider;
        this.dependenciesProvider = dependenciesProvider;
        this.listingErrorTextFormatterProvider = listingErrorTextFormatterProvider;
    }

    @Override
    public final Object get() {
        // All three providers are read before any middleware is built, and the same arguments
        // object is then shared by every middleware and adapter below that takes it.
        ActionDetailArguments arguments = (ActionDetailArguments) this.argumentsProvider.get();
        GoodsActionDependencies dependencies = this.dependenciesProvider.get();
        ListingErrorTextFormatter listingErrorTextFormatter = this.listingErrorTextFormatterProvider.get();
        AuthStatusDataSource authDataSource = dependencies.getAuthDataSource();
        ActionSortTypeLocalRepository actionSortTypeLocalRepository = dependencies.getActionSortTypeLocalRepository();
        // The auth middleware receives the sort-type repository as well as the auth source, so it
        // can reach the stored action sort type and not only the login status.
        AuthMiddleware authMiddleware = new AuthMiddleware(authDataSource, actionSortTypeLocalRepository);
        Router router = dependencies.getRouter();
        ActionBarNavigationMiddleware actionBarNavigationMiddleware = new ActionBarNavigationMiddleware(router);
        AddressesService addressesService = dependencies.getAddressesService();
        LentaLogger logger = dependencies.getLogger();
        MainAnalytics mainAnalytics = dependencies.getMainAnalytics();
        // Dependency getters are called again for each consumer rather than reused from a local;
        // whether they return the same object each time depends on GoodsActionDependencies.
        CheckTypeReceiptOfGoodsMiddleware checkTypeReceiptOfGoodsMiddleware = new CheckTypeReceiptOfGoodsMiddleware(addressesService, logger, mainAnalytics);
        LentaLogger logger2 = dependencies.getLogger();
        AddressesService addressesService2 = dependencies.getAddressesService();
        SearchMiddleware searchMiddleware = new SearchMiddleware(logger2, addressesService2);
        PromoActionRepository promoActionRepository = dependencies.getPromoActionRepository();
        AddressesService addressesService3 = dependencies.getAddressesService();
        // Built with the screen arguments, so the promo this middleware loads is bound to the
        // arguments captured at the start of this get() call.
        LoadPromoActionMiddleware loadPromoActionMiddleware = new LoadPromoActionMiddleware(arguments, promoActionRepository, addressesService3);
        LentaLogger logger3 = dependencies.getLogger();
        Router router2 = dependencies.getRouter();
        MainAnalytics mainAnalytics2 = dependencies.getMainAnalytics();
        // Navigation also captures the arguments, alongside a router, a logger and main analytics,
        // so routing decisions can depend on the screen input.
        NavigationMiddleware navigationMiddleware = new NavigationMiddleware(arguments, logger3, router2, mainAnalytics2);
        RetryLastMiddleware retryLastMiddleware = new RetryLastMiddleware(dependencies.getLogger());
        StampsRepository stampsRepository = dependencies.getStampsRepository();
        ReceiveStampsAvailableMiddleware receiveStampsAvailableMiddleware = new ReceiveStampsAvailableMiddleware(stampsRepository);
        AddressesService addressesService4 = dependencies.getAddressesService();
        // The method reference lets the generic delivery middleware read a lifecycle state out of
        // this screen's OnLifecycleChanged effect without depending on ActionDetailEffect itself.
        OnDeliveryChangedWithLifecycleMiddlewareAdapter onDeliveryChangedAdapter = new OnDeliveryChangedWithLifecycleMiddlewareAdapter(ActionDetailEffect.OnLifecycleChanged::getLifecycleState);
        OnDeliveryChangedWithLifecycleMiddleware onDeliveryChangedMiddleware = new OnDeliveryChangedWithLifecycleMiddleware<>(addressesService4, onDeliveryChangedAdapter);
        // These two middlewares take no constructor arguments, so anything they need must come
        // from the effects and state passed into them at run time.
        StartGoodsOperationWithCheckStampsMiddleware startGoodsOperationWithCheckStampsMiddleware = new StartGoodsOperationWithCheckStampsMiddleware();
        SelectStampsTabMiddleware selectStampsTabMiddleware = new SelectStampsTabMiddleware();
        CachedUserRepository cachedUserRepository = dependencies.getCachedUserRepository();
        CachedRecentOrdersRepository cachedRecentOrdersRepository = dependencies.getCachedRecentOrdersRepository();
        GetUserOrdersStatusMiddleware getUserOrdersStatusMiddleware = new GetUserOrdersStatusMiddleware(cachedUserRepository, cachedRecentOrdersRepository);
        AvailableDiscountsAnalytics availableDiscountsAnalytics = dependencies.getAvailableDiscountsAnalytics();
        ShowAvailableDiscountsAnalyticsMiddleware showAvailableDiscountsAnalyticsMiddleware = new ShowAvailableDiscountsAnalyticsMiddleware(availableDiscountsAnalytics);
        CachedUserRepository cachedUserRepository2 = dependencies.getCachedUserRepository();
        AdultMiddlewareAdapter adultMiddlewareAdapter = new AdultMiddlewareAdapter(new AdultChangedMapper());
        // The adult middleware is generic; the adapter with its AdultChangedMapper is what links
        // it to this screen's types, and the user data comes from the cached user repository.
        AdultMiddleware adultMiddleware = new AdultMiddleware<>(cachedUserRepository2, adultMiddlewareAdapter);
        AddressesService addressesService5 = dependencies.getAddressesService();
        // The constructor reference turns the value delivered by the shared pickup-store
        // middleware into an ActionDetailEffect.SelectedPickupStore.
        SelectedPickupStoreMiddlewareAdapter selectedPickupStoreMiddlewareAdapter = new SelectedPickupStoreMiddlewareAdapter(ActionDetailEffect.SelectedPickupStore::new);
        SelectedPickupStoreMiddleware selectedPickupStoreMiddleware = new SelectedPickupStoreMiddleware<>(addressesService5, selectedPickupStoreMiddlewareAdapter);
        // CustomQtyClickFilter is a singleton cast to Kotlin's Function1 because the adapter takes
        // function types; the four selector and navigation objects are new instances each time.
        CustomQuantityMiddlewareAdapter customQuantityMiddlewareImpl = new CustomQuantityMiddlewareAdapter((Function1) CustomQtyClickFilter.INSTANCE, new GoodsByIdSelector(), new GoodsCountSelector(), new ToCustomQtyNavigation(), new PromoSourceSelector());
        CustomQuantityMiddleware customQuantityMiddleware = new CustomQuantityMiddleware<>(customQuantityMiddlewareImpl);
        CustomQtyDataSource customQtyDataSource = dependencies.getCustomQtyDataSource();
        CustomQtyChangeMiddlewareAdapter customQtyChangeAdapter = new CustomQtyChangeMiddlewareAdapter(customQtyDataSource);
        // The change middleware works only through its adapter, which holds the custom-quantity
        // data source taken from the dependencies.
        CustomQuantityChangeMiddleware customQuantityChangeMiddleware = new CustomQuantityChangeMiddleware<>(customQtyChangeAdapter);
        GlobalSnackbarNotificator globalSnackbar = dependencies.getGlobalSnackbarNotificator();
        // The snackbar middleware is the only consumer of the injected ListingErrorTextFormatter
        // in this method.
        ActionDetailsSnackbarMiddleware actionDetailsSnackbarMiddleware = new ActionDetailsSnackbarMiddleware(globalSnackbar, listingErrorTextFormatter);
        // Every middleware is treated as a Kotlin Function2. Kotlin's toSet keeps array order and
        // drops entries that are equal, so the set holds at most these 18 middlewares, in this
        // order.
        Set middlewares = ArraysKt.toSet(new Function2[]{authMiddleware, actionBarNavigationMiddleware, checkTypeReceiptOfGoodsMiddleware, searchMiddleware, loadPromoActionMiddleware, navigationMiddleware, retryLastMiddleware, receiveStampsAvailableMiddleware, onDeliveryChangedMiddleware, startGoodsOperationWithCheckStampsMiddleware, selectStampsTabMiddleware, getUserOrdersStatusMiddleware, showAvailableDiscountsAnalyticsMiddleware, adultMiddleware, selectedPickupStoreMiddleware, customQuantityMiddleware, customQuantityChangeMiddleware, actionDetailsSnackbarMiddleware});
        GoodsListingRepository goodsListingRepository = dependencies.getGoodsListingRepository();
        CartCache cartCache = dependencies.getCartCache();
        GoodsMapper goodsMapper = dependencies.getGoodsMapper();
        // The first-page adapter combines the cart cache, the goods mapper and the listing
        // repository, so loaded goods can be mapped together with cart data.
        GetFirstPageGoodsMiddlewareAdapter getFirstPageGoodsMiddlewareAdapter = new GetFirstPageGoodsMiddlewareAdapter(cartCache, goodsMapper, goodsListingRepository);
        // The next-page decision adapter is given a trigger check, four state selectors and the
        // singleton NextPage.Request effect it can emit when a further page is needed.
        DecideGetNextPageGoodsMiddlewareAdapter decideGetNextPageGoodsAdapter = new DecideGetNextPageGoodsMiddlewareAdapter(new NextPageTriggerCheck(), new LoadedItemsCountSelector(), new TotalItemsCountSelector(), new FirstPageLoadingSelector(), new NextPageRequestedSelector(), ActionDetailEffect.Items.NextPage.Request.INSTANCE);
        GoodsListingRepository goodsListingRepository2 = dependencies.getGoodsListingRepository();
        CartCache cartCache2 = dependencies.getCartCache();
        GoodsMapper goodsMapper2 = dependencies.getGoodsMapper();
        // The next-page loader gets its own set of getter calls for cache, mapper and repository;
        // the creator returns the page middlewares as an array for the concatenations below.
        Function2[] goodsPagesMiddlewares = GoodsListingMiddlewareCreator.createPagesMiddlewares(getFirstPageGoodsMiddlewareAdapter, decideGetNextPageGoodsAdapter, new GetNextPageGoodsMiddlewareAdapter(cartCache2, goodsMapper2, goodsListingRepository2));
        AppliedFiltersLocalRepository appliedFiltersLocalRepository = dependencies.getAppliedFiltersLocalRepository();
        LentaLogger logger5 = dependencies.getLogger();
        Router router3 = dependencies.getRouter();
        CatalogAnalytics catalogAnalytics = dependencies.getCatalogAnalytics();
        // The chip-selection adapter captures router, arguments and catalog analytics, so a chip
        // tap can navigate and report with the screen input at hand.
        ChipsSelectedMiddlewareAdapter chipsSelectedMiddlewareAdapter = new ChipsSelectedMiddlewareAdapter(router3, arguments, catalogAnalytics);
        // The chips loader captures arguments through its title provider, and
        // ActionDetailEffect.Chips.RequestError is its failure effect for this screen.
        GetChipsMiddlewareMiddlewareAdapter getChipsMiddlewareAdapter = new GetChipsMiddlewareMiddlewareAdapter((Function2) ChipsSelector.INSTANCE, new ArgumentsTitleProvider(arguments), (Function1) RequestFilter.INSTANCE, LoadedFactory.INSTANCE, CategoryNameLoadedFactory.INSTANCE, CategoryNameMapper.INSTANCE, ActionDetailEffect.Chips.RequestError.INSTANCE);
        // createChipsMiddlewares returns a collection; toArray with an empty Function2 array
        // produces a correctly typed array so ArraysKt.plus can append the page middlewares after
        // the chip ones.
        Function2[] goodsChipsAndPagesMiddlewares = ArraysKt.plus(GoodsListingMiddlewareCreator.createChipsMiddlewares(logger5, appliedFiltersLocalRepository, chipsSelectedMiddlewareAdapter, getChipsMiddlewareAdapter).toArray(new Function2[0]), goodsPagesMiddlewares);
        AppliedFiltersLocalRepository appliedFiltersLocalRepository2 = dependencies.getAppliedFiltersLocalRepository();
        ActionSortTypeLocalRepository actionSortTypeLocalRepository2 = dependencies.getActionSortTypeLocalRepository();
        // The adapter holds the StateFlow itself rather than a value read now, so later sort-type
        // updates in the repository can still reach it.
        StateFlow selectedSortTypeFlow = actionSortTypeLocalRepository2.getSelectedSortTypeFlow();
        // The predicate ignores state and returns false for every state; the stored sort type
        // becomes InitSortingLoaded, and a sort type plus state becomes ApplySorting built from
        // the sort type alone.
        SelectedSortTypeMiddlewareAdapter selectedSortTypeAdapter = new SelectedSortTypeMiddlewareAdapter(selectedSortTypeFlow, state -> false, ActionDetailEffect.Items.InitSortingLoaded::new, (sortType, state) -> new ActionDetailEffect.Items.ApplySorting(sortType));
        // Filter and sort middlewares are appended last in this array; the filters adapter
        // receives null in its fourth slot and FirstPage.Request as the effect for reloading from
        // the first page.
        Function2[] goodsPagesMiddlewareAndChips = ArraysKt.plus(goodsChipsAndPagesMiddlewares, GoodsListingMiddlewareCreator.createFiltersAndSortMiddleware(appliedFiltersLocalRepository2, new AppliedFiltersMiddlewareAdapter(new ScreenUuidSelector(), new FirstPageLoadingSelector(), ApplyNewFiltersFactory.INSTANCE, null, ActionDetailEffect.Items.FirstPage.Request.INSTANCE), selectedSortTypeAdapter));
        CartRepository cartRepository = dependencies.getCartRepository();
        CartCleanedRepository cartCleanedRepository = dependencies.getCartCleanedRepository();
        CartCache cartCache3 = dependencies.getCartCache();
        FavoritesRepository favoritesRepository = dependencies.getFavoritesRepository();
        Router router4 = dependencies.getRouter();
        // Favourite clicks get the router and the screen arguments, while the listener adapter
        // below turns favourite results into effects through FavoriteResultToEffect.
        FavoriteClickMiddlewareAdapter favoriteClickMiddlewareAdapter = new FavoriteClickMiddlewareAdapter(router4, arguments);
        FavoriteChangeListenerMiddlewareAdapter favoriteChangeListenerMiddlewareAdapter = new FavoriteChangeListenerMiddlewareAdapter(FavoriteResultToEffect.INSTANCE);
        Router router5 = dependencies.getRouter();
        CartCache cartCache4 = dependencies.getCartCache();
        // The cart-item adapter holds its own router and cart cache references alongside the
        // arguments, separate from the cache given to createCartMiddlewares.
        CartItemMiddlewareAdapter cartItemMiddlewareAdapter = new CartItemMiddlewareAdapter(router5, cartCache4, arguments);
        StampsRepository stampsRepository2 = dependencies.getStampsRepository();
        LastGoodCountChecker lastGoodCountChecker = dependencies.getLastGoodCountChecker();
        ShouldShowGoodsToOrderChecker shouldShowGoodsToOrderChecker = dependencies.getShouldShowGoodsToOrderChecker();
        // Despite its name, this is the cart listener's adapter: the constructor reference wraps
        // each cart operation result in an ActionDetailEffect.GoodsOperationResult.
        CartListenerMiddleware.Adapter goodsListingMiddleware = new CartListenerMiddleware.Adapter<ActionDetailEffect, ActionDetailState>(ActionDetailEffect.GoodsOperationResult::new);
        // SetsKt.plus returns a new set with the 18 screen middlewares first, then chips, pages,
        // filters and sort, and the cart middlewares; any element equal to one already present is
        // kept only once.
        Set goodsMiddlewares = SetsKt.plus(middlewares, ArraysKt.plus(goodsPagesMiddlewareAndChips, GoodsListingMiddlewareCreator.createCartMiddlewares(favoritesRepository, cartRepository, cartCleanedRepository, cartCache3, stampsRepository2, lastGoodCountChecker, shouldShowGoodsToOrderChecker, dependencies.getNavigateSourceToCartRepository(), favoriteClickMiddlewareAdapter, favoriteChangeListenerMiddlewareAdapter, cartItemMiddlewareAdapter, goodsListingMiddleware)));
        AppDispatchers dispachers = dependencies.getDispatchers();
        LentaLogger logger6 = dependencies.getLogger();
        // The three toggle values are read once per get() call; the boolean below is copied as a
        // value, so a later toggle change does not alter this model's flag.
        List<NewPromoOverrideData> promoOverrideData = dependencies.getTogglesRepository().newPromoV3Override();
        boolean expNewPromoNetwork = dependencies.getTogglesRepository().expNewPromoNetwork();
        NewPromoOverrideData newPromoNetwork = dependencies.getTogglesRepository().newPromoNetwork();
        GoodsCategoriesDataSource goodsCategoriesDataSource = dependencies.getGoodsCategoriesDataSource();
        // The model receives the combined middleware set as its only source of side effects, plus
        // the dispatchers, logger, toggle values and categories data source read above.
        return new ActionDetailModel(goodsMiddlewares, dispachers, logger6, promoOverrideData, expNewPromoNetwork, newPromoNetwork, goodsCategoriesDataSource);
    }
}
