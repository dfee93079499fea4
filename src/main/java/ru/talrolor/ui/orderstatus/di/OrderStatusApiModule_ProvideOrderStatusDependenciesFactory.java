/*
 * Assembles the order status feature's dependency bundle. get() resolves seven providers, uses the
 * cart dependencies' Android Context to open one private SharedPreferences file, builds three
 * onboarding repositories on that file, and hands everything to a new OrderStatusDependenciesImpl.
 * Nothing is cached, so each call yields a fresh bundle and fresh repository objects, though the
 * file they read and write is the same across calls.
 */
package ru.talrolor.ui.orderstatus.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.torletor.platform.cart.CompletePurchaseLoggedCache;
import com.torletor.platform.cart.CourierEtaBannerShownCache;
import com.torletor.platform.cart.CourierTimeTrackRepository;
import com.torletor.platform.cart.QrSkeletonHintCache;
import com.torletor.platform.cart.di.CartDependencies;
import com.torletor.platform.cms.constructor.repository.CmsConstructorRepository;
import com.torletor.platform.profile.analytics.ProfileAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.orderstatus.integration.OnBoardingWillBeSoonRepositoryRedesignImpl;
import ru.talrolor.ui.orderstatus.integration.OnboardEditingOrderStatusRepositoryRedesignImpl;
import ru.talrolor.ui.orderstatus.integration.OnboardingQrCodeRepositoryRedesignImpl;

public final class OrderStatusApiModule_ProvideOrderStatusDependenciesFactory implements Factory {
  /**
   * Cart dependencies serve twice: as a constructor argument for the bundle and as the source of
   * the Context that opens the preferences file.
   */
  public final Provider<CartDependencies> cartDependenciesProvider;

  public final Provider<ProfileAnalytics> profileAnalyticsProvider;

  public final Provider<CourierTimeTrackRepository> courierTimeTrackRepositoryProvider;

  public final Provider<CourierEtaBannerShownCache> courierEtaBannerShownCacheProvider;

  public final Provider<CompletePurchaseLoggedCache> completePurchaseLoggedCacheProvider;

  public final Provider<CmsConstructorRepository> cmsConstructorRepositoryProvider;

  public final Provider<QrSkeletonHintCache> qrSkeletonHintCacheProvider;

  /**
   * Only stores the providers; nothing is resolved until get(), so a provider that is not ready at
   * construction time causes no failure here.
   */
  public OrderStatusApiModule_ProvideOrderStatusDependenciesFactory(
      Provider<CartDependencies> cartDependenciesProvider,
      Provider<ProfileAnalytics> profileAnalyticsProvider,
      Provider<CourierTimeTrackRepository> courierTimeTrackRepositoryProvider,
      Provider<CourierEtaBannerShownCache> courierEtaBannerShownCacheProvider,
      Provider<CompletePurchaseLoggedCache> completePurchaseLoggedCacheProvider,
      Provider<CmsConstructorRepository> cmsConstructorRepositoryProvider,
      Provider<QrSkeletonHintCache> qrSkeletonHintCacheProvider) {
    this.cartDependenciesProvider = cartDependenciesProvider;
    this.profileAnalyticsProvider = profileAnalyticsProvider;
    this.courierTimeTrackRepositoryProvider = courierTimeTrackRepositoryProvider;
    this.courierEtaBannerShownCacheProvider = courierEtaBannerShownCacheProvider;
    this.completePurchaseLoggedCacheProvider = completePurchaseLoggedCacheProvider;
    this.cmsConstructorRepositoryProvider = cmsConstructorRepositoryProvider;
    this.qrSkeletonHintCacheProvider = qrSkeletonHintCacheProvider;
  }

  @Override
  public final Object get() {
    // Every provider is resolved on each call; if any one throws, the whole bundle is abandoned
    // before the preferences file is opened or any repository is created.
    CartDependencies cartDependencies = cartDependenciesProvider.get();
    ProfileAnalytics profileAnalytics = profileAnalyticsProvider.get();
    CourierTimeTrackRepository courierTimeTrackRepository = courierTimeTrackRepositoryProvider.get();
    CourierEtaBannerShownCache courierEtaBannerShownCache = courierEtaBannerShownCacheProvider.get();
    CompletePurchaseLoggedCache completePurchaseLoggedCache = completePurchaseLoggedCacheProvider.get();
    CmsConstructorRepository cmsConstructorRepository = cmsConstructorRepositoryProvider.get();
    QrSkeletonHintCache qrSkeletonHintCache = qrSkeletonHintCacheProvider.get();
    // All onboarding repositories share one preferences file
    SharedPreferences sharedPreferences = cartDependencies.getContext()
        .getSharedPreferences("order_status_onboarding_redesign_prefs", Context.MODE_PRIVATE);
    // The three repositories get the same file, so their keys must
    // stay distinct or one overwrites another's value. Changing the file name leaves every
    // previously stored value behind.
    OnboardEditingOrderStatusRepositoryRedesignImpl editingOrderStatusRepository = new OnboardEditingOrderStatusRepositoryRedesignImpl(sharedPreferences);
    // Android returns the same SharedPreferences instance for the same name within a process, so
    // these repositories and later get() calls all work on one in-memory view of the file, and
    // MODE_PRIVATE keeps it to this app.
    OnBoardingWillBeSoonRepositoryRedesignImpl willBeSoonRepository = new OnBoardingWillBeSoonRepositoryRedesignImpl(sharedPreferences);
    OnboardingQrCodeRepositoryRedesignImpl qrCodeRepository = new OnboardingQrCodeRepositoryRedesignImpl(sharedPreferences);
    // The argument order differs from the provider order above and must follow the parameter list
    // of OrderStatusDependenciesImpl.
    return new OrderStatusDependenciesImpl(cartDependencies,
        courierTimeTrackRepository, courierEtaBannerShownCache, qrSkeletonHintCache,
        completePurchaseLoggedCache, profileAnalytics, cmsConstructorRepository,
        editingOrderStatusRepository, willBeSoonRepository, qrCodeRepository);
  }
}
