/*
 * Builds a MyChoiceViewModel on each get() call from one MyChoiceDependencies bundle and one
 * MyChoiceArguments value, each read from its stored provider. First, a ListingUser is built from
 * the adult flag of the cached user repository. That user and a delegate wrapping the dependencies
 * go to MyChoiceFactory, which creates the DefaultMyChoiceFeature. Next the method assembles a
 * local model factory from cart, stamps, navigation and analytics collaborators, two callbacks,
 * and a chain of view-state mappers, and hands all of them to the view model. A single
 * ListingErrorTextFormatter and a single preview mapper are shared among several of these objects.
 */
package com.torletor.platform.mychoice.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.kmp.listing.repository.ListingUser;
import com.torletor.kmp.mychoice.DefaultMyChoiceFeature;
import com.torletor.kmp.mychoice.MyChoiceFactory;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.NavigateSourceToCartRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.middleware.LastGoodCountChecker;
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker;
import com.torletor.platform.goods.CustomQtyOnboardingRepository;
import com.torletor.platform.goods.android.GoodsMapper;
import com.torletor.platform.goods.android.StampsTabsCreator;
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper;
import com.torletor.platform.goods.android.mapper.PricesStateMapper;
import com.torletor.platform.goods.android.mapper.StampsBottomSheetViewStateMapper;
import com.torletor.platform.goods.customquantity.CustomQtyDataSource;
import com.torletor.platform.listing.android.ListingErrorTextFormatter;
import com.torletor.platform.listing.android.ListingViewStateMapper;
import com.torletor.platform.main.analytics.MainAnalytics;
import com.torletor.platform.main.repository.TabBarElevationManagementRepository;
import com.torletor.platform.mychoice.MyChoiceArguments;
import com.torletor.platform.mychoice.MyChoiceViewModel;
import com.torletor.platform.mychoice.local.DefaultMyChoiceLocalModelFactory;
import com.torletor.platform.mychoice.viewstate.MyChoiceGoodsCardMapper;
import com.torletor.platform.mychoice.viewstate.MyChoiceStateToViewStateMapper;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * Dagger Factory whose get() builds a new view model, feature and mapper chain on every call;
 * nothing is kept between calls.
 */
public final class MyChoiceScreenModule_MyChoiceViewModelModule_ProvidesViewModelFactory implements Factory {
  /**
   * Holds the screen arguments; get() casts its value to MyChoiceArguments, so any other type
   * fails with ClassCastException.
   */
  public final InstanceFactory argumentsProvider;

  /**
   * Read once per get() call, after which every collaborator is fetched from the resulting
   * dependencies object.
   */
  public final Provider<MyChoiceDependencies> dependenciesProvider;

  /**
   * Only the two InstanceFactory values are stored, and the dependencies one is kept under the
   * typed Provider field.
   */
  public MyChoiceScreenModule_MyChoiceViewModelModule_ProvidesViewModelFactory(
      MyChoiceScreenModule.MyChoiceViewModelModule module, InstanceFactory dependenciesProvider,
      InstanceFactory argumentsProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public final Object get() {
    // Both providers are read up front, so every object built below shares the same dependencies
    // and arguments instances.
    MyChoiceDependencies dependencies = dependenciesProvider.get();
    MyChoiceArguments arguments = (MyChoiceArguments) argumentsProvider.get();
    Context context = dependencies.getContext();
    // This one formatter goes to the local model factory, the formatter callback and the listing
    // view-state mapper alike.
    ListingErrorTextFormatter formatter = new ListingErrorTextFormatter(context);
    // Fetched once and reused by both the listing view-state mapper and the goods card mapper.
    GoodsToVerticalProductPreviewMapper previewMapper = dependencies.getGoodsToVerticalProductPreviewMapperProvider()
        .get();
    dependencies.getCachedUserRepository().isNewUser();
    // ListingUser carries only the adult flag; the same user object feeds both the feature
    // dependencies and the user callback.
    boolean adult = dependencies.getCachedUserRepository().isAdult();
    ListingUser user = new ListingUser(adult);
    MyChoiceFactory myChoiceFactory = dependencies.getMyChoiceFactory();
    // The feature takes the kmp-side MyChoiceDependencies type rather than the platform one this
    // factory reads, so featureDelegate wraps the platform dependencies for it.
    MyChoiceScreenModule$MyChoiceViewModelModule$providesViewModel$feature$1 featureDelegate = new MyChoiceScreenModule$MyChoiceViewModelModule$providesViewModel$feature$1(dependencies);
    DefaultMyChoiceFeature feature = myChoiceFactory.create(new com.torletor.kmp.mychoice.MyChoiceDependencies(user,
        featureDelegate));
    AppDispatchers dispatchers = dependencies.getDispatchers();
    LentaLogger logger = dependencies.getLogger();
    Router router = dependencies.getRouter();
    MainAnalytics mainAnalytics = dependencies.getMainAnalytics();
    GlobalSnackbarNotificator globalSnackbar = dependencies.getGlobalSnackbar();
    CartCache cartCache = dependencies.getCartCache();
    CartRepository cartRepository = dependencies.getCartRepository();
    CartCleanedRepository cartCleanedRepository = dependencies.getCartCleanedRepository();
    NavigateSourceToCartRepository navigateSourceToCartRepository = dependencies.getNavigateSourceToCartRepository();
    StampsRepository stampsRepository = dependencies.getStampsRepository();
    LastGoodCountChecker lastGoodCountChecker = dependencies.getLastGoodCountChecker();
    ShouldShowGoodsToOrderChecker shouldShowGoodsToOrderChecker = dependencies.getShouldShowGoodsToOrderChecker();
    CustomQtyDataSource customQtyDataSource = dependencies.getCustomQtyDataSource();
    CustomQtyOnboardingRepository customQtyOnboardingRepository = dependencies.getCustomQtyOnboardingRepository();
    TabBarElevationManagementRepository tabBarElevationManagementRepository = dependencies.getTabBarElevationManagementRepository();
    // Bundles the arguments, formatter and every cart, stamps, custom quantity, navigation and tab
    // bar collaborator fetched above into one object passed to the view model.
    DefaultMyChoiceLocalModelFactory localModelFactory = new DefaultMyChoiceLocalModelFactory(arguments, dispatchers, logger,
        router, mainAnalytics, globalSnackbar, formatter, cartCache, cartRepository, cartCleanedRepository,
        navigateSourceToCartRepository, stampsRepository, lastGoodCountChecker, shouldShowGoodsToOrderChecker,
        customQtyDataSource, customQtyOnboardingRepository, tabBarElevationManagementRepository);
    // The two callbacks capture the dependencies together with the shared formatter or the shared
    // user, so the view model reaches them through these objects.
    MyChoiceScreenModule$MyChoiceViewModelModule$$ExternalSyntheticLambda0 formatterCallback = new MyChoiceScreenModule$MyChoiceViewModelModule$$ExternalSyntheticLambda0(dependencies,
        formatter);
    MyChoiceScreenModule$MyChoiceViewModelModule$$ExternalSyntheticLambda1 userCallback = new MyChoiceScreenModule$MyChoiceViewModelModule$$ExternalSyntheticLambda1(user,
        dependencies);
    GoodsMapper goodsMapper = dependencies.getGoodsMapper();
    CartCache viewModelCartCache = dependencies.getCartCache();
    Context listingContext = dependencies.getContext();
    TogglesRepository togglesRepository = dependencies.getTogglesRepository();
    CartCache listingCartCache = dependencies.getCartCache();
    BrandConfigProvider brandConfigProvider = dependencies.getBrandConfigProvider();
    // Gets its own getContext() and getCartCache() results, but reuses the formatter and preview
    // mapper shared with other objects above.
    ListingViewStateMapper listingViewStateMapper = new ListingViewStateMapper(listingContext, formatter, previewMapper, togglesRepository,
        listingCartCache, brandConfigProvider);
    MyChoiceGoodsCardMapper goodsCardMapper = new MyChoiceGoodsCardMapper(previewMapper, dependencies.getCartCache());
    Context viewStateContext = dependencies.getContext();
    Context pricesContext = dependencies.getContext();
    // Prices and stamps mappers form a chain: PricesStateMapper feeds StampsTabsCreator, which
    // feeds StampsBottomSheetViewStateMapper, which in turn feeds the screen's view-state mapper.
    PricesStateMapper pricesStateMapper = new PricesStateMapper(pricesContext);
    StampsTabsCreator stampsTabsCreator = new StampsTabsCreator(dependencies.getContext(), pricesStateMapper);
    TogglesRepository stampsTogglesRepository = dependencies.getTogglesRepository();
    StampsBottomSheetViewStateMapper stampsBottomSheetMapper = new StampsBottomSheetViewStateMapper(stampsTabsCreator, stampsTogglesRepository);
    // Combines the listing, goods card and stamps mappers into the single view-state mapper handed
    // to the view model.
    MyChoiceStateToViewStateMapper viewStateMapper = new MyChoiceStateToViewStateMapper(listingViewStateMapper, goodsCardMapper, viewStateContext, stampsBottomSheetMapper);
    return new MyChoiceViewModel(feature, arguments, localModelFactory, formatterCallback, userCallback, goodsMapper, viewModelCartCache, viewStateMapper);
  }
}
