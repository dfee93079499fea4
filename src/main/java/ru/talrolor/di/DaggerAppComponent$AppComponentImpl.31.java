package ru.talrolor.di;
import android.content.Context;
import com.lansatec.core.coroutine.AppDispatchers;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.CopiedPromocodeCache;
import com.torletor.platform.cart.LocalGoodsRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.analytics.CartItemAnalytics;
import com.torletor.platform.cart.android.MultiAddRepository;
import com.torletor.platform.catalog.analytics.CatalogAnalytics;
import com.torletor.platform.catalog.datasource.AnimatedSearchDataSource;
import com.torletor.platform.children.di.ChildrenNavigationModule_ProvideChildrenNavigatorFactory;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader;
import com.torletor.platform.cms.constructor.host.reload.CmsWidgetSpecificReloadPolicyEmitter;
import com.torletor.platform.cms.constructor.host.repository.CmsConstructorPaginationInteractor;
import com.torletor.platform.cms.constructor.widgets.combocarousel.android.di.CmsComboCarouselWidgetAppModule_ProvidesCmsComboCarouselWidgetApiFactory;
import com.torletor.platform.cms.constructor.widgets.combocarousel.android.di.CmsComboCarouselWidgetAppModule_ProvidesCmsComboCarouselWidgetDependenciesFactory;
import com.torletor.platform.cms.constructor.widgets.combocarousel.android.di.CmsComboCarouselWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.combogoods.android.di.CmsComboGoodsWidgetAppModule_ProvidesCmsComboGoodsWidgetApiFactory;
import com.torletor.platform.cms.constructor.widgets.combogoods.android.di.CmsComboGoodsWidgetAppModule_ProvidesCmsComboGoodsWidgetDependenciesFactory;
import com.torletor.platform.cms.constructor.widgets.combogoods.android.di.CmsComboGoodsWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.combogoods.android.di.CmsComboGoodsWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.coupons.android.di.CmsCouponsWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.coupons.android.di.CmsCouponsWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.favorite_categories.analytics.CmsFavoriteCategoriesWidgetAnalytics;
import com.torletor.platform.cms.constructor.widgets.favorite_categories.android.di.CmsFavoriteCategoriesWidgetAppModule_ProvidesCmsFavoriteCategoriesWidgetApiFactory;
import com.torletor.platform.cms.constructor.widgets.favorite_categories.android.di.CmsFavoriteCategoriesWidgetAppModule_ProvidesCmsFavoriteCategoriesWidgetDependenciesFactory;
import com.torletor.platform.cms.constructor.widgets.favorite_categories.android.di.CmsFavoriteCategoriesWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.promocode.analytics.CmsPromocodeWidgetAnalytics;
import com.torletor.platform.cms.constructor.widgets.promocode.android.di.CmsPromocodeWidgetAppModule_ProvidesCmsPromocodeWidgetApiFactory;
import com.torletor.platform.cms.constructor.widgets.promocode.android.di.CmsPromocodeWidgetAppModule_ProvidesCmsPromocodeWidgetDependenciesFactory;
import com.torletor.platform.cms.constructor.widgets.promocode.android.di.CmsPromocodeWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.promocode.android.di.CmsPromocodeWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.recipes.android.di.CmsRecipesWidgetAppModule_ProvidesCmsRecipesWidgetApiFactory;
import com.torletor.platform.cms.constructor.widgets.recipes.android.di.CmsRecipesWidgetAppModule_ProvidesCmsRecipesWidgetDependenciesFactory;
import com.torletor.platform.cms.constructor.widgets.recipes.android.di.CmsRecipesWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.recipes.android.di.CmsRecipesWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.search.android.di.CmsSearchWidgetAppModule_ProvidesCmsSearchWidgetApiFactory;
import com.torletor.platform.cms.constructor.widgets.search.android.di.CmsSearchWidgetAppModule_ProvidesCmsSearchWidgetDependenciesFactory;
import com.torletor.platform.cms.constructor.widgets.search.android.di.CmsSearchWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.search.android.di.CmsSearchWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.stories.android.di.CmsStoriesWidgetAppModule_ProvidesCmsStoriesWidgetApiFactory;
import com.torletor.platform.cms.constructor.widgets.stories.android.di.CmsStoriesWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.stories.android.di.CmsStoriesWidgetDependencies;
import com.torletor.platform.combo.ComboAnalytics;
import com.torletor.platform.loyalty.api.CategoriesSelectionResultRepository;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.orderdetails.di.OrderDetailsModule;
import com.torletor.platform.orderdetails.di.OrderDetailsModule_ProvidesIntoMapFactory;
import com.torletor.platform.orderdetails.di.OrderDetailsModule_ProvidesOrderDetailsApiFactory;
import com.torletor.platform.profile.repository.CompletionLoyaltyRegistrationRepository;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.android.AndroidInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;
import ru.talrolor.ui.rateapp.di.RateAppAgainShowPeriodRepositoryModule_ProvideRateAppAgainShowPeriodRepositoryFactory;
import ru.talrolor.ui.startpage.di.StartPageRepositoryModule_ProvideStartPageRepositoryFactory;
import ru.talrolor.ui.subscriptions.di.SubscriptionOfflinePricesModule_ProvideSubscriptionOfflinePricesSource$lentaonlineFactory;
import ru.talrolor.ui.subscriptions.di.SubscriptionsAnalyticsModule_ProvideMySubscriptionsAnalyticsFactory;

/**
 * Holds the object graph as provider fields. Building a factory only stores the providers it is
 * given; objects are created on get(). Non-final fields stay null until an initialization method
 * such as initialize39 assigns them.
 */
public final class DaggerAppComponent$AppComponentImpl implements AndroidInjector {
    public final Provider<Context> provideApplicationContextProvider;

    public Provider<CmsStoriesWidgetDependencies> providesCmsStoriesWidgetDependenciesProvider;

    public CmsStoriesWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider52;

    public RateAppAgainShowPeriodRepositoryModule_ProvideRateAppAgainShowPeriodRepositoryFactory
            providesIntoMapProvider55;

    public Provider<CmsRecipesWidgetDependencies> providesCmsRecipesWidgetDependenciesProvider;

    public CmsRecipesWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider50;

    public Provider<CmsComboGoodsWidgetDependencies> providesCmsComboGoodsWidgetDependenciesProvider;

    public OrderDetailsModule_ProvidesOrderDetailsApiFactory providesOrderDetailsApiProvider;

    public Provider<CmsFavoriteCategoriesWidgetAnalytics>
            provideCmsFavoriteCategoriesWidgetAnalyticsProvider;

    public Provider<CmsCouponsWidgetDependencies> providesCmsCouponWidgetDependenciesProvider;

    public Provider<CartRepository> provideCartRepository$cart_androidProvider;

    public Provider<LocalGoodsRepository> provideLocalGoodsRepositoryProvider;

    public Provider<CatalogAnalytics> provideCatalogAnalyticsProvider;

    public Provider<AnimatedSearchDataSource> provideAnimatedSearchDataSourceProvider;

    public Provider<CmsFavoriteCategoriesWidgetDependencies>
            providesCmsFavoriteCategoriesWidgetDependenciesProvider;

    public Provider<CmsConstructorWidgetsReader> provideCmsConstructorWidgetsReaderProvider;

    public Provider<CmsSearchWidgetDependencies> providesCmsSearchWidgetDependenciesProvider;

    public Provider<CategoriesSelectionResultRepository>
            provideCategoriesSelectionResultRepositoryProvider;

    public Provider<CmsWidgetSpecificReloadPolicyEmitter>
            bindCmsWidgetSpecificReloadPolicyEmitterProvider;

    /**
     * A DelegateFactory can be handed to other factories before its real provider exists. Its
     * delegate must be set before the first get(), or that call fails with an
     * IllegalStateException.
     */
    public final DelegateFactory provideCachedUserRepositoryProvider;

    public final Provider<CompletionLoyaltyRegistrationRepository>
            provideCompletionLoyaltyRegistrationRepositoryProvider;

    public final Provider<AddressesService> provideAddressesServiceProvider;

    public Provider<ComboAnalytics> provideComboAnalyticsProvider;

    public Provider<MultiAddRepository> provideMultiAddRepository$cart_androidProvider;

    public final Provider<CartCache> provideCartCacheProvider;

    public final Provider<CopiedPromocodeCache> provideCopiedPromocodeCacheProvider;

    public Provider<CartCleanedRepository> provideCartCleanedRepository$cart_androidProvider;

    public Provider<StampsRepository> provideStampsRepository$cart_androidProvider;

    public Provider<CmsComboCarouselWidgetDependencies>
            providesCmsComboCarouselWidgetDependenciesProvider;

    public Provider<GlobalSnackbarNotificator> provideGlobalSnackbarNotificatorProvider;

    public Provider<CmsPromocodeWidgetAnalytics> provideCmsPromocodeWidgetAnalyticsProvider;

    public final Provider<TogglesRepository> provideTogglesRepositoryProvider;

    public Provider<CmsPromocodeWidgetDependencies> providesCmsPromocodeWidgetDependenciesProvider;

    public SubscriptionsAnalyticsModule_ProvideMySubscriptionsAnalyticsFactory
            providesIntoMapProvider53;

    public CmsCouponsWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider49;

    public CmsSearchWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider51;

    public CmsComboGoodsWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider54;

    public CmsPromocodeWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider56;

    public OrderDetailsModule_ProvidesIntoMapFactory providesIntoMapProvider57;

    public Provider<CmsConstructorPaginationInteractor> providePaginationInteractorProvider;

    public final Provider<AppDispatchers> provideAppDispatchersProvider;

    /**
     * The widget dependency factories below capture this DelegateFactory at construction. Only a
     * get() on them needs its delegate to be set.
     */
    public final DelegateFactory provideLentaLoggerProvider;

    public final DelegateFactory provideCoreAnalyticsProvider;

    public final Provider<CartItemAnalytics> provideCartItemAnalyticsProvider;

    public final AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory provideAuthStatusRepositoryProvider;

    public final DelegateFactory provideRouterProvider;

    /**
     * Order matters here. Each factory copies the field values it receives when it is constructed,
     * so every field passed in must already be assigned. Otherwise a null reference is frozen into
     * the factory and only fails later, on get(). The stories dependencies, the coupons
     * dependencies and the order details api provider are read here but never assigned here, so
     * they must be set before this method runs.
     */
    public final void initialize39(OrderDetailsModule orderDetailsModuleParam) {
        // Wraps the coupons widget dependencies provider. Its only use is to feed the coupons
        // map-entry factory on the next line.
        StartPageRepositoryModule_ProvideStartPageRepositoryFactory
                couponsDependenciesProvider = new StartPageRepositoryModule_ProvideStartPageRepositoryFactory(
                        providesCmsCouponWidgetDependenciesProvider
                );

        this.providesIntoMapProvider49 =
                new CmsCouponsWidgetAppModule_ProvidesIntoMapFactory(couponsDependenciesProvider);

        // DoubleCheck caches the first result, so every recipes widget api built below shares one
        // dependencies instance. This must be assigned before recipesApiProvider is constructed,
        // which captures this field.
        this.providesCmsRecipesWidgetDependenciesProvider = DoubleCheck.provider(
                new CmsRecipesWidgetAppModule_ProvidesCmsRecipesWidgetDependenciesFactory(
                        provideRouterProvider,
                        provideLentaLoggerProvider,
                        provideAppDispatchersProvider,
                        provideCmsConstructorWidgetsReaderProvider
                )
        );

        // Not wrapped in DoubleCheck here. Any reuse of the api object comes from inside the
        // factory, not from this wiring.
        CmsRecipesWidgetAppModule_ProvidesCmsRecipesWidgetApiFactory recipesApiProvider =
                new CmsRecipesWidgetAppModule_ProvidesCmsRecipesWidgetApiFactory(providesCmsRecipesWidgetDependenciesProvider);

        this.providesIntoMapProvider50 =
                new CmsRecipesWidgetAppModule_ProvidesIntoMapFactory(recipesApiProvider);

        // Cached with DoubleCheck so the eleven collaborators are resolved once. Several of them
        // are DelegateFactory fields, so the first get() must come after their delegates are set.
        this.providesCmsSearchWidgetDependenciesProvider = DoubleCheck.provider(
                new CmsSearchWidgetAppModule_ProvidesCmsSearchWidgetDependenciesFactory(
                        provideRouterProvider,
                        provideAppDispatchersProvider,
                        provideLentaLoggerProvider,
                        provideCmsConstructorWidgetsReaderProvider,
                        provideTogglesRepositoryProvider,
                        provideCartRepository$cart_androidProvider,
                        provideLocalGoodsRepositoryProvider,
                        provideAuthStatusRepositoryProvider,
                        provideCatalogAnalyticsProvider,
                        provideAnimatedSearchDataSourceProvider,
                        provideAddressesServiceProvider
                )
        );

        // Reads the field assigned just above. Moving this line earlier would capture null.
        CmsSearchWidgetAppModule_ProvidesCmsSearchWidgetApiFactory searchApiProvider =
                new CmsSearchWidgetAppModule_ProvidesCmsSearchWidgetApiFactory(providesCmsSearchWidgetDependenciesProvider);

        this.providesIntoMapProvider51 =
                new CmsSearchWidgetAppModule_ProvidesIntoMapFactory(searchApiProvider);

        // providesCmsStoriesWidgetDependenciesProvider is not assigned in this method, so it has
        // to be set before this call.
        CmsStoriesWidgetAppModule_ProvidesCmsStoriesWidgetApiFactory storiesApiProvider =
                new CmsStoriesWidgetAppModule_ProvidesCmsStoriesWidgetApiFactory(providesCmsStoriesWidgetDependenciesProvider);

        this.providesIntoMapProvider52 =
                new CmsStoriesWidgetAppModule_ProvidesIntoMapFactory(storiesApiProvider);

        // Must come before the favorite-categories dependencies factory, which takes this field as
        // its last argument. DoubleCheck makes that dependencies object and any other reader share
        // one analytics instance.
        this.provideCmsFavoriteCategoriesWidgetAnalyticsProvider =
                DoubleCheck.provider(new SubscriptionOfflinePricesModule_ProvideSubscriptionOfflinePricesSource$lentaonlineFactory(provideCoreAnalyticsProvider));

        // Cached, so all ten inputs are fetched once, on the first get(), and reused afterwards.
        this.providesCmsFavoriteCategoriesWidgetDependenciesProvider =
                DoubleCheck.provider(new CmsFavoriteCategoriesWidgetAppModule_ProvidesCmsFavoriteCategoriesWidgetDependenciesFactory(
                        provideApplicationContextProvider,
                        provideRouterProvider,
                        provideAppDispatchersProvider,
                        provideLentaLoggerProvider,
                        provideCmsConstructorWidgetsReaderProvider,
                        provideAuthStatusRepositoryProvider,
                        provideCompletionLoyaltyRegistrationRepositoryProvider,
                        provideCategoriesSelectionResultRepositoryProvider,
                        bindCmsWidgetSpecificReloadPolicyEmitterProvider,
                        provideCmsFavoriteCategoriesWidgetAnalyticsProvider
                ));

        CmsFavoriteCategoriesWidgetAppModule_ProvidesCmsFavoriteCategoriesWidgetApiFactory favoriteCategoriesApiProvider =
                new CmsFavoriteCategoriesWidgetAppModule_ProvidesCmsFavoriteCategoriesWidgetApiFactory(providesCmsFavoriteCategoriesWidgetDependenciesProvider);

        // Stored as providesIntoMapProvider53 and built from the favorite-categories api provider.
        // Keep this pairing if the fields are renumbered.
        this.providesIntoMapProvider53 =
                new SubscriptionsAnalyticsModule_ProvideMySubscriptionsAnalyticsFactory(favoriteCategoriesApiProvider);

        // Assigned before comboGoodsApiProvider is built, because that factory reads this field at
        // construction.
        this.providesCmsComboGoodsWidgetDependenciesProvider =
                DoubleCheck.provider(new CmsComboGoodsWidgetAppModule_ProvidesCmsComboGoodsWidgetDependenciesFactory(
                        provideRouterProvider,
                        provideLentaLoggerProvider,
                        provideApplicationContextProvider,
                        provideAppDispatchersProvider,
                        provideCmsConstructorWidgetsReaderProvider
                ));

        CmsComboGoodsWidgetAppModule_ProvidesCmsComboGoodsWidgetApiFactory comboGoodsApiProvider =
                new CmsComboGoodsWidgetAppModule_ProvidesCmsComboGoodsWidgetApiFactory(providesCmsComboGoodsWidgetDependenciesProvider);

        this.providesIntoMapProvider54 =
                new CmsComboGoodsWidgetAppModule_ProvidesIntoMapFactory(comboGoodsApiProvider);

        // The largest dependency set in this method, sixteen inputs.
        // provideCachedUserRepositoryProvider, provideLentaLoggerProvider and
        // provideRouterProvider are DelegateFactory instances, so the cached value cannot be
        // created until their delegates are set.
        this.providesCmsComboCarouselWidgetDependenciesProvider = DoubleCheck.provider(
                new CmsComboCarouselWidgetAppModule_ProvidesCmsComboCarouselWidgetDependenciesFactory(
                        provideRouterProvider,
                        provideLentaLoggerProvider,
                        provideCachedUserRepositoryProvider,
                        provideApplicationContextProvider,
                        provideAppDispatchersProvider,
                        provideCmsConstructorWidgetsReaderProvider,
                        provideMultiAddRepository$cart_androidProvider,
                        providePaginationInteractorProvider,
                        provideCartCacheProvider,
                        provideCartRepository$cart_androidProvider,
                        provideCartCleanedRepository$cart_androidProvider,
                        provideStampsRepository$cart_androidProvider,
                        provideAddressesServiceProvider,
                        provideGlobalSnackbarNotificatorProvider,
                        provideComboAnalyticsProvider,
                        provideCartItemAnalyticsProvider
                )
        );

        CmsComboCarouselWidgetAppModule_ProvidesCmsComboCarouselWidgetApiFactory comboCarouselApiProvider =
                new CmsComboCarouselWidgetAppModule_ProvidesCmsComboCarouselWidgetApiFactory(providesCmsComboCarouselWidgetDependenciesProvider);

        // The second argument is passed through unchanged to the factory. It has to stay paired
        // with comboCarouselApiProvider as written.
        this.providesIntoMapProvider55 =
                new RateAppAgainShowPeriodRepositoryModule_ProvideRateAppAgainShowPeriodRepositoryFactory(comboCarouselApiProvider,
                1);

        // Must be assigned before the promocode dependencies factory below, which takes it as its
        // last argument. DoubleCheck means one analytics object is reused.
        this.provideCmsPromocodeWidgetAnalyticsProvider =
                DoubleCheck.provider(new ChildrenNavigationModule_ProvideChildrenNavigatorFactory(provideCoreAnalyticsProvider,
                1));

        // Uses provideCmsPromocodeWidgetAnalyticsProvider from the previous step. Swapping the two
        // assignments would freeze a stale or null reference into this factory.
        this.providesCmsPromocodeWidgetDependenciesProvider =
                DoubleCheck.provider(new CmsPromocodeWidgetAppModule_ProvidesCmsPromocodeWidgetDependenciesFactory(
                        provideApplicationContextProvider,
                        provideRouterProvider,
                        provideAppDispatchersProvider,
                        provideLentaLoggerProvider,
                        provideCmsConstructorWidgetsReaderProvider,
                        provideGlobalSnackbarNotificatorProvider,
                        provideCopiedPromocodeCacheProvider,
                        provideTogglesRepositoryProvider,
                        provideCmsPromocodeWidgetAnalyticsProvider
                ));

        // Reads the promocode dependencies field assigned just above.
        CmsPromocodeWidgetAppModule_ProvidesCmsPromocodeWidgetApiFactory promocodeApiProvider =
                new CmsPromocodeWidgetAppModule_ProvidesCmsPromocodeWidgetApiFactory(providesCmsPromocodeWidgetDependenciesProvider);

        this.providesIntoMapProvider56 =
                new CmsPromocodeWidgetAppModule_ProvidesIntoMapFactory(promocodeApiProvider);

        // Keeps the given module instance. It also captures providesOrderDetailsApiProvider, which
        // must already hold a factory when this method is called.
        this.providesIntoMapProvider57 =
                new OrderDetailsModule_ProvidesIntoMapFactory(orderDetailsModuleParam,
                        providesOrderDetailsApiProvider);
    }
}
