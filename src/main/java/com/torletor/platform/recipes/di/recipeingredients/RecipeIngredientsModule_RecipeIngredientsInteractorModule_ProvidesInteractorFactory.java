package com.torletor.platform.recipes.di.recipeingredients;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.chuckerteam.chucker.internal.support.FormatUtils$$ExternalSyntheticLambda1;
import com.torletor.kmp.receivemethod.data.DeliveryModeData;
import com.torletor.kmp.receivemethod.data.DeliveryType;
import com.torletor.platform.adult.middleware.AdultMiddleware;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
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
import com.torletor.platform.goods_action.legacy.mvi.middleware.adapter.ChipsSelectedMiddlewareAdapter$$ExternalSyntheticLambda9;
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
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter.ChipsSelectedMiddlewareAdapter$$ExternalSyntheticLambda0;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter.ChipsSelectedMiddlewareAdapter$$ExternalSyntheticLambda1;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter.ChipsSelectedMiddlewareAdapter$$ExternalSyntheticLambda2;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter.ChipsSelectedMiddlewareAdapter$$ExternalSyntheticLambda3;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter.ChipsSelectedMiddlewareAdapter$$ExternalSyntheticLambda4;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter.ChipsSelectedMiddlewareAdapter$$ExternalSyntheticLambda5;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter.ChipsSelectedMiddlewareAdapter$$ExternalSyntheticLambda6;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter.ChipsSelectedMiddlewareAdapter$$ExternalSyntheticLambda7;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter.ChipsSelectedMiddlewareAdapter$$ExternalSyntheticLambda8;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter.ChipsSelectedMiddlewareAdapter$1;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter.CustomQtyChangeMiddlewareAdapter;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter.CustomQuantityMiddlewareAdapter;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter.CustomQuantityMiddlewareAdapter$$ExternalSyntheticLambda0;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter.CustomQuantityMiddlewareAdapter$$ExternalSyntheticLambda1;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter.CustomQuantityMiddlewareAdapter$$ExternalSyntheticLambda2;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter.CustomQuantityMiddlewareAdapter$$ExternalSyntheticLambda3;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter.CustomQuantityMiddlewareAdapter$1;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter.DecideGetNextPageGoodsMiddlewareAdapter;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter.DecideGetNextPageGoodsMiddlewareAdapter$$ExternalSyntheticLambda0;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter.DecideGetNextPageGoodsMiddlewareAdapter$$ExternalSyntheticLambda1;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter.DecideGetNextPageGoodsMiddlewareAdapter$$ExternalSyntheticLambda2;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter.DecideGetNextPageGoodsMiddlewareAdapter$$ExternalSyntheticLambda3;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter.DecideGetNextPageGoodsMiddlewareAdapter$$ExternalSyntheticLambda4;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter.GetFirstPageGoodsMiddlewareAdapter;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter.GetNextPageGoodsMiddlewareAdapter;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter.SendVisibleItemsAnalyticsMiddlewareAdapter;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.cart.CartItemMiddlewareAdapter;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.cart.CartListenerMiddlewareAdapterKt;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.cart.FavoriteChangeListenerMiddlewareAdapter;
import com.torletor.platform.recipes.recipeingredients.mvi.middleware.cart.FavoriteChangeListenerMiddlewareAdapter$1;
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

/**
 * Dagger factory that builds a new RecipeIngredientsModel on every get(). Nothing is cached here,
 * so each call creates a fresh set of middlewares and a fresh model. The enclosing component
 * decides whether the result is scoped.
 */
public final class RecipeIngredientsModule_RecipeIngredientsInteractorModule_ProvidesInteractorFactory
  implements Factory {
  public final InstanceFactory argumentsProvider;

  public final Provider<RecipesDependencies> dependenciesProvider;

  public final Provider<RecipesRepository> recipesRepositoryProvider;

  /**
   * The module argument is not stored. Only the arguments, the dependencies and the recipes
   * repository providers are read later, in get().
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
    // The cast throws ClassCastException if the bound arguments instance is not a
    // RecipeIngredientsArguments. The same arguments object goes to the favorite-click adapter,
    // the cart-item adapter and the model.
    RecipeIngredientsArguments arguments = (RecipeIngredientsArguments) argumentsProvider.get();
    RecipesDependencies dependencies = dependenciesProvider.get();
    RecipesRepository recipesRepository = recipesRepositoryProvider.get();

    // Builds the middlewares that depend only on auth, stamps, analytics and the snackbar. These
    // go first in the final set.
    AuthStatusDataSource authStatusDataSource = dependencies.getAuthStatusDataSource();
    AuthMiddleware authMiddleware = new AuthMiddleware(authStatusDataSource);
    StampsRepository stampsRepository = dependencies.getStampsRepository();
    ReceiveStampsAvailableMiddleware receiveStampsAvailableMiddleware = new ReceiveStampsAvailableMiddleware(stampsRepository);
    MainAnalytics mainAnalytics = dependencies.getMainAnalytics();
    FakeDoorAnalyticsMiddleware fakeDoorAnalyticsMiddleware = new FakeDoorAnalyticsMiddleware(mainAnalytics);
    // These two middlewares take no dependencies and are created fresh on each call.
    SelectStampsTabMiddleware selectStampsTabMiddleware = new SelectStampsTabMiddleware();
    StartGoodsOperationWithCheckStampsMiddleware startGoodsOperationMiddleware = new StartGoodsOperationWithCheckStampsMiddleware();
    Context context = dependencies.getContext();
    // The formatter is built from the dependencies' Context and used only by the snackbar
    // middleware below.
    ListingErrorTextFormatter errorTextFormatter = new ListingErrorTextFormatter(context);
    GlobalSnackbarNotificator globalSnackbar = dependencies.getGlobalSnackbar();
    // toSet keeps insertion order and drops any element equal to one already added. If two
    // middlewares compared equal, only the first would stay.
    Set baseMiddlewares = ArraysKt.toSet(new Function2[]{authMiddleware, receiveStampsAvailableMiddleware,
        fakeDoorAnalyticsMiddleware, selectStampsTabMiddleware, startGoodsOperationMiddleware,
        new RecipeIngredientsSnackbarMiddleware(globalSnackbar, errorTextFormatter)});

    CartRepository cartRepository = dependencies.getCartRepository();
    CartCleanedRepository cartCleanedRepository = dependencies.getCartCleanedRepository();
    CartCache cartCache = dependencies.getCartCache();
    FavoritesRepository favoritesRepository = dependencies.getFavoritesRepository();
    // The router is fetched once per consumer. Whether these calls return the same instance is up
    // to RecipesDependencies, not this factory.
    Router favoriteClickRouter = dependencies.getRouter();
    FavoriteClickMiddlewareAdapter favoriteClickAdapter = new FavoriteClickMiddlewareAdapter(arguments, favoriteClickRouter);
    // The INSTANCE singleton is shared by every model this factory creates.
    FavoriteChangeListenerMiddlewareAdapter$1 favoriteChangeMapper = FavoriteChangeListenerMiddlewareAdapter$1.INSTANCE;
    FavoriteChangeListenerMiddlewareAdapter favoriteChangeListenerAdapter = new FavoriteChangeListenerMiddlewareAdapter(favoriteChangeMapper);
    Router cartItemRouter = dependencies.getRouter();
    CartCache cartItemCartCache = dependencies.getCartCache();
    CartItemMiddlewareAdapter cartItemAdapter = new CartItemMiddlewareAdapter(arguments, cartItemCartCache, cartItemRouter);
    CartListenerMiddleware.Adapter<RecipeIngredientsEffect, RecipeIngredientsState> cartListenerMiddlewareAdapter = CartListenerMiddlewareAdapterKt.cartListenerMiddlewareAdapter;
    // plus returns a new set with the cart middlewares appended after the base ones. The base set
    // itself is left unchanged.
    Set withCartMiddlewares = SetsKt.plus(baseMiddlewares,
        GoodsListingMiddlewareCreator.createCartMiddlewares(favoritesRepository, cartRepository,
            cartCleanedRepository, cartCache, dependencies.getStampsRepository(),
            dependencies.getLastGoodCountChecker(), dependencies.getShouldShowGoodsToOrderChecker(),
            dependencies.getNavigateSourceToCartRepository(), favoriteClickAdapter, favoriteChangeListenerAdapter,
            cartItemAdapter, cartListenerMiddlewareAdapter));

    AppDispatchers addToCartDispatchers = dependencies.getDispatchers();
    CartLookupRepository cartLookupRepository = dependencies.getCartLookupRepository();
    CartCache addToCartCartCache = dependencies.getCartCache();
    LentaLogger addToCartLogger = dependencies.getLogger();
    RecipesAnalytics recipesAnalytics = dependencies.getRecipesAnalytics();
    // Only this middleware receives the recipes repository that this factory is given directly.
    // Every other dependency comes from RecipesDependencies.
    AddToCartMiddleware addToCartMiddleware = new AddToCartMiddleware(addToCartDispatchers, recipesRepository,
        cartLookupRepository, addToCartCartCache, addToCartLogger, recipesAnalytics);
    Router actionBarRouter = dependencies.getRouter();
    ActionBarNavigationMiddleware actionBarNavigationMiddleware = new ActionBarNavigationMiddleware(actionBarRouter);
    Router navigationRouter = dependencies.getRouter();
    LentaLogger navigationLogger = dependencies.getLogger();
    MainAnalytics navigationMainAnalytics = dependencies.getMainAnalytics();
    NavigationMiddleware navigationMiddleware = new NavigationMiddleware(navigationRouter, navigationLogger,
        navigationMainAnalytics);
    CatalogAnalytics catalogAnalytics = dependencies.getCatalogAnalytics();
    SendVisibleItemsAnalyticsMiddlewareAdapter visibleItemsAnalyticsAdapter = new SendVisibleItemsAnalyticsMiddlewareAdapter(catalogAnalytics);
    LentaLogger visibleItemsLogger = dependencies.getLogger();
    // The analytics adapter and the logger are passed into the generic listing middleware, which
    // is shared with other listings.
    SendVisibleItemsAnalyticsMiddleware sendVisibleItemsAnalyticsMiddleware = new SendVisibleItemsAnalyticsMiddleware<>(visibleItemsAnalyticsAdapter, visibleItemsLogger);
    CachedUserRepository cachedUserRepository = dependencies.getCachedUserRepository();
    // The int argument is passed unchanged to the lambda constructor, which the adult adapter uses
    // as its mapper.
    FormatUtils$$ExternalSyntheticLambda1 adultMapper = new FormatUtils$$ExternalSyntheticLambda1(1);
    AdultMiddlewareAdapter adultAdapter = new AdultMiddlewareAdapter(adultMapper);
    AdultMiddleware adultMiddleware = new AdultMiddleware<>(cachedUserRepository, adultAdapter);
    CustomQuantityMiddlewareAdapter$1 customQuantityMapper = CustomQuantityMiddlewareAdapter$1.INSTANCE;
    CustomQuantityMiddlewareAdapter$$ExternalSyntheticLambda0 customQuantityLambda0 = new CustomQuantityMiddlewareAdapter$$ExternalSyntheticLambda0();
    CustomQuantityMiddlewareAdapter$$ExternalSyntheticLambda1 customQuantityLambda1 = new CustomQuantityMiddlewareAdapter$$ExternalSyntheticLambda1();
    CustomQuantityMiddlewareAdapter$$ExternalSyntheticLambda2 customQuantityLambda2 = new CustomQuantityMiddlewareAdapter$$ExternalSyntheticLambda2();
    CustomQuantityMiddlewareAdapter$$ExternalSyntheticLambda3 customQuantityLambda3 = new CustomQuantityMiddlewareAdapter$$ExternalSyntheticLambda3();
    // The three nulls and the trailing int are positional constructor arguments. Adding or
    // reordering lambdas here must keep them aligned with the CustomQuantityMiddlewareAdapter
    // constructor.
    CustomQuantityMiddlewareAdapter customQuantityAdapter = new CustomQuantityMiddlewareAdapter(customQuantityMapper,
        customQuantityLambda0, customQuantityLambda1, customQuantityLambda2, customQuantityLambda3, null, null, null, 224);
    // The quantity middleware and the quantity-change middleware are separate. The change one
    // reads from CustomQtyDataSource through its own adapter.
    CustomQuantityMiddleware customQuantityMiddleware = new CustomQuantityMiddleware<>(customQuantityAdapter);
    CustomQtyDataSource customQtyDataSource = dependencies.getCustomQtyDataSource();
    CustomQtyChangeMiddlewareAdapter customQtyChangeAdapter = new CustomQtyChangeMiddlewareAdapter(customQtyDataSource);
    // The cast to Iterable selects the plus overload that adds each element, not the overload that
    // adds the whole set as one element.
    Set withScreenMiddlewares = SetsKt.plus(withCartMiddlewares,
        (Iterable) ArraysKt.toSet(new Function2[]{addToCartMiddleware, actionBarNavigationMiddleware,
            navigationMiddleware, sendVisibleItemsAnalyticsMiddleware, adultMiddleware, customQuantityMiddleware,
            new CustomQuantityChangeMiddleware<>(customQtyChangeAdapter)}));

    AppliedFiltersLocalRepository appliedFiltersLocalRepository = dependencies.getAppliedFiltersLocalRepository();
    ChipsSelectedMiddlewareAdapter$1 chipsMapper = ChipsSelectedMiddlewareAdapter$1.INSTANCE;
    ChipsSelectedMiddlewareAdapter$$ExternalSyntheticLambda0 chipsLambda0 = new ChipsSelectedMiddlewareAdapter$$ExternalSyntheticLambda0();
    ChipsSelectedMiddlewareAdapter$$ExternalSyntheticLambda1 chipsLambda1 = new ChipsSelectedMiddlewareAdapter$$ExternalSyntheticLambda1();
    ChipsSelectedMiddlewareAdapter$$ExternalSyntheticLambda2 chipsLambda2 = new ChipsSelectedMiddlewareAdapter$$ExternalSyntheticLambda2();
    ChipsSelectedMiddlewareAdapter$$ExternalSyntheticLambda3 chipsLambda3 = new ChipsSelectedMiddlewareAdapter$$ExternalSyntheticLambda3();
    ChipsSelectedMiddlewareAdapter$$ExternalSyntheticLambda4 chipsLambda4 = new ChipsSelectedMiddlewareAdapter$$ExternalSyntheticLambda4();
    ChipsSelectedMiddlewareAdapter$$ExternalSyntheticLambda5 chipsLambda5 = new ChipsSelectedMiddlewareAdapter$$ExternalSyntheticLambda5();
    ChipsSelectedMiddlewareAdapter$$ExternalSyntheticLambda6 chipsLambda6 = new ChipsSelectedMiddlewareAdapter$$ExternalSyntheticLambda6(0);
    // Four of the chips lambdas are grouped into the analytics holder. The rest are passed to the
    // adapter directly, so their positions matter.
    ChipsSelectedMiddleware.Adapter.ChipsSelectedAnalytics chipsAnalytics = new ChipsSelectedMiddleware.Adapter.ChipsSelectedAnalytics<>(
        chipsLambda3, chipsLambda4, chipsLambda5, chipsLambda6);
    ChipsSelectedMiddlewareAdapter$$ExternalSyntheticLambda7 chipsLambda7 = new ChipsSelectedMiddlewareAdapter$$ExternalSyntheticLambda7();
    ChipsSelectedMiddlewareAdapter$$ExternalSyntheticLambda8 chipsLambda8 = new ChipsSelectedMiddlewareAdapter$$ExternalSyntheticLambda8();
    // The first-page request effect is a singleton and is handed to the chips adapter as a
    // constructor argument.
    RecipeIngredientsEffect.Items.FirstPage.Request firstPageRequest = RecipeIngredientsEffect.Items.FirstPage.Request.INSTANCE;
    ChipsSelectedMiddlewareAdapter$$ExternalSyntheticLambda9 chipsLambda9 = new ChipsSelectedMiddlewareAdapter$$ExternalSyntheticLambda9();
    // The literal true and the argument positions must match the ChipsSelectedMiddlewareAdapter
    // constructor. Swapping two lambdas of the same type would compile and still miswire them.
    ChipsSelectedMiddlewareAdapter chipsSelectedAdapter = new ChipsSelectedMiddlewareAdapter(chipsMapper, true,
        chipsLambda0, chipsLambda1, chipsLambda2, chipsAnalytics, chipsLambda7, chipsLambda8, firstPageRequest,
        chipsLambda9);
    // A one-element list is enough here. plus adds its single chips middleware after the screen
    // middlewares.
    Set withChipsMiddlewares = SetsKt.plus(withScreenMiddlewares,
        CollectionsKt.mutableListOf(new Function2[]{new ChipsSelectedMiddleware<>(appliedFiltersLocalRepository,
            chipsSelectedAdapter)}));

    // The first-page and next-page adapters each fetch their own repository, mapper and cart
    // cache, but from the same getters.
    GoodsListingRepository firstPageListingRepository = dependencies.getGoodsListingRepository();
    GoodsMapper firstPageGoodsMapper = dependencies.getGoodsMapper();
    CartCache firstPageCartCache = dependencies.getCartCache();
    GetFirstPageGoodsMiddlewareAdapter firstPageAdapter = new GetFirstPageGoodsMiddlewareAdapter(firstPageCartCache,
        firstPageGoodsMapper, firstPageListingRepository);
    DecideGetNextPageGoodsMiddlewareAdapter$$ExternalSyntheticLambda0 nextPageLambda0 = new DecideGetNextPageGoodsMiddlewareAdapter$$ExternalSyntheticLambda0();
    DecideGetNextPageGoodsMiddlewareAdapter$$ExternalSyntheticLambda1 nextPageLambda1 = new DecideGetNextPageGoodsMiddlewareAdapter$$ExternalSyntheticLambda1();
    DecideGetNextPageGoodsMiddlewareAdapter$$ExternalSyntheticLambda2 nextPageLambda2 = new DecideGetNextPageGoodsMiddlewareAdapter$$ExternalSyntheticLambda2();
    DecideGetNextPageGoodsMiddlewareAdapter$$ExternalSyntheticLambda3 nextPageLambda3 = new DecideGetNextPageGoodsMiddlewareAdapter$$ExternalSyntheticLambda3();
    DecideGetNextPageGoodsMiddlewareAdapter$$ExternalSyntheticLambda4 nextPageLambda4 = new DecideGetNextPageGoodsMiddlewareAdapter$$ExternalSyntheticLambda4();
    RecipeIngredientsEffect.Items.NextPage.Request nextPageRequest = RecipeIngredientsEffect.Items.NextPage.Request.INSTANCE;
    // The null in the fourth slot and the trailing int are positional constructor arguments. They
    // must stay aligned with the DecideGetNextPageGoodsMiddlewareAdapter parameters.
    DecideGetNextPageGoodsMiddlewareAdapter decideNextPageAdapter = new DecideGetNextPageGoodsMiddlewareAdapter(
        nextPageLambda0, nextPageLambda1, nextPageLambda2, null, nextPageLambda3, nextPageLambda4, nextPageRequest, 24);
    GoodsListingRepository nextPageListingRepository = dependencies.getGoodsListingRepository();
    GoodsMapper nextPageGoodsMapper = dependencies.getGoodsMapper();
    CartCache nextPageCartCache = dependencies.getCartCache();
    // The page middlewares are added last. The final order is base, cart, screen, chips, then
    // pages, since each plus appends to an insertion-ordered set.
    Set allMiddlewares = SetsKt.plus(withChipsMiddlewares,
        GoodsListingMiddlewareCreator.createPagesMiddlewares(firstPageAdapter, decideNextPageAdapter,
            new GetNextPageGoodsMiddlewareAdapter(nextPageCartCache, nextPageGoodsMapper, nextPageListingRepository)));

    AppDispatchers modelDispatchers = dependencies.getDispatchers();
    LentaLogger modelLogger = dependencies.getLogger();
    // The delivery mode is read from the cache once per get(). The model receives only the
    // resolved type, so later changes to the cached mode do not reach an already built model.
    DeliveryModeData cachedDeliveryModeData = dependencies.getAddressesService().getCachedDeliveryModeData();
    // Falls back to delivery when no delivery mode is cached
    DeliveryType deliveryType;
    // The fallback also applies when a cached mode exists but its type is null. The model
    // therefore never receives a null delivery type from this factory.
    if (cachedDeliveryModeData == null || (deliveryType = cachedDeliveryModeData.type) == null) {
      deliveryType = DeliveryType.delivery;
    }
    // The model receives every middleware built above plus the dispatchers, the logger, the
    // arguments and the delivery type. Any middleware left out of allMiddlewares is never used,
    // even though it was constructed.
    return new RecipeIngredientsModel(allMiddlewares, modelDispatchers, modelLogger, arguments, deliveryType);
  }
}
