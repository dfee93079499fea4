/*
 * Builds the full-screen coupon screen's model from its injected pieces each time get() is called.
 * get() reads the dependency container, the screen arguments, the analytics and the error text
 * formatter once, then uses them to construct a set of middlewares as Function2 values. These
 * cover coupon loading, copying, activating, hiding and deleting, navigation, dialogs, snackbars,
 * auth changes, receive-method changes, related goods paging, stamps, age checks, custom
 * quantities, favorites and the cart. The combined set, the dispatchers, the logger, the arguments
 * and the current delivery type are then passed to FullScreenCouponsModel. The arguments object is
 * shared by many middlewares, so it ties them all to the one coupon the screen was opened for.
 */
package com.torletor.platform.coupons.di.fullscreencoupons;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.kmp.receivemethod.data.DeliveryModeData;
import com.torletor.kmp.receivemethod.data.DeliveryType;
import com.torletor.platform.adult.middleware.AdultMiddleware;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.NavigateSourceToCartRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.middleware.CartListenerMiddleware;
import com.torletor.platform.cart.middleware.LastGoodCountChecker;
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker;
import com.torletor.platform.cart.middleware.StartGoodsOperationMiddleware;
import com.torletor.platform.coupons.activation.ActivateReceiptCouponMiddleware;
import com.torletor.platform.coupons.di.CouponsDependencies;
import com.torletor.platform.coupons.di.DaggerCouponsComponent$CouponsComponentImpl;
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsArguments;
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsModel;
import com.torletor.platform.coupons.fullscreencoupons.analytics.FullScreenCouponsAnalytics;
import com.torletor.platform.coupons.fullscreencoupons.goods.middleware.DecideGetNextPagePromoRelatedSkusMiddleware;
import com.torletor.platform.coupons.fullscreencoupons.goods.middleware.GetFirstPagePromoRelatedSkusMiddleware;
import com.torletor.platform.coupons.fullscreencoupons.goods.middleware.GetNextPagePromoRelatedSkusMiddleware;
import com.torletor.platform.coupons.fullscreencoupons.goods.middleware.ReceiveStampsAvailableMiddleware;
import com.torletor.platform.coupons.fullscreencoupons.goods.middleware.SelectStampsTabMiddleware;
import com.torletor.platform.coupons.fullscreencoupons.goods.middleware.StartGoodsOperationWithCheckStampsMiddleware;
import com.torletor.platform.coupons.fullscreencoupons.goods.middleware.adapter.AdultMiddlewareAdapter;
import com.torletor.platform.coupons.fullscreencoupons.goods.middleware.adapter.CartItemMiddlewareAdapter;
import com.torletor.platform.coupons.fullscreencoupons.goods.middleware.adapter.FavoriteChangeListenerMiddlewareAdapter;
import com.torletor.platform.coupons.fullscreencoupons.goods.middleware.adapter.FavoriteClickMiddlewareAdapter;
import com.torletor.platform.coupons.fullscreencoupons.middleware.AuthChangeMiddleware;
import com.torletor.platform.coupons.fullscreencoupons.middleware.CopyCodeMiddleware;
import com.torletor.platform.coupons.fullscreencoupons.middleware.CouponActionMiddleware;
import com.torletor.platform.coupons.fullscreencoupons.middleware.DeleteCouponMiddleware;
import com.torletor.platform.coupons.fullscreencoupons.middleware.FullScreenCouponNavigationMiddleware;
import com.torletor.platform.coupons.fullscreencoupons.middleware.FullScreenCouponsSnackbarMiddleware;
import com.torletor.platform.coupons.fullscreencoupons.middleware.HideCouponMiddleware;
import com.torletor.platform.coupons.fullscreencoupons.middleware.HideCouponNavigationMiddleware;
import com.torletor.platform.coupons.fullscreencoupons.middleware.HideDialogMiddleware;
import com.torletor.platform.coupons.fullscreencoupons.middleware.LoadCouponMiddleware;
import com.torletor.platform.coupons.fullscreencoupons.middleware.ObserveSelectedPickupStoreMiddleware;
import com.torletor.platform.coupons.fullscreencoupons.middleware.adapter.ActivateCouponAdapter;
import com.torletor.platform.coupons.fullscreencoupons.middleware.adapter.CustomQtyChangeMiddlewareAdapter;
import com.torletor.platform.coupons.fullscreencoupons.middleware.adapter.CustomQuantityMiddlewareAdapter;
import com.torletor.platform.coupons.fullscreencoupons.middleware.adapter.HideCouponAdapter;
import com.torletor.platform.coupons.fullscreencoupons.middleware.adapter.OnDeliveryChangedWithLifecycleMiddlewareAdapter;
import com.torletor.platform.coupons.repository.ClipboardRepository;
import com.torletor.platform.coupons.repository.CouponsRepository;
import com.torletor.platform.coupons.repository.LentaGameOffersDatabaseRepository;
import com.torletor.platform.coupons.repository.PromoCodeDatabaseRepository;
import com.torletor.platform.coupons.repository.ReceiptCouponActivationRepository;
import com.torletor.platform.coupons.repository.ReceiptCouponDatabaseRepository;
import com.torletor.platform.coupons.repository.ScratchCardDatabaseRepository;
import com.torletor.platform.coupons.repository.ZooPromoCodeRepository;
import com.torletor.platform.entity.coupons.CouponType;
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.favorites.middleware.FavoriteChangeListenerMiddleware;
import com.torletor.platform.favorites.middleware.FavoriteClickMiddleware;
import com.torletor.platform.goods.GoodsRepository;
import com.torletor.platform.goods.customquantity.CustomQtyDataSource;
import com.torletor.platform.goods.customquantity.CustomQuantityChangeMiddleware;
import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware;
import com.torletor.platform.listing.android.ListingErrorTextFormatter;
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function2;

/**
 * Suppresses unchecked and raw-type warnings because the class implements the raw Factory, casts
 * the arguments and collects the middlewares into raw Sets of Function2.
 */
@SuppressWarnings(
		{
				"unchecked",
				"rawtypes"
		}
)
public final class FullScreenCouponsModule_FullScreenCouponsInteractorModule_ProvidesInteractorFactory implements Factory {
	// The dependency container that supplies repositories, services, the router, dispatchers and
	// the logger; get() calls it once, then calls its getters.
	public final Provider<CouponsDependencies> dependenciesProvider;

	// Held as an InstanceFactory rather than a typed Provider, so get() must cast its value to
	// FullScreenCouponsArguments; any other value fails there with a ClassCastException.
	public final InstanceFactory argumentsProvider;

	// Supplies the analytics object that get() fetches once and passes to the copy, activate,
	// delete, navigation, action, dialog and hide pieces.
	public final Provider<FullScreenCouponsAnalytics> analyticsProvider;

	// Supplies the formatter that the activate adapter, the hide adapter and the snackbar
	// middleware use to turn errors into text.
	public final Provider<ListingErrorTextFormatter> errorTextFormatterProvider;

	// Only stores the four providers; none is called here, so nothing is resolved until get()
	// runs.
	public FullScreenCouponsModule_FullScreenCouponsInteractorModule_ProvidesInteractorFactory(
			InstanceFactory dependenciesProvider, InstanceFactory argumentsProvider,
			DaggerCouponsComponent$CouponsComponentImpl.GetFullScreenCouponsAnalyticsProvider analyticsProvider,
			Provider errorTextFormatterProvider) {
		this.dependenciesProvider = dependenciesProvider;
		this.argumentsProvider = argumentsProvider;
		this.analyticsProvider = analyticsProvider;
		this.errorTextFormatterProvider = errorTextFormatterProvider;
	}

	@Override
	public final Object get() {
		// Each provider is called exactly once, so every middleware below that takes the
		// dependencies, arguments, analytics or formatter receives that same instance.
		CouponsDependencies dependencies = dependenciesProvider.get();
		FullScreenCouponsArguments arguments = (FullScreenCouponsArguments) argumentsProvider.get();
		FullScreenCouponsAnalytics analytics = analyticsProvider.get();
		ListingErrorTextFormatter formatter = errorTextFormatterProvider.get();

		ReceiptCouponDatabaseRepository receiptCouponDatabaseRepository = dependencies.getReceiptCouponDatabaseRepository();
		ScratchCardDatabaseRepository scratchCardDatabaseRepository = dependencies.getScratchCardDatabaseRepository();
		PromoCodeDatabaseRepository promoCodeDatabaseRepository = dependencies.getPromoCodeDatabaseRepository();
		LentaGameOffersDatabaseRepository lentaGameOffersDatabaseRepository = dependencies.getLentaGameOffersDatabaseRepository();
		ZooPromoCodeRepository zooPromoCodeRepository = dependencies.getZooPromoCodeRepository();
		// The loader gets one repository per stored coupon source plus the arguments, which tell
		// it which coupon to read.
		LoadCouponMiddleware loadCouponMiddleware = new LoadCouponMiddleware(receiptCouponDatabaseRepository,
				scratchCardDatabaseRepository, promoCodeDatabaseRepository, lentaGameOffersDatabaseRepository,
				zooPromoCodeRepository, arguments);
		ClipboardRepository clipboardRepository = dependencies.getClipboardRepository();
		CopyCodeMiddleware copyCodeMiddleware = new CopyCodeMiddleware(clipboardRepository, analytics);
		// The adapter ties activation to this screen: it gives the generic receipt-coupon
		// activation middleware the analytics and the error formatter.
		ActivateCouponAdapter activateCouponAdapter = new ActivateCouponAdapter(analytics, formatter);
		ReceiptCouponActivationRepository receiptCouponActivationRepository = dependencies.getReceiptCouponActivationRepository();
		// Generic over the screen's types; the adapter supplies the screen-specific part and the
		// repository performs the activation.
		ActivateReceiptCouponMiddleware activateReceiptCouponMiddleware = new ActivateReceiptCouponMiddleware<>(
				activateCouponAdapter, receiptCouponActivationRepository);
		DeleteCouponMiddleware deleteCouponMiddleware = new DeleteCouponMiddleware(analytics);
		Router router = dependencies.getRouter();
		FullScreenCouponNavigationMiddleware navigationMiddleware = new FullScreenCouponNavigationMiddleware(router,
				analytics, arguments);
		CouponActionMiddleware couponActionMiddleware = new CouponActionMiddleware(analytics);
		HideCouponNavigationMiddleware hideCouponNavigationMiddleware = new HideCouponNavigationMiddleware();
		HideDialogMiddleware hideDialogMiddleware = new HideDialogMiddleware(analytics);
		AddressesService addressesService = dependencies.getAddressesService();
		OnDeliveryChangedWithLifecycleMiddlewareAdapter deliveryChangedAdapter = new OnDeliveryChangedWithLifecycleMiddlewareAdapter();
		// Follows the same adapter pattern: the generic lifecycle-aware middleware reacts to
		// receive-method changes from the addresses service, and the adapter maps them to this
		// screen.
		OnDeliveryChangedWithLifecycleMiddleware deliveryChangedMiddleware = new OnDeliveryChangedWithLifecycleMiddleware<>(
				addressesService, deliveryChangedAdapter);
		// The pickup-store observer takes whatever this second getter call returns; whether that
		// is the same service object as above depends on CouponsDependencies.
		AddressesService pickupAddressesService = dependencies.getAddressesService();
		ObserveSelectedPickupStoreMiddleware observePickupStoreMiddleware = new ObserveSelectedPickupStoreMiddleware(
				pickupAddressesService);
		ZooPromoCodeRepository hideZooPromoCodeRepository = dependencies.getZooPromoCodeRepository();
		// The hide adapter gets the pet promo-code repository and the arguments, so
		// screen-specific hiding work uses the current coupon.
		HideCouponAdapter hideCouponAdapter = new HideCouponAdapter(analytics, formatter, hideZooPromoCodeRepository,
				arguments);
		CouponsRepository couponsRepository = dependencies.getCouponsRepository();
		ReceiptCouponDatabaseRepository hideReceiptCouponDatabaseRepository = dependencies.getReceiptCouponDatabaseRepository();
		PromoCodeDatabaseRepository hidePromoCodeDatabaseRepository = dependencies.getPromoCodeDatabaseRepository();
		ScratchCardDatabaseRepository hideScratchCardDatabaseRepository = dependencies.getScratchCardDatabaseRepository();
		LentaGameOffersDatabaseRepository hideLentaGameOffersDatabaseRepository = dependencies.getLentaGameOffersDatabaseRepository();
		// Gets the general coupons repository and each of the four per-type database repositories.
		HideCouponMiddleware hideCouponMiddleware = new HideCouponMiddleware<>(hideCouponAdapter, couponsRepository,
				hideReceiptCouponDatabaseRepository, hidePromoCodeDatabaseRepository, hideScratchCardDatabaseRepository,
				hideLentaGameOffersDatabaseRepository);
		AuthStatusDataSource authStatusDataSource = dependencies.getAuthStatusDataSource();
		AuthChangeMiddleware authChangeMiddleware = new AuthChangeMiddleware(authStatusDataSource);
		GoodsRepository goodsRepository = dependencies.getGoodsRepository();
		// Paging uses three parts: this one loads the first page of goods related to the coupon.
		GetFirstPagePromoRelatedSkusMiddleware firstPageMiddleware = new GetFirstPagePromoRelatedSkusMiddleware(
				goodsRepository, arguments);
		GoodsRepository nextPageGoodsRepository = dependencies.getGoodsRepository();
		// Loads later pages from its own getter call's repository, bound to the same arguments.
		GetNextPagePromoRelatedSkusMiddleware nextPageMiddleware = new GetNextPagePromoRelatedSkusMiddleware(
				nextPageGoodsRepository, arguments);
		AppDispatchers dispatchers = dependencies.getDispatchers();
		// The middleware that decides when to request the next page is given only the dispatchers,
		// so the choice is made from state and events rather than from a repository.
		DecideGetNextPagePromoRelatedSkusMiddleware decideNextPageMiddleware = new DecideGetNextPagePromoRelatedSkusMiddleware(
				dispatchers);
		StampsRepository stampsRepository = dependencies.getStampsRepository();
		ReceiveStampsAvailableMiddleware receiveStampsMiddleware = new ReceiveStampsAvailableMiddleware(stampsRepository);
		CachedUserRepository cachedUserRepository = dependencies.getCachedUserRepository();
		AdultMiddlewareAdapter adultAdapter = new AdultMiddlewareAdapter();
		// Age-restriction handling reads the cached user through the generic adult middleware,
		// with the adapter linking it to this screen.
		AdultMiddleware adultMiddleware = new AdultMiddleware<>(cachedUserRepository, adultAdapter);
		// Together with the stamps-tab and stamps-availability middlewares, this links goods
		// operations to the stamps shown on the screen; none of them takes a dependency here
		// except the stamps repository above.
		StartGoodsOperationWithCheckStampsMiddleware checkStampsMiddleware = new StartGoodsOperationWithCheckStampsMiddleware();
		SelectStampsTabMiddleware selectStampsTabMiddleware = new SelectStampsTabMiddleware();
		CustomQuantityMiddlewareAdapter customQuantityAdapter = new CustomQuantityMiddlewareAdapter();
		CustomQuantityMiddleware customQuantityMiddleware = new CustomQuantityMiddleware<>(customQuantityAdapter);
		CustomQtyDataSource customQtyDataSource = dependencies.getCustomQtyDataSource();
		// Only the change adapter gets the custom-quantity data source; the plain custom-quantity
		// middleware works through its parameterless adapter alone.
		CustomQtyChangeMiddlewareAdapter customQtyChangeAdapter = new CustomQtyChangeMiddlewareAdapter(customQtyDataSource);
		CustomQuantityChangeMiddleware customQuantityChangeMiddleware = new CustomQuantityChangeMiddleware<>(
				customQtyChangeAdapter);
		GlobalSnackbarNotificator globalSnackbar = dependencies.getGlobalSnackbar();
		// Kotlin's toSet keeps the array's order and merges entries that are equal, so the set
		// holds up to 22 middlewares in the listed order; the snackbar middleware is built inline
		// because nothing else uses it.
		Set middlewares = ArraysKt.toSet(new Function2[]{loadCouponMiddleware, copyCodeMiddleware,
				activateReceiptCouponMiddleware, deleteCouponMiddleware, navigationMiddleware, couponActionMiddleware,
				hideCouponNavigationMiddleware, hideDialogMiddleware, deliveryChangedMiddleware,
				observePickupStoreMiddleware, hideCouponMiddleware, authChangeMiddleware, firstPageMiddleware,
				nextPageMiddleware, decideNextPageMiddleware, receiveStampsMiddleware, adultMiddleware,
				checkStampsMiddleware, selectStampsTabMiddleware, customQuantityMiddleware,
				customQuantityChangeMiddleware,
				new FullScreenCouponsSnackbarMiddleware(globalSnackbar, formatter, arguments)});
		CartRepository cartRepository = dependencies.getCartRepository();
		CartCleanedRepository cartCleanedRepository = dependencies.getCartCleanedRepository();
		CartCache cartCache = dependencies.getCartCache();
		FavoritesRepository favoritesRepository = dependencies.getFavoritesRepository();
		Router favoriteRouter = dependencies.getRouter();
		// The coupon type from the arguments is passed to both the favorite-click adapter and the
		// cart-item adapter, so those actions know which kind of coupon they came from.
		CouponType couponType = arguments.getType();
		FavoriteClickMiddlewareAdapter favoriteClickAdapter = new FavoriteClickMiddlewareAdapter(favoriteRouter, couponType);
		FavoriteChangeListenerMiddlewareAdapter favoriteChangeAdapter = new FavoriteChangeListenerMiddlewareAdapter();
		Router cartRouter = dependencies.getRouter();
		CartCache cartItemCache = dependencies.getCartCache();
		// The cart-item adapter gets its own router and cart cache from separate getter calls, and
		// it goes only to the goods-operation middleware below.
		CartItemMiddlewareAdapter cartItemAdapter = new CartItemMiddlewareAdapter(cartRouter, cartItemCache, couponType);
		StampsRepository cartStampsRepository = dependencies.getStampsRepository();
		LastGoodCountChecker lastGoodCountChecker = dependencies.getLastGoodCountChecker();
		ShouldShowGoodsToOrderChecker shouldShowGoodsToOrderChecker = dependencies.getShouldShowGoodsToOrderChecker();
		// A shared singleton mapper used by the cart listener's adapter to turn goods-operation
		// results into this screen's terms.
		GoodsOperationResultMapper cartListenerMapper = GoodsOperationResultMapper.INSTANCE;
		CartListenerMiddleware.Adapter cartListenerAdapter = new CartListenerMiddleware.Adapter<>(cartListenerMapper);
		NavigateSourceToCartRepository navigateSourceToCartRepository = dependencies.getNavigateSourceToCartRepository();
		// plus returns a new set with the favorite and cart middlewares after the earlier 22, for
		// at most 26 entries; the first set is left as it was and is not used again.
		Set allMiddlewares = SetsKt.plus(middlewares,
				new Function2[]{new FavoriteClickMiddleware(favoritesRepository, favoriteClickAdapter),
						new FavoriteChangeListenerMiddleware(favoritesRepository, favoriteChangeAdapter),
						new StartGoodsOperationMiddleware(cartRepository, lastGoodCountChecker,
								shouldShowGoodsToOrderChecker, cartItemAdapter, navigateSourceToCartRepository),
						new CartListenerMiddleware(cartRepository, cartCleanedRepository, cartCache,
								cartListenerAdapter, cartStampsRepository)});
		AppDispatchers modelDispatchers = dependencies.getDispatchers();
		LentaLogger logger = dependencies.getLogger();
		// The delivery type is read once from the cached receive-method data, so later changes
		// reach the model only through the delivery-changed middleware.
		DeliveryModeData cachedDeliveryModeData = dependencies.getAddressesService().getCachedDeliveryModeData();
		// falls back to delivery when no receive method is cached yet
		DeliveryType deliveryType;
		// Both nulls lead to the same default: with no cached data, or with data whose getType()
		// returns null, deliveryType becomes DeliveryType.delivery; any non-null type is used as
		// it is.
		if (cachedDeliveryModeData == null || (deliveryType = cachedDeliveryModeData.getType()) == null) {
			deliveryType = DeliveryType.delivery;
		}
		// The model gets the combined middleware set, its own dispatchers from a separate getter
		// call, the logger, the same arguments and the chosen delivery type.
		return new FullScreenCouponsModel(allMiddlewares, modelDispatchers, logger, arguments, deliveryType);
	}
}
