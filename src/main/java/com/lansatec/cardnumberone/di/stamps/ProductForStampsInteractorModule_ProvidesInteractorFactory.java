/*
 * A Dagger factory that builds the ProductForStampsModel for the product-for-stamps screen. Each
 * get call reads the shared dependencies and the screen arguments, then picks the initial delivery
 * type from cached address data. It assembles a set of middleware functions, all wired to services
 * taken from the same dependencies object. Fourteen screen-level middlewares are gathered first,
 * and four cart and favorites middlewares are appended after them. The set, dispatchers, logger,
 * arguments and delivery type are then handed to the model.
 */
package com.lansatec.cardnumberone.di.stamps;

import com.lansatec.cardnumberone.api.stamps.ProductForStampsArguments;
import com.lansatec.cardnumberone.di.CardNumberOneDependencies;
import com.lansatec.cardnumberone.stamps.details.middleware.ActionBarNavigationMiddleware;
import com.lansatec.cardnumberone.stamps.details.middleware.AuthStateMiddleware;
import com.lansatec.cardnumberone.stamps.details.middleware.LoadProductForStampsDataMiddleware;
import com.lansatec.cardnumberone.stamps.details.middleware.NavigationMiddleware;
import com.lansatec.cardnumberone.stamps.details.middleware.PreSelectDeliveryTypeMiddleware;
import com.lansatec.cardnumberone.stamps.details.middleware.StampsAnalyticsMiddleware;
import com.lansatec.cardnumberone.stamps.details.middleware.StampsDetailsSnackbarMiddleware;
import com.lansatec.cardnumberone.stamps.details.middleware.TabBarFadeManagementMiddleware;
import com.lansatec.cardnumberone.stamps.details.middleware.adapter.AdultMiddlewareAdapter;
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect;
import com.lansatec.cardnumberone.stamps.details.middleware.adapter.CartItemMiddlewareAdapter;
import com.lansatec.cardnumberone.stamps.details.middleware.adapter.FavoriteChangeListenerMiddlewareAdapter;
import com.lansatec.cardnumberone.stamps.details.middleware.adapter.FavoriteClickMiddlewareAdapter;
import com.lansatec.cardnumberone.stamps.details.middleware.adapter.OnDeliveryChangedWithLifecycleMiddlewareAdapter;
import com.lansatec.cardnumberone.stamps.details.middleware.adapter.OnDeliveryChangedWithLifecycleMiddlewareAdapter$$ExternalSyntheticLambda0;
import com.lansatec.cardnumberone.stamps.details.middleware.adapter.OnDeliveryChangedWithLifecycleMiddlewareAdapter$$ExternalSyntheticLambda1;
import com.lansatec.cardnumberone.stamps.details.middleware.adapter.SelectedPickupStoreMiddlewareAdapter;
import com.lansatec.cardnumberone.stamps.details.middleware.adapter.SelectedPickupStoreMapper;
import com.lansatec.cardnumberone.stamps.details.middleware.stamps.ReceiveStampsAvailableMiddleware;
import com.lansatec.cardnumberone.stamps.details.middleware.stamps.SelectStampsTabMiddleware;
import com.lansatec.cardnumberone.stamps.details.middleware.stamps.StartGoodsOperationWithCheckStampsMiddleware;
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsModel;
import com.torletor.kmp.listing.middleware.delivery.OnDeliveryChangedAdapter$$ExternalSyntheticLambda0;
import com.torletor.kmp.receivemethod.data.DeliveryModeData;
import com.torletor.kmp.receivemethod.data.DeliveryType;
import com.torletor.platform.adult.middleware.AdultMiddleware;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.middleware.CartListenerMiddleware;
import com.torletor.platform.cart.middleware.LastGoodCountChecker;
import com.torletor.platform.cart.middleware.StartGoodsOperationMiddleware;
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.favorites.middleware.FavoriteChangeListenerMiddleware;
import com.torletor.platform.favorites.middleware.FavoriteClickMiddleware;
import com.torletor.platform.listing.android.ListingErrorTextFormatter;
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware;
import com.torletor.platform.listing.android.mvi.middleware.SelectedPickupStoreMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds no state beyond its two providers, so every get call builds a fresh middleware set and a
 * fresh model.
 */
public final class ProductForStampsInteractorModule_ProvidesInteractorFactory implements Factory {
    public final Provider<CardNumberOneDependencies> dependenciesProvider;
    /**
     * Kept as a raw InstanceFactory, so its result has to be cast to ProductForStampsArguments in
     * get.
     */
    public final InstanceFactory argumentsProvider;

    public ProductForStampsInteractorModule_ProvidesInteractorFactory(InstanceFactory dependenciesProvider, InstanceFactory argumentsProvider) {
        this.dependenciesProvider = dependenciesProvider;
        this.argumentsProvider = argumentsProvider;
    }

    @Override
    public final Object get() {
        final Set set;
        CardNumberOneDependencies cardNumberOneDependencies = this.dependenciesProvider.get();
        // A value of any other type here makes the cast throw ClassCastException.
        ProductForStampsArguments productForStampsArguments = (ProductForStampsArguments) this.argumentsProvider.get();
        // Delivery is the fallback when the address service has no cached mode data, or when that
        // data has no type.
        DeliveryType type = DeliveryType.delivery;
        DeliveryModeData cachedDeliveryModeData = cardNumberOneDependencies.getAddressesService().getCachedDeliveryModeData();
        // Both the data and its type are null-checked. For example, cached data whose type is null
        // keeps delivery, while cached data with a non-null type replaces it.
        if (cachedDeliveryModeData != null && cachedDeliveryModeData.getType() != null) {
            type = cachedDeliveryModeData.getType();
        }
        // ArraysKt.toSet keeps insertion order and drops entries that compare equal. The address
        // service feeds three of these middlewares: delivery preselection, delivery change and
        // selected pickup store. The router is shared by the navigation and action-bar
        // middlewares, and the product-for-stamps repository by navigation and data loading. The
        // adult middleware's adapter gets the AdultChanged constructor reference, so its results
        // arrive as this screen's effect type.
        set = ArraysKt.toSet(new Function2[]{new StampsDetailsSnackbarMiddleware(cardNumberOneDependencies.getGlobalSnackbarNotificator(), new ListingErrorTextFormatter(cardNumberOneDependencies.getContext())), new NavigationMiddleware(cardNumberOneDependencies.getRouter(), cardNumberOneDependencies.getProductForStampsRepository(), cardNumberOneDependencies.getBonusHistoryOpeningSourceRepository()), new PreSelectDeliveryTypeMiddleware(cardNumberOneDependencies.getAddressesService()), new OnDeliveryChangedWithLifecycleMiddleware(cardNumberOneDependencies.getAddressesService(), new OnDeliveryChangedWithLifecycleMiddlewareAdapter((Function1) new OnDeliveryChangedWithLifecycleMiddlewareAdapter$$ExternalSyntheticLambda0(), new OnDeliveryChangedWithLifecycleMiddlewareAdapter$$ExternalSyntheticLambda1(), new OnDeliveryChangedAdapter$$ExternalSyntheticLambda0())), new AuthStateMiddleware(cardNumberOneDependencies.getAuthStatusDataSource()), new AdultMiddleware(cardNumberOneDependencies.getCachedUserRepository(), new AdultMiddlewareAdapter(ProductForStampsEffect.AdultChanged::new)), new LoadProductForStampsDataMiddleware(cardNumberOneDependencies.getProductForStampsRepository()), new ActionBarNavigationMiddleware(cardNumberOneDependencies.getRouter()), new StampsAnalyticsMiddleware(cardNumberOneDependencies.getAnalytics()), new TabBarFadeManagementMiddleware(cardNumberOneDependencies.getTabBarElevationManagementRepository()), new SelectedPickupStoreMiddleware(cardNumberOneDependencies.getAddressesService(), new SelectedPickupStoreMiddlewareAdapter(new SelectedPickupStoreMapper())), new SelectStampsTabMiddleware(), new ReceiveStampsAvailableMiddleware(cardNumberOneDependencies.getStampsRepository()), new StartGoodsOperationWithCheckStampsMiddleware()});
        // These locals feed the cart and favorites middlewares below. The stamps repository comes
        // from the same getter already used for ReceiveStampsAvailableMiddleware above.
        CartRepository cartRepository = cardNumberOneDependencies.getCartRepository();
        CartCleanedRepository cartCleanedRepository = cardNumberOneDependencies.getCartCleanedRepository();
        CartCache cartCache = cardNumberOneDependencies.getCartCache();
        FavoritesRepository favoritesRepository = cardNumberOneDependencies.getFavoritesRepository();
        StampsRepository stampsRepository = cardNumberOneDependencies.getStampsRepository();
        LastGoodCountChecker lastGoodCountChecker = cardNumberOneDependencies.getLastGoodCountChecker();
        // SetsKt.plus returns a new set with the four middlewares appended after the fourteen
        // above, leaving the first set unchanged. The favorites change adapter wraps results with
        // the Favorites.OnResult constructor reference, and the cart listener adapter is built
        // from the value of getCreateMiddlewareSet. The last two model arguments are the resolved
        // delivery type and whether that type counts as pickup or shop, both computed once here.
        return new ProductForStampsModel(SetsKt.plus(set, new Function2[]{new FavoriteClickMiddleware(favoritesRepository, new FavoriteClickMiddlewareAdapter(cardNumberOneDependencies.getRouter())), new FavoriteChangeListenerMiddleware(favoritesRepository, new FavoriteChangeListenerMiddlewareAdapter(ProductForStampsEffect.Favorites.OnResult::new)), new StartGoodsOperationMiddleware(cartRepository, lastGoodCountChecker, cardNumberOneDependencies.getShouldShowGoodsToOrderChecker(), new CartItemMiddlewareAdapter(cardNumberOneDependencies.getCartCache(), cardNumberOneDependencies.getRouter()), cardNumberOneDependencies.getNavigateSourceToCartRepository()), new CartListenerMiddleware(cartRepository, cartCleanedRepository, cartCache, new CartListenerMiddleware.Adapter(ProductForStampsInteractorModuleCreateMiddlewareSetKt.getCreateMiddlewareSet()), stampsRepository)}), cardNumberOneDependencies.getDispatchers(), cardNumberOneDependencies.getLogger(), productForStampsArguments, type, type.isPickupOrShop());
    }
}
