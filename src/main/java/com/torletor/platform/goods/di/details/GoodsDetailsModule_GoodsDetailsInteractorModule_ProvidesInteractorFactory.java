/*
 * Builds the goods-details screen model for Dagger: get() resolves six providers, pulls most
 * collaborators from one GoodsDependencies bundle, wires each screen middleware with its own
 * router, analytics, repository or adapter, and hands them all as one set to a new
 * GoodsDetailsModel. The same GoodsDetailsArguments instance flows into many middlewares and into
 * the model, so every part of one screen sees the same arguments. Nothing is cached between calls:
 * each get() yields a fresh model and fresh middleware objects, and any sharing of repositories
 * comes only from how the injected providers are scoped. The constructor only stores providers, so
 * no dependency is resolved until get() runs.
 */
package com.torletor.platform.goods.di.details;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.kmp.receivemethod.data.DeliveryModeData;
import com.torletor.kmp.receivemethod.data.DeliveryType;
import com.torletor.platform.adult.middleware.AdultMiddleware;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.middleware.CartListenerMiddleware;
import com.torletor.platform.cart.middleware.StartGoodsOperationMiddleware;
import com.torletor.platform.favorites.middleware.FavoriteChangeListenerMiddleware;
import com.torletor.platform.favorites.middleware.FavoriteClickMiddleware;
import com.torletor.platform.goods.GoodsDetailsArguments;
import com.torletor.platform.goods.GoodsRepository;
import com.torletor.platform.goods.analytics.GoodsAnalytics;
import com.torletor.platform.goods.android.GoodsMapper;
import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvidePricesStateMapperFactory;
import com.torletor.platform.goods.android.mapper.PricesStateMapper;
import com.torletor.platform.goods.android.mvi.middleware.GetReviewableItemsMiddleware;
import com.torletor.platform.goods.common.GoodsErrorTextFormatter;
import com.torletor.platform.goods.common.middleware.StartCurrentGoodsOperationMiddleware;
import com.torletor.platform.goods.common.repository.AuthStatusRepository;
import com.torletor.platform.goods.customquantity.CustomQuantityChangeMiddleware;
import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware;
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect;
import com.torletor.platform.goods.details.mvi.GoodsDetailsModel;
import com.torletor.platform.goods.details.mvi.middleware.AdultRequestMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.AlsoBuyAnalyticsMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.AlsoBuyGoodsNavigationMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.AuthMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.AvailableDiscountsNavigationMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.BackMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.BannerScrollObserverMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.BannerShownAnalyticsMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.BlockedForSaleMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.BrandNavigationMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.CertificatesMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.ChangeMissionMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.CommentAddedMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.CommentRatedMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.CustomQtyOnboardingMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.CustomQtyPressedMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.DeliveryOnlyMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.ExpandAnalyticsMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.FakeDoorMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.GetUserOrdersStatusMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.GoodsCommentsNavigationMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.GoodsCreateCommentNavigationMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.GoodsDetailsSnackbarMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.GoodsOperationResultMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.GoodsSearchDetailNavigationMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.GoodsShowNavigationMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.LoadAlsoBuyGoodsMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.LoadDetailsMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.LoadRelatedMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.MulticardDoneMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.MulticardReloadMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.MulticardShownAnalyticsMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.NavigationMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.ObserveCartMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.ObserveSelectedPickupStoreMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.OpenCategoryGoodsMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.OpenClickableBadgeMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.OpenReportCommentsDetailsMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.OpenSelectStoreNavigationMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.OpenTelemetryAnalyticsMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.PickupOnlyMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.PlayBtnClickedMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.QuantityDiscountAlsoBuyMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.QuantityDiscountLikeBottomSheetAnalyticsMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.QuantityDiscountMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.QuantityDiscountRelatedMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.ReceiveStampsAvailableMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.RelatedAnalyticsMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.RelatedGoodsNavigationMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.ReloadMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.ReportCommentSnackbarMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.SendViewedMediaMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.SendVisibleBadgesMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.SendVisibleItemsAnalyticsMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.ShareAnalyticsMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.ShopNavigationAnalyticsMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.ShowAvailableDiscountsAnalyticsMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.ShowScreenAnalyticsMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.SimilarButtonPressedMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.SizeChartClickedMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.StartAlsoBuyOperationWithQuantityCheckMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.StartGoodsOperationWithCheckStampsMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.StartRelatedOperationWithQuantityCheckMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.SubscriptionAnalyticsMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.SubscriptionBannerMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.SwipedToHiddenBottomSheetMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.TabBarMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.TabBarNavigationMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.ToOutOfStockMiddleware;
import com.torletor.platform.goods.details.mvi.middleware.adapter.AlsoBuyClickFlowFilter;
import com.torletor.platform.goods.details.mvi.middleware.adapter.AlsoBuyCountLookup;
import com.torletor.platform.goods.details.mvi.middleware.adapter.AlsoBuyGoodsLookup;
import com.torletor.platform.goods.details.mvi.middleware.adapter.AlsoBuyParamsMapper;
import com.torletor.platform.goods.details.mvi.middleware.adapter.AlsoBuySourceProvider;
import com.torletor.platform.goods.details.mvi.middleware.adapter.ClickFlowFilter;
import com.torletor.platform.goods.details.mvi.middleware.adapter.CommentRateMiddlewareAdapterKt;
import com.torletor.platform.goods.details.mvi.middleware.adapter.CountLookup;
import com.torletor.platform.goods.details.mvi.middleware.adapter.CustomQuantityRelatedClickFilter;
import com.torletor.platform.goods.details.mvi.middleware.adapter.CustomQuantityRelatedMiddlewareAdapterExternalSyntheticLambda0;
import com.torletor.platform.goods.details.mvi.middleware.adapter.CustomQuantityRelatedMiddlewareAdapterExternalSyntheticLambda1;
import com.torletor.platform.goods.details.mvi.middleware.adapter.CustomQuantityRelatedMiddlewareAdapterExternalSyntheticLambda2;
import com.torletor.platform.goods.details.mvi.middleware.adapter.FavoriteChangeListenerMiddlewareAdapterExternalSyntheticLambda0;
import com.torletor.platform.goods.details.mvi.middleware.adapter.GoodsSelector;
import com.torletor.platform.goods.details.mvi.middleware.adapter.ProductPageSourceProvider;
import com.torletor.platform.goods.details.mvi.middleware.alsobuylisting.FalseFlag;
import com.torletor.platform.goods.details.mvi.middleware.alsobuylisting.GoodsWithAnimationSize;
import com.torletor.platform.goods.details.mvi.middleware.alsobuylisting.IsScrolledToBottom;
import com.torletor.platform.goods.details.mvi.middleware.alsobuylisting.TotalCount;
import com.torletor.platform.goods.entity.customqty.CustomQtySource;
import com.torletor.platform.goods.details.mvi.middleware.adapter.AdultMiddlewareAdapter;
import com.torletor.platform.goods.details.mvi.middleware.adapter.AlsoBuyGoodsItemMiddlewareAdapter;
import com.torletor.platform.goods.details.mvi.middleware.adapter.CartListenerMiddlewareAdapterKt;
import com.torletor.platform.goods.details.mvi.middleware.adapter.CurrentCartItemMiddlewareAdapter;
import com.torletor.platform.goods.details.mvi.middleware.adapter.CustomQtyChangeMiddlewareAdapter;
import com.torletor.platform.goods.details.mvi.middleware.adapter.CustomQuantityAlsoBuyMiddlewareAdapter;
import com.torletor.platform.goods.details.mvi.middleware.adapter.CustomQuantityMiddlewareAdapter;
import com.torletor.platform.goods.details.mvi.middleware.adapter.CustomQuantityRelatedMiddlewareAdapter;
import com.torletor.platform.goods.details.mvi.middleware.adapter.FavoriteChangeListenerMiddlewareAdapter;
import com.torletor.platform.goods.details.mvi.middleware.adapter.FavoriteClickMiddlewareAdapter;
import com.torletor.platform.goods.details.mvi.middleware.adapter.GetReviewableItemsMiddlewareAdapter;
import com.torletor.platform.goods.details.mvi.middleware.adapter.OnDeliveryChangedWithLifecycleMiddlewareAdapter;
import com.torletor.platform.goods.details.mvi.middleware.adapter.RelatedGoodsItemMiddlewareAdapter;
import com.torletor.platform.goods.details.mvi.middleware.adapter.SendVisibleAlsoBuyFdItemsAnalyticsMiddlewareAdapter;
import com.torletor.platform.goods.details.mvi.middleware.adapter.SendVisibleAlsoBuyFdListingItemsAnalyticsMiddlewareAdapter;
import com.torletor.platform.goods.details.mvi.middleware.adapter.SendVisibleAlsoBuyItemsAnalyticsMiddlewareAdapter;
import com.torletor.platform.goods.details.mvi.middleware.adapter.SendVisibleAlsoBuyListingItemsAnalyticsMiddlewareAdapter;
import com.torletor.platform.goods.details.mvi.middleware.adapter.SendVisibleRelatedFdItemsAnalyticsMiddlewareAdapter;
import com.torletor.platform.goods.details.mvi.middleware.adapter.SendVisibleRelatedItemsAnalyticsMiddlewareAdapter;
import com.torletor.platform.goods.details.mvi.middleware.alsobuylisting.DecideGetNextPageAlsoBuyGoodsMiddlewareAdapter;
import com.torletor.platform.goods.details.mvi.middleware.alsobuylisting.GetFirstPageGoodsMiddlewareAdapter;
import com.torletor.platform.goods.details.mvi.middleware.alsobuylisting.GetNextPageAlsoBuyGoodsMiddlewareAdapter;
import com.torletor.platform.goods.di.DaggerGoodsComponent$GoodsComponentImpl;
import com.torletor.platform.goods.di.GoodsDependencies;
import com.torletor.platform.goods.middleware.CommentRateMiddleware;
import com.torletor.platform.goods.repository.GoodsCommentsRepository;
import com.torletor.platform.listing.android.mvi.middleware.DecideGetNextPageGoodsMiddleware;
import com.torletor.platform.listing.android.mvi.middleware.GetFirstPageGoodsMiddleware;
import com.torletor.platform.listing.android.mvi.middleware.GetNextPageGoodsMiddleware;
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Implements Dagger's raw Factory, so get() returns Object and callers receive the model without a
 * compile-time type; the value is always a GoodsDetailsModel built from the providers held below.
 */
public final class GoodsDetailsModule_GoodsDetailsInteractorModule_ProvidesInteractorFactory implements Factory {
    /**
     * Kept as a raw InstanceFactory, which hands back the single instance it was created with, so
     * get() must cast its result to GoodsDetailsArguments.
     */
    public final InstanceFactory argumentsProvider;
    /**
     * Declared as a typed Provider although the constructor receives an InstanceFactory here;
     * Dagger's InstanceFactory is itself a Provider, so the assignment compiles and get() returns
     * the bound dependencies object.
     */
    public final Provider<GoodsDependencies> goodsDependenciesProvider;
    /**
     * Supplies the repository passed to the details, related and also-buy loading middlewares; a
     * few other middlewares read a repository from goodsDependencies instead, so the two sources
     * are not assumed to be the same object.
     */
    public final Provider<GoodsRepository> goodsRepositoryProvider;
    public final Provider<AuthStatusRepository> authStatusRepositoryProvider;
    /**
     * Used twice in get(): as an object and as a bound method reference, both handed to the
     * snackbar middleware.
     */
    public final Provider<GoodsErrorTextFormatter> errorTextFormatterProvider;
    /**
     * Resolved only for the subscription analytics middleware; no other part of get() uses the
     * prices mapper.
     */
    public final Provider<PricesStateMapper> pricesStateMapperProvider;

    /**
     * Stores the providers without calling get() on any of them, so building this factory resolves
     * nothing and cannot fail on a missing binding until get() is invoked.
     */
    public GoodsDetailsModule_GoodsDetailsInteractorModule_ProvidesInteractorFactory(GoodsDetailsModule.GoodsDetailsInteractorModule module,
                                                                                     InstanceFactory argumentsProvider,
                                                                                     InstanceFactory goodsDependenciesProvider,
                                                                                     DaggerGoodsComponent$GoodsComponentImpl.GetGoodsRepositoryProvider goodsRepositoryProvider,
                                                                                     Provider authStatusRepositoryProvider,
                                                                                     Provider errorTextFormatterProvider,
                                                                                     GoodsMappersModule_ProvidePricesStateMapperFactory pricesStateMapperProvider) {
        this.argumentsProvider = argumentsProvider;
        this.goodsDependenciesProvider = goodsDependenciesProvider;
        this.goodsRepositoryProvider = goodsRepositoryProvider;
        this.authStatusRepositoryProvider = authStatusRepositoryProvider;
        this.errorTextFormatterProvider = errorTextFormatterProvider;
        this.pricesStateMapperProvider = pricesStateMapperProvider;
    }

    /**
     * Each call resolves every provider once at the top, then reuses those local values, so within
     * one model all middlewares share the same arguments, dependencies, repository and formatter
     * instances.
     */
    @Override
    public final Object get() {
        // The cast throws ClassCastException if the bound instance is not a GoodsDetailsArguments;
        // the value is read once and threaded into many middlewares and the model.
        GoodsDetailsArguments arguments = (GoodsDetailsArguments) this.argumentsProvider.get();
        GoodsDependencies goodsDependencies = this.goodsDependenciesProvider.get();
        GoodsRepository goodsRepository = this.goodsRepositoryProvider.get();
        AuthStatusRepository authStatusRepository = this.authStatusRepositoryProvider.get();
        GoodsErrorTextFormatter errorTextFormatter = this.errorTextFormatterProvider.get();
        PricesStateMapper pricesStateMapper = this.pricesStateMapperProvider.get();
        // The same notificator type is fetched again further down for the certificates middleware,
        // each time through a fresh getter call on goodsDependencies.
        GlobalSnackbarNotificator globalSnackbarNotificator = goodsDependencies.getGlobalSnackbarNotificator();
        // A bound method reference that captures this particular formatter instance, so the
        // snackbar middleware maps a Throwable to its text through the same object it also
        // receives directly.
        Function1<Throwable, String> functionReference = errorTextFormatter::getSnackbarErrorText;
        GoodsDetailsSnackbarMiddleware snackbarMiddleware = new GoodsDetailsSnackbarMiddleware(globalSnackbarNotificator, errorTextFormatter, functionReference);
        // Takes no constructor arguments, so it carries no injected collaborators from this
        // factory.
        OpenTelemetryAnalyticsMiddleware openTelemetryAnalyticsMiddleware = new OpenTelemetryAnalyticsMiddleware();
        // The needAddToHistory flag is read from arguments at build time and passed separately,
        // while the full arguments object is also passed, so both reflect the same instance.
        LoadDetailsMiddleware loadDetailsMiddleware = new LoadDetailsMiddleware(goodsRepository, arguments.getNeedAddToHistory(), goodsDependencies.getGoodsSearchHistoryDataSource(), arguments, goodsDependencies.getAnalytics(), goodsDependencies.getCustomQtyOnboardingRepository(), goodsDependencies.getCartCache(), goodsDependencies.getTogglesRepository(), goodsDependencies.getSeenBeforeDataSource());
        // The router and arguments reach FavoriteClickMiddleware only through its adapter; the
        // middleware itself gets just the favorites repository.
        FavoriteClickMiddleware favoriteClickMiddleware = new FavoriteClickMiddleware(goodsDependencies.getFavoritesRepository(), new FavoriteClickMiddlewareAdapter(goodsDependencies.getRouter(), arguments));
        // Shares the favorites repository getter with the click middleware above; which instance
        // each receives depends on what getFavoritesRepository returns on each call.
        FavoriteChangeListenerMiddleware favoriteChangeListenerMiddleware = new FavoriteChangeListenerMiddleware(goodsDependencies.getFavoritesRepository(), new FavoriteChangeListenerMiddlewareAdapter(new FavoriteChangeListenerMiddlewareAdapterExternalSyntheticLambda0()));
        // The only consumer of the injected AuthStatusRepository; the reviewable-items middleware
        // later reads an auth status data source from goodsDependencies instead.
        AuthMiddleware authMiddleware = new AuthMiddleware(authStatusRepository);
        GoodsCommentsNavigationMiddleware goodsCommentsNavigationMiddleware = new GoodsCommentsNavigationMiddleware(goodsDependencies.getRouter(), arguments);
        BrandNavigationMiddleware brandNavigationMiddleware = new BrandNavigationMiddleware(goodsDependencies.getRouter());
        OpenReportCommentsDetailsMiddleware openReportCommentsDetailsMiddleware = new OpenReportCommentsDetailsMiddleware(goodsDependencies.getRouter());
        // Fetched into a local before building the badge middleware so the router is resolved
        // first; the analytics getter is evaluated as the first constructor argument afterwards.
        Router badgeRouter = goodsDependencies.getRouter();
        OpenClickableBadgeMiddleware openClickableBadgeMiddleware = new OpenClickableBadgeMiddleware(goodsDependencies.getAnalytics(), badgeRouter);
        CertificatesMiddleware certificatesMiddleware = new CertificatesMiddleware(goodsDependencies.getAnalytics(), goodsDependencies.getGlobalSnackbarNotificator());
        LoadRelatedMiddleware loadRelatedMiddleware = new LoadRelatedMiddleware(goodsRepository);
        RelatedAnalyticsMiddleware relatedAnalyticsMiddleware = new RelatedAnalyticsMiddleware(goodsDependencies.getAnalytics());
        AlsoBuyAnalyticsMiddleware alsoBuyAnalyticsMiddleware = new AlsoBuyAnalyticsMiddleware(goodsDependencies.getAnalytics());
        LoadAlsoBuyGoodsMiddleware loadAlsoBuyGoodsMiddleware = new LoadAlsoBuyGoodsMiddleware(goodsRepository);
        // Related and also-buy navigation take identical inputs, including the cached
        // recommendation repository, and differ only by middleware class.
        RelatedGoodsNavigationMiddleware relatedGoodsNavigationMiddleware = new RelatedGoodsNavigationMiddleware(goodsDependencies.getRouter(), arguments, goodsDependencies.getCachedGoodsDetailsRecommendationRepository());
        AlsoBuyGoodsNavigationMiddleware alsoBuyGoodsNavigationMiddleware = new AlsoBuyGoodsNavigationMiddleware(goodsDependencies.getRouter(), arguments, goodsDependencies.getCachedGoodsDetailsRecommendationRepository());
        ReloadMiddleware reloadMiddleware = new ReloadMiddleware(goodsDependencies.getAnalytics());
        // Reads its repository through goodsDependencies.getGoodsRepository() rather than the
        // goodsRepository local resolved from the provider at the top.
        MulticardReloadMiddleware multicardReloadMiddleware = new MulticardReloadMiddleware(goodsDependencies.getAnalytics(), goodsDependencies.getGoodsRepository());
        MulticardDoneMiddleware multicardDoneMiddleware = new MulticardDoneMiddleware();
        MulticardShownAnalyticsMiddleware multicardShownAnalyticsMiddleware = new MulticardShownAnalyticsMiddleware(goodsDependencies.getAnalytics());
        BackMiddleware backMiddleware = new BackMiddleware(goodsDependencies.getRouter());
        GoodsCreateCommentNavigationMiddleware goodsCreateCommentNavigationMiddleware = new GoodsCreateCommentNavigationMiddleware(goodsDependencies.getAnalytics(), goodsDependencies.getRouter());
        // The comment-rate pieces are pulled into locals in order: repository, logger, analytics,
        // router. The analytics local is fetched but only the repository, logger and adapter reach
        // the middleware.
        GoodsCommentsRepository goodsCommentsRepository = goodsDependencies.getGoodsCommentsRepository();
        LentaLogger commentRateLogger = goodsDependencies.getLogger();
        GoodsAnalytics commentRateAnalytics = goodsDependencies.getAnalytics();
        Router commentRateRouter = goodsDependencies.getRouter();
        // The adapter for CommentRateMiddleware comes from a Kotlin top-level function that takes
        // only the router.
        CommentRateMiddleware.Adapter commentRateAdapter = CommentRateMiddlewareAdapterKt.commentRateMiddlewareAdapter(commentRateRouter);
        CommentRateMiddleware commentRateMiddleware = new CommentRateMiddleware(goodsCommentsRepository, commentRateLogger, commentRateAdapter);
        // Takes the votes stream from the goods reviews object, while the comment-added middleware
        // below takes the updates stream from the same getter.
        CommentRatedMiddleware commentRatedMiddleware = new CommentRatedMiddleware(goodsDependencies.getGoodsCommentsRepository(), goodsDependencies.getGoodsReviews().getVotes());
        // Operations on the main product go through CurrentCartItemMiddlewareAdapter, which also
        // receives the toggles repository; the related and also-buy variants below use other
        // adapters and take an extra navigate-source repository.
        StartCurrentGoodsOperationMiddleware startCurrentGoodsOperationMiddleware = new StartCurrentGoodsOperationMiddleware(goodsDependencies.getCartRepository(), goodsDependencies.getLastGoodCountChecker(), goodsDependencies.getShouldShowGoodsToOrderChecker(), new CurrentCartItemMiddlewareAdapter(arguments, goodsDependencies.getRouter(), goodsDependencies.getCartCache(), goodsDependencies.getTogglesRepository()));
        CommentAddedMiddleware commentAddedMiddleware = new CommentAddedMiddleware(goodsDependencies.getGoodsReviews().getUpdates());
        ReceiveStampsAvailableMiddleware receiveStampsAvailableMiddleware = new ReceiveStampsAvailableMiddleware(goodsDependencies.getStampsRepository());
        ShowScreenAnalyticsMiddleware showScreenAnalyticsMiddleware = new ShowScreenAnalyticsMiddleware(arguments, goodsDependencies.getAnalytics(), goodsDependencies.getTogglesRepository());
        // These three quantity-check middlewares take no constructor arguments, so everything they
        // need must come from the calls they receive from the model.
        StartGoodsOperationWithCheckStampsMiddleware startGoodsOperationWithCheckStampsMiddleware = new StartGoodsOperationWithCheckStampsMiddleware();
        StartAlsoBuyOperationWithQuantityCheckMiddleware startAlsoBuyOperationWithQuantityCheckMiddleware = new StartAlsoBuyOperationWithQuantityCheckMiddleware();
        StartRelatedOperationWithQuantityCheckMiddleware startRelatedOperationWithQuantityCheckMiddleware = new StartRelatedOperationWithQuantityCheckMiddleware();
        // The same StartGoodsOperationMiddleware class is built twice, once for related goods and
        // once for also-buy goods; the two instances share cart repository, checkers and
        // navigate-source repository, and differ only by the item adapter they wrap.
        StartGoodsOperationMiddleware startRelatedGoodsOperationMiddleware = new StartGoodsOperationMiddleware(goodsDependencies.getCartRepository(), goodsDependencies.getLastGoodCountChecker(), goodsDependencies.getShouldShowGoodsToOrderChecker(), new RelatedGoodsItemMiddlewareAdapter(arguments, goodsDependencies.getRouter(), goodsDependencies.getCartCache()), goodsDependencies.getNavigateSourceToCartRepository());
        StartGoodsOperationMiddleware startAlsoBuyGoodsOperationMiddleware = new StartGoodsOperationMiddleware(goodsDependencies.getCartRepository(), goodsDependencies.getLastGoodCountChecker(), goodsDependencies.getShouldShowGoodsToOrderChecker(), new AlsoBuyGoodsItemMiddlewareAdapter(arguments, goodsDependencies.getRouter(), goodsDependencies.getCartCache()), goodsDependencies.getNavigateSourceToCartRepository());
        ExpandAnalyticsMiddleware expandAnalyticsMiddleware = new ExpandAnalyticsMiddleware(goodsDependencies.getAnalytics());
        // The cart listener adapter is a single value obtained from a Kotlin top-level getter
        // rather than a new object per call.
        CartListenerMiddleware cartListenerMiddleware = new CartListenerMiddleware(goodsDependencies.getCartRepository(), goodsDependencies.getCartCleanedRepository(), goodsDependencies.getCartCache(), CartListenerMiddlewareAdapterKt.getCartListenerMiddlewareAdapter(), goodsDependencies.getStampsRepository());
        QuantityDiscountMiddleware quantityDiscountMiddleware = new QuantityDiscountMiddleware();
        QuantityDiscountAlsoBuyMiddleware quantityDiscountAlsoBuyMiddleware = new QuantityDiscountAlsoBuyMiddleware();
        QuantityDiscountRelatedMiddleware quantityDiscountRelatedMiddleware = new QuantityDiscountRelatedMiddleware();
        GoodsOperationResultMiddleware goodsOperationResultMiddleware = new GoodsOperationResultMiddleware();
        ShowAvailableDiscountsAnalyticsMiddleware showAvailableDiscountsAnalyticsMiddleware = new ShowAvailableDiscountsAnalyticsMiddleware(goodsDependencies.getAnalytics());
        AvailableDiscountsNavigationMiddleware availableDiscountsNavigationMiddleware = new AvailableDiscountsNavigationMiddleware(goodsDependencies.getRouter());
        GetUserOrdersStatusMiddleware getUserOrdersStatusMiddleware = new GetUserOrdersStatusMiddleware(goodsDependencies.getCachedUserRepository(), goodsDependencies.getCachedRecentOrdersRepository());
        // Six SendVisibleItemsAnalyticsMiddleware instances follow, one per list section
        // (also-buy, also-buy listing, their Fd variants, related, related Fd); each wraps the
        // shared analytics in a section-specific adapter and logs through the same logger.
        SendVisibleItemsAnalyticsMiddleware sendVisibleAlsoBuyItemsMiddleware = new SendVisibleItemsAnalyticsMiddleware(new SendVisibleAlsoBuyItemsAnalyticsMiddlewareAdapter(goodsDependencies.getAnalytics()), goodsDependencies.getLogger());
        SendVisibleItemsAnalyticsMiddleware sendVisibleAlsoBuyListingItemsMiddleware = new SendVisibleItemsAnalyticsMiddleware(new SendVisibleAlsoBuyListingItemsAnalyticsMiddlewareAdapter(goodsDependencies.getAnalytics()), goodsDependencies.getLogger());
        SendVisibleItemsAnalyticsMiddleware sendVisibleAlsoBuyFdListingItemsMiddleware = new SendVisibleItemsAnalyticsMiddleware(new SendVisibleAlsoBuyFdListingItemsAnalyticsMiddlewareAdapter(goodsDependencies.getAnalytics()), goodsDependencies.getLogger());
        SendVisibleItemsAnalyticsMiddleware sendVisibleAlsoBuyFdItemsMiddleware = new SendVisibleItemsAnalyticsMiddleware(new SendVisibleAlsoBuyFdItemsAnalyticsMiddlewareAdapter(goodsDependencies.getAnalytics()), goodsDependencies.getLogger());
        SendVisibleItemsAnalyticsMiddleware sendVisibleRelatedItemsMiddleware = new SendVisibleItemsAnalyticsMiddleware(new SendVisibleRelatedItemsAnalyticsMiddlewareAdapter(goodsDependencies.getAnalytics()), goodsDependencies.getLogger());
        SendVisibleItemsAnalyticsMiddleware sendVisibleRelatedFdItemsMiddleware = new SendVisibleItemsAnalyticsMiddleware(new SendVisibleRelatedFdItemsAnalyticsMiddlewareAdapter(goodsDependencies.getAnalytics()), goodsDependencies.getLogger());
        // The adapter turns a boolean adult flag into a GoodsDetailsEffect.AdultChanged, so a
        // value read from the cached user repository comes back as a screen effect, for example
        // true becomes AdultChanged(true).
        AdultMiddleware adultMiddleware = new AdultMiddleware(goodsDependencies.getCachedUserRepository(), new AdultMiddlewareAdapter(isAdult -> new GoodsDetailsEffect.AdultChanged(isAdult)));
        AdultRequestMiddleware adultRequestMiddleware = new AdultRequestMiddleware(goodsDependencies.getRouter());
        SwipedToHiddenBottomSheetMiddleware swipedToHiddenBottomSheetMiddleware = new SwipedToHiddenBottomSheetMiddleware();
        TabBarNavigationMiddleware tabBarNavigationMiddleware = new TabBarNavigationMiddleware();
        BlockedForSaleMiddleware blockedForSaleMiddleware = new BlockedForSaleMiddleware(goodsDependencies.getRouter(), goodsDependencies.getCachedGoodsDetailsCarouselRepository());
        OpenCategoryGoodsMiddleware openCategoryGoodsMiddleware = new OpenCategoryGoodsMiddleware(goodsDependencies.getRouter());
        // Both this middleware and the delivery-change middleware below observe the addresses
        // service; the model's starting delivery type is read from the same service at the end of
        // get().
        ObserveSelectedPickupStoreMiddleware observeSelectedPickupStoreMiddleware = new ObserveSelectedPickupStoreMiddleware(goodsDependencies.getAddressesService());
        ObserveCartMiddleware observeCartMiddleware = new ObserveCartMiddleware(goodsDependencies.getCartCache());
        SubscriptionBannerMiddleware subscriptionBannerMiddleware = new SubscriptionBannerMiddleware(goodsDependencies.getSubscriptionStatusRuntime());
        // The only place the injected prices mapper is used.
        SubscriptionAnalyticsMiddleware subscriptionAnalyticsMiddleware = new SubscriptionAnalyticsMiddleware(goodsDependencies.getAnalytics(), arguments, pricesStateMapper);
        // OnDeliveryChangedWithLifecycleMiddleware is a listing middleware reused here; its
        // adapter gets the cart cache so a delivery change can be matched against cart contents.
        OnDeliveryChangedWithLifecycleMiddleware onDeliveryChangedMiddleware = new OnDeliveryChangedWithLifecycleMiddleware(goodsDependencies.getAddressesService(), new OnDeliveryChangedWithLifecycleMiddlewareAdapter(goodsDependencies.getCartCache()));
        OpenSelectStoreNavigationMiddleware openSelectStoreNavigationMiddleware = new OpenSelectStoreNavigationMiddleware(goodsDependencies.getRouter());
        GoodsSearchDetailNavigationMiddleware goodsSearchDetailNavigationMiddleware = new GoodsSearchDetailNavigationMiddleware(goodsDependencies.getRouter());
        ShopNavigationAnalyticsMiddleware shopNavigationAnalyticsMiddleware = new ShopNavigationAnalyticsMiddleware(arguments, goodsDependencies.getAnalytics());
        ShareAnalyticsMiddleware shareAnalyticsMiddleware = new ShareAnalyticsMiddleware(arguments, goodsDependencies.getAnalytics());
        // The navigation hint repository also decides the model's showNavigationHint flag below,
        // so this middleware and the model read the same repository.
        GoodsShowNavigationMiddleware goodsShowNavigationMiddleware = new GoodsShowNavigationMiddleware(goodsDependencies.getRouter(), goodsDependencies.getShowNavigationHintRepository(), arguments);
        PickupOnlyMiddleware pickupOnlyMiddleware = new PickupOnlyMiddleware(goodsDependencies.getRouter());
        DeliveryOnlyMiddleware deliveryOnlyMiddleware = new DeliveryOnlyMiddleware(goodsDependencies.getRouter());
        CustomQtyPressedMiddleware customQtyPressedMiddleware = new CustomQtyPressedMiddleware(goodsDependencies.getRouter());
        // Three CustomQuantityMiddleware instances follow for the main product, related goods and
        // also-buy goods, differing only by adapter. Adapter arguments are positional: click
        // filter, goods lookup, count lookup, effect builder, source provider, then three
        // state-to-string functions that here always return an empty string.
        CustomQuantityMiddleware customQuantityMiddleware = new CustomQuantityMiddleware(new CustomQuantityMiddlewareAdapter((Function1) new ClickFlowFilter(), new GoodsSelector(), new CountLookup(), params -> new GoodsDetailsEffect.ToCustomQtyBottomSheet(params), new ProductPageSourceProvider(), state -> "", state -> "", state -> ""));
        // For related goods the source function ignores the state and always returns
        // CustomQtySource.SIMILAR_PRODUCTS, unlike the main-product variant, which uses
        // ProductPageSourceProvider.
        CustomQuantityMiddleware customQuantityRelatedMiddleware = new CustomQuantityMiddleware(new CustomQuantityRelatedMiddlewareAdapter((Function1) CustomQuantityRelatedClickFilter.INSTANCE, new CustomQuantityRelatedMiddlewareAdapterExternalSyntheticLambda0(), new CustomQuantityRelatedMiddlewareAdapterExternalSyntheticLambda1(), new CustomQuantityRelatedMiddlewareAdapterExternalSyntheticLambda2(), state -> CustomQtySource.SIMILAR_PRODUCTS, state -> "", state -> "", state -> ""));
        // The also-buy variant supplies its own filter, lookups, params mapper and source
        // provider; the first argument is cast to the raw Function1 type, as in the two instances
        // above.
        CustomQuantityMiddleware customQuantityAlsoBuyMiddleware = new CustomQuantityMiddleware(new CustomQuantityAlsoBuyMiddlewareAdapter((Function1) new AlsoBuyClickFlowFilter(), new AlsoBuyGoodsLookup(), new AlsoBuyCountLookup(), new AlsoBuyParamsMapper(), new AlsoBuySourceProvider(), state -> "", state -> "", state -> ""));
        CustomQtyOnboardingMiddleware customQtyOnboardingMiddleware = new CustomQtyOnboardingMiddleware(goodsDependencies.getRouter(), goodsDependencies.getCustomQtyOnboardingRepository());
        TabBarMiddleware tabBarMiddleware = new TabBarMiddleware(goodsDependencies.getTabBarElevationManagementRepository(), goodsDependencies.getRouter());
        ReportCommentSnackbarMiddleware reportCommentSnackbarMiddleware = new ReportCommentSnackbarMiddleware(goodsDependencies.getReportCommentSnackbarRepository());
        SimilarButtonPressedMiddleware similarButtonPressedMiddleware = new SimilarButtonPressedMiddleware(goodsDependencies.getAnalytics());
        PlayBtnClickedMiddleware playBtnClickedMiddleware = new PlayBtnClickedMiddleware(goodsDependencies.getAnalytics());
        SizeChartClickedMiddleware sizeChartClickedMiddleware = new SizeChartClickedMiddleware(goodsDependencies.getAnalytics());
        // The adapter's predicate lets through only GoodsDetailsEffect.FetchReviewableItems
        // effects; the repository again comes from goodsDependencies rather than the
        // provider-resolved local.
        GetReviewableItemsMiddleware getReviewableItemsMiddleware = new GetReviewableItemsMiddleware(new GetReviewableItemsMiddlewareAdapter(effect -> effect instanceof GoodsDetailsEffect.FetchReviewableItems), goodsDependencies.getCachedReviewableItemsRepository(), goodsDependencies.getGoodsRepository(), goodsDependencies.getAuthStatusDataSource());
        SendViewedMediaMiddleware sendViewedMediaMiddleware = new SendViewedMediaMiddleware(goodsDependencies.getAnalytics());
        SendVisibleBadgesMiddleware sendVisibleBadgesMiddleware = new SendVisibleBadgesMiddleware(goodsDependencies.getAnalytics());
        // Router locals are fetched before their middlewares in this and the out-of-stock case, so
        // the getter order is router first, analytics second.
        Router fakeDoorRouter = goodsDependencies.getRouter();
        FakeDoorMiddleware fakeDoorMiddleware = new FakeDoorMiddleware(goodsDependencies.getAnalytics(), fakeDoorRouter);
        Router outOfStockRouter = goodsDependencies.getRouter();
        ToOutOfStockMiddleware toOutOfStockMiddleware = new ToOutOfStockMiddleware(goodsDependencies.getAnalytics(), outOfStockRouter);
        // The custom quantity data source reaches the middleware only through its adapter.
        CustomQuantityChangeMiddleware customQuantityChangeMiddleware = new CustomQuantityChangeMiddleware(new CustomQtyChangeMiddlewareAdapter(goodsDependencies.getCustomQtyDataSource()));
        BannerScrollObserverMiddleware bannerScrollObserverMiddleware = new BannerScrollObserverMiddleware();
        BannerShownAnalyticsMiddleware bannerShownAnalyticsMiddleware = new BannerShownAnalyticsMiddleware(goodsDependencies.getAnalytics());
        NavigationMiddleware navigationMiddleware = new NavigationMiddleware(goodsDependencies.getAnalytics(), goodsDependencies.getRouter(), goodsDependencies.getSubscriptionEntryOpener());
        QuantityDiscountLikeBottomSheetAnalyticsMiddleware quantityDiscountLikeBottomSheetAnalyticsMiddleware = new QuantityDiscountLikeBottomSheetAnalyticsMiddleware(goodsDependencies.getAnalytics());
        // First-page loading for the also-buy listing uses the goods mapper, cart cache, listing
        // repository and toggles; the next-page middleware below uses the same mapper type, cart
        // cache and listing repository but no toggles.
        GetFirstPageGoodsMiddleware getFirstPageGoodsMiddleware = new GetFirstPageGoodsMiddleware(new GetFirstPageGoodsMiddlewareAdapter(goodsDependencies.getGoodsMapper(), goodsDependencies.getCartCache(), goodsDependencies.getGoodsListingRepository(), goodsDependencies.getTogglesRepository()));
        // Kept in a local so the mapper is fetched before the cart cache, which is evaluated first
        // inside the adapter constructor.
        GoodsMapper nextPageGoodsMapper = goodsDependencies.getGoodsMapper();
        GetNextPageGoodsMiddleware getNextPageGoodsMiddleware = new GetNextPageGoodsMiddleware(new GetNextPageAlsoBuyGoodsMiddlewareAdapter(goodsDependencies.getCartCache(), nextPageGoodsMapper, goodsDependencies.getGoodsListingRepository()));
        // Arguments are positional: scroll-to-bottom check, loaded count with animation size,
        // total count, a state predicate that is always false, an effect-and-state predicate that
        // is always true, a FalseFlag, a predicate that reads isNextPageHasAlreadyBeenRequested
        // from the also-buy listing state, and the LoadingNextPage singleton effect.
        DecideGetNextPageAlsoBuyGoodsMiddlewareAdapter decideGetNextPageAdapter = new DecideGetNextPageAlsoBuyGoodsMiddlewareAdapter(new IsScrolledToBottom(), new GoodsWithAnimationSize(), new TotalCount(), state -> false, (effect, state) -> true, new FalseFlag(), (effect, state) -> state.getAlsoBuyListingState().isNextPageHasAlreadyBeenRequested(), GoodsDetailsEffect.AlsoBuyGoods.Listing.LoadingNextPage.INSTANCE);
        // Every middleware must implement Function2 to fit this array. Kotlin's toSet keeps array
        // order but drops elements that compare equal, so two middlewares equal by equals() would
        // collapse to one entry. The decide-next-page and change-mission middlewares are built
        // inline as the last two elements.
        Set middlewares = ArraysKt.toSet(new Function2[]{snackbarMiddleware, openTelemetryAnalyticsMiddleware, loadDetailsMiddleware, favoriteClickMiddleware,
                favoriteChangeListenerMiddleware, authMiddleware, goodsCommentsNavigationMiddleware, brandNavigationMiddleware, openReportCommentsDetailsMiddleware, openClickableBadgeMiddleware, certificatesMiddleware,
                loadRelatedMiddleware, relatedAnalyticsMiddleware, alsoBuyAnalyticsMiddleware, loadAlsoBuyGoodsMiddleware, relatedGoodsNavigationMiddleware, alsoBuyGoodsNavigationMiddleware, reloadMiddleware,
                multicardReloadMiddleware, multicardDoneMiddleware, multicardShownAnalyticsMiddleware, backMiddleware, goodsCreateCommentNavigationMiddleware, commentRateMiddleware, commentRatedMiddleware,
                startCurrentGoodsOperationMiddleware, commentAddedMiddleware, receiveStampsAvailableMiddleware, showScreenAnalyticsMiddleware, startGoodsOperationWithCheckStampsMiddleware, startAlsoBuyOperationWithQuantityCheckMiddleware, startRelatedOperationWithQuantityCheckMiddleware,
                startRelatedGoodsOperationMiddleware, startAlsoBuyGoodsOperationMiddleware, expandAnalyticsMiddleware, cartListenerMiddleware, quantityDiscountMiddleware, quantityDiscountAlsoBuyMiddleware, quantityDiscountRelatedMiddleware,
                goodsOperationResultMiddleware, showAvailableDiscountsAnalyticsMiddleware, availableDiscountsNavigationMiddleware, getUserOrdersStatusMiddleware, sendVisibleAlsoBuyItemsMiddleware, sendVisibleAlsoBuyListingItemsMiddleware, sendVisibleAlsoBuyFdListingItemsMiddleware,
                sendVisibleAlsoBuyFdItemsMiddleware, sendVisibleRelatedItemsMiddleware, sendVisibleRelatedFdItemsMiddleware, adultMiddleware, adultRequestMiddleware, swipedToHiddenBottomSheetMiddleware, tabBarNavigationMiddleware,
                blockedForSaleMiddleware, openCategoryGoodsMiddleware, observeSelectedPickupStoreMiddleware, observeCartMiddleware, subscriptionBannerMiddleware, subscriptionAnalyticsMiddleware, onDeliveryChangedMiddleware,
                openSelectStoreNavigationMiddleware, goodsSearchDetailNavigationMiddleware, shopNavigationAnalyticsMiddleware, shareAnalyticsMiddleware, goodsShowNavigationMiddleware, pickupOnlyMiddleware, deliveryOnlyMiddleware,
                customQtyPressedMiddleware, customQuantityMiddleware, customQuantityRelatedMiddleware, customQuantityAlsoBuyMiddleware, customQtyOnboardingMiddleware, tabBarMiddleware, reportCommentSnackbarMiddleware,
                similarButtonPressedMiddleware, playBtnClickedMiddleware, sizeChartClickedMiddleware, getReviewableItemsMiddleware, sendViewedMediaMiddleware, sendVisibleBadgesMiddleware, fakeDoorMiddleware,
                toOutOfStockMiddleware, customQuantityChangeMiddleware, bannerScrollObserverMiddleware, bannerShownAnalyticsMiddleware, navigationMiddleware, quantityDiscountLikeBottomSheetAnalyticsMiddleware, getFirstPageGoodsMiddleware,
                getNextPageGoodsMiddleware, new DecideGetNextPageGoodsMiddleware(decideGetNextPageAdapter), new ChangeMissionMiddleware()});
        // These values feed the model directly rather than any middleware; they are fetched after
        // the set is built.
        AppDispatchers dispatchers = goodsDependencies.getDispatchers();
        LentaLogger logger = goodsDependencies.getLogger();
        TogglesRepository togglesRepository = goodsDependencies.getTogglesRepository();
        // The cached delivery data may be null, as the check below handles.
        DeliveryModeData cachedDeliveryModeData = goodsDependencies.getAddressesService().getCachedDeliveryModeData();
        // Falls back to delivery when no receive method has been cached yet
        DeliveryType deliveryType;
        // The right side of || runs only when the cached data is non-null; it assigns getType() to
        // deliveryType and then tests it, so a null type also falls through. For example, null
        // data leaves deliveryType unassigned until the fallback below, and a non-null type skips
        // the fallback.
        if (cachedDeliveryModeData == null || (deliveryType = cachedDeliveryModeData.getType()) == null) {
            deliveryType = DeliveryType.delivery;
        }
        // Inverted once at build time: if the repository reports the hint as already shown, the
        // flag is false; later changes in the repository do not update this value.
        boolean showNavigationHint = !goodsDependencies.getShowNavigationHintRepository().isShown();
        BrandConfigProvider brandConfigProvider = goodsDependencies.getBrandConfigProvider();
        CartCache cartCache = goodsDependencies.getCartCache();
        // The model receives the middleware set plus dispatchers, logger, arguments, the resolved
        // delivery type, the hint flag, brand config, toggles and cart cache; the same arguments
        // and cart cache instances are also held by many of the middlewares.
        return new GoodsDetailsModel(middlewares, dispatchers, logger, arguments, deliveryType, showNavigationHint, brandConfigProvider, togglesRepository, cartCache);
    }
}
