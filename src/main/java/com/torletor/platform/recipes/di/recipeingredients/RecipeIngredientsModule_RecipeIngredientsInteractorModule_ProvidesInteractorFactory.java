/*
 * Assembles the recipe ingredients screen model for Dagger. get() reads the screen arguments, the
 * shared recipes dependencies and the recipes repository from their providers. It then builds the
 * middleware set in five stages: base screen middlewares, cart and favourites middlewares,
 * screen-specific middlewares, chip selection, and paging. Each stage is a new set made by adding
 * to the previous one. The full set goes to RecipeIngredientsModel together with dispatchers, a
 * logger, the arguments and a delivery type. The factory keeps no state beyond its three
 * providers, so every get() call constructs a new model and new instances of the middlewares
 * created here.
 */
package com.torletor.platform.recipes.di.recipeingredients;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.kmp.receivemethod.data.DeliveryModeData;
import com.torletor.kmp.receivemethod.data.DeliveryType;
import com.torletor.platform.adult.middleware.AdultMiddleware;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.CartLookupRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.middleware.CartListenerMiddleware;
import com.torletor.platform.catalog.analytics.CatalogAnalytics;
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.goods.android.GoodsMapper;
import com.torletor.platform.goods.customquantity.CustomQtyDataSource;
import com.torletor.platform.goods.customquantity.CustomQuantityChangeMiddleware;
import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware;
import com.torletor.platform.listing.android.ListingErrorTextFormatter;
import com.torletor.platform.listing.android.di.GoodsListingMiddlewareCreator;
import com.torletor.platform.listing.android.mvi.middleware.ChipsSelectedMiddleware;
import com.torletor.platform.listing.android.mvi.middleware.SendVisibleItemsAnalyticsMiddleware;
import com.torletor.platform.listing.android.repository.AppliedFiltersLocalRepository;
import com.torletor.platform.listing.android.repository.GoodsListingRepository;
import com.torletor.platform.main.analytics.MainAnalytics;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.recipes.analytics.RecipesAnalytics;
import com.torletor.platform.recipes.di.DaggerRecipesDaggerComponent$RecipesDaggerComponentImpl;
import com.torletor.platform.recipes.di.RecipesDependencies;
import com.torletor.platform.recipes.recipeingredients.RecipeIngredientsArguments;
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect;
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsModel;
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.ActionBarNavigationMiddleware;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.AddToCartMiddleware;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.AuthMiddleware;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.FakeDoorAnalyticsMiddleware;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.NavigationMiddleware;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.ReceiveStampsAvailableMiddleware;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.RecipeIngredientsSnackbarMiddleware;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.SelectStampsTabMiddleware;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.StartGoodsOperationWithCheckStampsMiddleware;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter.AdultMiddlewareAdapter;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter.ChipsSelectedMiddlewareAdapter;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter.CustomQtyChangeMiddlewareAdapter;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter.CustomQuantityMiddlewareAdapter;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter.DecideGetNextPageGoodsMiddlewareAdapter;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter.GetFirstPageGoodsMiddlewareAdapter;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter.GetNextPageGoodsMiddlewareAdapter;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter.SendVisibleItemsAnalyticsMiddlewareAdapter;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.cart.CartItemMiddlewareAdapter;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.cart.CartListenerMiddlewareAdapterKt;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.cart.FavoriteChangeListenerMiddlewareAdapter;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.cart.FavoriteClickMiddlewareAdapter;
import com.torletor.platform.recipes.repository.RecipesRepository;
import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function2;

public final class RecipeIngredientsModule_RecipeIngredientsInteractorModule_ProvidesInteractorFactory
  implements Factory {
  /**
   * Held as a raw InstanceFactory, so its value comes back as Object and get() has to cast it to
   * RecipeIngredientsArguments.
   */
  public final InstanceFactory argumentsProvider;

  /**
   * Supplies every service the middlewares and model need, apart from the recipes repository and
   * the arguments.
   */
  public final Provider<RecipesDependencies> dependenciesProvider;

  /**
   * Of everything get() builds, only AddToCartMiddleware is given this repository.
   */
  public final Provider<RecipesRepository> recipesRepositoryProvider;

  /**
   * Only captures the providers; nothing is resolved until get() runs, and each provider is then
   * read once per get() call.
   */
  public RecipeIngredientsModule_RecipeIngredientsInteractorModule_ProvidesInteractorFactory(
    RecipeIngredientsModule.RecipeIngredientsInteractorModule module, InstanceFactory argumentsProvider,
      InstanceFactory dependenciesProvider, DaggerRecipesDaggerComponent$RecipesDaggerComponentImpl.GetRecipesRepositoryProvider recipesRepositoryProvider) {
    this.argumentsProvider = argumentsProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.recipesRepositoryProvider = recipesRepositoryProvider;
  }

  /**
   * recipe ingredients store provider
   */
  @Override
  public Object get(
      ) {
    // The cast throws ClassCastException if the instance factory holds anything other than
    // RecipeIngredientsArguments.
    RecipeIngredientsArguments arguments = (RecipeIngredientsArguments) argumentsProvider.get();
    RecipesDependencies dependencies = dependenciesProvider.get();
    RecipesRepository recipesRepository = recipesRepositoryProvider.get();

    // Base stage: authentication, stamp availability, fake-door analytics, stamps tab selection,
    // stamp-checked goods operations and snackbar errors.
    AuthMiddleware authMiddleware = new AuthMiddleware(dependencies.getAuthStatusDataSource());
    StampsRepository stampsRepository = dependencies.getStampsRepository();
    ReceiveStampsAvailableMiddleware receiveStampsAvailableMiddleware = new ReceiveStampsAvailableMiddleware(stampsRepository);
    CatalogAnalytics fakeDoorCatalogAnalytics = dependencies.getCatalogAnalytics();
    FakeDoorAnalyticsMiddleware fakeDoorAnalyticsMiddleware = new FakeDoorAnalyticsMiddleware(fakeDoorCatalogAnalytics);
    SelectStampsTabMiddleware selectStampsTabMiddleware = new SelectStampsTabMiddleware();
    StartGoodsOperationWithCheckStampsMiddleware startGoodsOperationMiddleware = new StartGoodsOperationWithCheckStampsMiddleware();
    Context context = dependencies.getContext();
    // Turns listing errors into user-facing text with the Android context; the snackbar middleware
    // below shows that text through the global snackbar.
    ListingErrorTextFormatter errorTextFormatter = new ListingErrorTextFormatter(context);
    GlobalSnackbarNotificator globalSnackbar = dependencies.getGlobalSnackbar();
    // ArraysKt.toSet returns an insertion-ordered set, so iteration follows the listed order, and
    // elements equal by equals() collapse into one.
    Set baseMiddlewares = ArraysKt.toSet(new Function2[]{authMiddleware, receiveStampsAvailableMiddleware,
        fakeDoorAnalyticsMiddleware, selectStampsTabMiddleware, startGoodsOperationMiddleware,
        new RecipeIngredientsSnackbarMiddleware(globalSnackbar, errorTextFormatter)});

    // Cart stage: the repositories and adapters gathered here are passed to
    // GoodsListingMiddlewareCreator, which returns the cart and favourites middlewares.
    CartRepository cartRepository = dependencies.getCartRepository();
    CartCleanedRepository cartCleanedRepository = dependencies.getCartCleanedRepository();
    CartCache cartCache = dependencies.getCartCache();
    FavoritesRepository favoritesRepository = dependencies.getFavoritesRepository();
    Router favoriteClickRouter = dependencies.getRouter();
    // Both favourite-click and cart-item adapters receive the screen arguments, so they can act
    // with the current recipe's context.
    FavoriteClickMiddlewareAdapter favoriteClickAdapter = new FavoriteClickMiddlewareAdapter(arguments, favoriteClickRouter);
    FavoriteChangeListenerMiddlewareAdapter favoriteChangeListenerAdapter = new FavoriteChangeListenerMiddlewareAdapter();
    // Routers and cart caches are fetched again for each consumer; they are shared instances only
    // if the dependencies return the same object each time.
    Router cartItemRouter = dependencies.getRouter();
    CartCache cartItemCartCache = dependencies.getCartCache();
    CartItemMiddlewareAdapter cartItemAdapter = new CartItemMiddlewareAdapter(arguments, cartItemCartCache, cartItemRouter);
    // Typed to this screen's effect and state, so the shared cart listener middleware can emit
    // recipe ingredient effects.
    CartListenerMiddleware.Adapter<RecipeIngredientsEffect, RecipeIngredientsState> cartListenerMiddlewareAdapter = CartListenerMiddlewareAdapterKt.getCartListenerMiddlewareAdapter();
    // SetsKt.plus builds a new insertion-ordered set with the base middlewares first and the
    // created cart middlewares after them; baseMiddlewares itself is not modified.
    Set withCartMiddlewares = SetsKt.plus(baseMiddlewares,
        GoodsListingMiddlewareCreator.createCartMiddlewares(favoritesRepository, cartRepository,
            cartCleanedRepository, cartCache, dependencies.getStampsRepository(),
            dependencies.getLastGoodCountChecker(), dependencies.getShouldShowGoodsToOrderChecker(),
            dependencies.getNavigateSourceToCartRepository(), favoriteClickAdapter, favoriteChangeListenerAdapter,
            cartItemAdapter, cartListenerMiddlewareAdapter));

    // Screen stage starts here; adding whole recipes to the cart needs the recipes repository plus
    // cart lookup, cart cache, logging and recipe analytics.
    AppDispatchers addToCartDispatchers = dependencies.getDispatchers();
    CartLookupRepository cartLookupRepository = dependencies.getCartLookupRepository();
    CartCache addToCartCartCache = dependencies.getCartCache();
    LentaLogger addToCartLogger = dependencies.getLogger();
    RecipesAnalytics recipesAnalytics = dependencies.getRecipesAnalytics();
    AddToCartMiddleware addToCartMiddleware = new AddToCartMiddleware(addToCartDispatchers, recipesRepository,
        cartLookupRepository, addToCartCartCache, addToCartLogger, recipesAnalytics);
    Router actionBarRouter = dependencies.getRouter();
    // Handles action bar navigation with the router alone, while NavigationMiddleware below also
    // logs and reports main analytics.
    ActionBarNavigationMiddleware actionBarNavigationMiddleware = new ActionBarNavigationMiddleware(actionBarRouter);
    Router navigationRouter = dependencies.getRouter();
    LentaLogger navigationLogger = dependencies.getLogger();
    MainAnalytics navigationMainAnalytics = dependencies.getMainAnalytics();
    NavigationMiddleware navigationMiddleware = new NavigationMiddleware(navigationRouter, navigationLogger,
        navigationMainAnalytics);
    CatalogAnalytics catalogAnalytics = dependencies.getCatalogAnalytics();
    // The catalog-analytics adapter maps this screen's visible items for the generic
    // SendVisibleItemsAnalyticsMiddleware.
    SendVisibleItemsAnalyticsMiddlewareAdapter visibleItemsAnalyticsAdapter = new SendVisibleItemsAnalyticsMiddlewareAdapter(catalogAnalytics);
    LentaLogger visibleItemsLogger = dependencies.getLogger();
    SendVisibleItemsAnalyticsMiddleware sendVisibleItemsAnalyticsMiddleware = new SendVisibleItemsAnalyticsMiddleware<>(visibleItemsAnalyticsAdapter, visibleItemsLogger);
    CachedUserRepository cachedUserRepository = dependencies.getCachedUserRepository();
    AdultMiddlewareAdapter adultAdapter = new AdultMiddlewareAdapter();
    // Adult checks read the cached user; the adapter binds the generic middleware to this screen's
    // state and effects.
    AdultMiddleware adultMiddleware = new AdultMiddleware<>(cachedUserRepository, adultAdapter);
    CustomQuantityMiddlewareAdapter customQuantityAdapter = new CustomQuantityMiddlewareAdapter();
    CustomQuantityMiddleware customQuantityMiddleware = new CustomQuantityMiddleware<>(customQuantityAdapter);
    CustomQtyDataSource customQtyDataSource = dependencies.getCustomQtyDataSource();
    // Custom quantity changes go through the data source wrapped by this adapter.
    CustomQtyChangeMiddlewareAdapter customQtyChangeAdapter = new CustomQtyChangeMiddlewareAdapter(customQtyDataSource);
    // The cast to Iterable makes Java pick the plus overload that adds each element of the new
    // set, rather than the overload that would add the set itself as a single element.
    Set withScreenMiddlewares = SetsKt.plus(withCartMiddlewares,
        (Iterable) ArraysKt.toSet(new Function2[]{addToCartMiddleware, actionBarNavigationMiddleware,
            navigationMiddleware, sendVisibleItemsAnalyticsMiddleware, adultMiddleware, customQuantityMiddleware,
            new CustomQuantityChangeMiddleware<>(customQtyChangeAdapter)}));

    // Chip stage: selected chips are tied to the locally stored applied filters.
    AppliedFiltersLocalRepository appliedFiltersLocalRepository = dependencies.getAppliedFiltersLocalRepository();
    ChipsSelectedMiddlewareAdapter chipsSelectedAdapter = new ChipsSelectedMiddlewareAdapter();
    // A one-element list is used so the Iterable overload of plus adds the single
    // ChipsSelectedMiddleware.
    Set withChipsMiddlewares = SetsKt.plus(withScreenMiddlewares,
        CollectionsKt.mutableListOf(new Function2[]{new ChipsSelectedMiddleware<>(appliedFiltersLocalRepository,
            chipsSelectedAdapter)}));

    // Paging stage: first and next page adapters each get their own listing repository, goods
    // mapper and cart cache.
    GoodsListingRepository firstPageListingRepository = dependencies.getGoodsListingRepository();
    GoodsMapper firstPageGoodsMapper = dependencies.getGoodsMapper();
    CartCache firstPageCartCache = dependencies.getCartCache();
    GetFirstPageGoodsMiddlewareAdapter firstPageAdapter = new GetFirstPageGoodsMiddlewareAdapter(firstPageCartCache,
        firstPageGoodsMapper, firstPageListingRepository);
    // Decides when a next page should be requested; it needs no services.
    DecideGetNextPageGoodsMiddlewareAdapter decideNextPageAdapter = new DecideGetNextPageGoodsMiddlewareAdapter();
    GoodsListingRepository nextPageListingRepository = dependencies.getGoodsListingRepository();
    GoodsMapper nextPageGoodsMapper = dependencies.getGoodsMapper();
    CartCache nextPageCartCache = dependencies.getCartCache();
    // Paging middlewares are added last, so the final iteration order is base, cart, screen,
    // chips, then paging, minus any duplicates removed by equals().
    Set allMiddlewares = SetsKt.plus(withChipsMiddlewares,
        GoodsListingMiddlewareCreator.createPagesMiddlewares(firstPageAdapter, decideNextPageAdapter,
            new GetNextPageGoodsMiddlewareAdapter(nextPageCartCache, nextPageGoodsMapper, nextPageListingRepository)));

    // The model gets its own dispatchers and logger, separate from those handed to the add-to-cart
    // and navigation middlewares.
    AppDispatchers modelDispatchers = dependencies.getDispatchers();
    LentaLogger modelLogger = dependencies.getLogger();
    // Reads only the cached delivery mode, so no address lookup happens while the model is built.
    DeliveryModeData cachedDeliveryModeData = dependencies.getAddressesService().getCachedDeliveryModeData();
    // Falls back to delivery when no delivery mode is cached
    DeliveryType deliveryType;
    // The assignment inside the condition runs only when cached data exists. A cached mode whose
    // type is null also falls back: null data gives delivery, data with a null type gives
    // delivery, and data with type T gives T.
    if (cachedDeliveryModeData == null || (deliveryType = cachedDeliveryModeData.getType()) == null) {
      deliveryType = DeliveryType.delivery;
    }
    // Every middleware built above, together with the resolved delivery type, is handed to the
    // model here; a new model is returned on every call.
    return new RecipeIngredientsModel(allMiddlewares, modelDispatchers, modelLogger, arguments, deliveryType);
  }
}
