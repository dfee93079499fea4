/*
 * Builds a SessionCleanupUseCaseImpl on demand from ten injected providers: account status
 * deletion, the session token, saved and selected addresses, user segments, four caches from the
 * cart package, and the addresses service. The constructor and the static create helper only store
 * the providers, and nothing is resolved until get() runs. Each get() call asks every provider for
 * its current value and passes the ten results to a new use-case instance. No use case is reused
 * across calls unless the caller keeps one.
 */
package com.torletor.platform.session.di;

import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CompletePurchaseLoggedCache;
import com.torletor.platform.cart.CopiedPromocodeCache;
import com.torletor.platform.cart.CourierEtaBannerShownCache;
import com.torletor.platform.netclient.SessionTokenDataSource;
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource;
import com.torletor.platform.receivemethod.datasource.UserSegmentsDataSource;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.session.usecase.SessionCleanupUseCaseImpl;
import com.torletor.platform.user.UserStatusDeleteRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.torletor.kmp.address.api.kmp.SelectedAddressDataSource;

import ru.talrolor.kmp.di.KmpAddressModule_ProvideSelectedAddressDataSourceFactory;

/**
 * Implements the raw Factory type, so get() is declared to return Object, and callers receive the
 * use case typed as Object.
 */
public final class CoreSessionModule_ProvideSessionCleanupUseCaseFactory implements Factory {
  /**
   * The provider fields are assigned once in the constructor and read on every get(), so they stay
   * unresolved until a use case is actually requested.
   */
  public final Provider<UserStatusDeleteRepository> userStatusDeleteRepositoryProvider;

  public final Provider<SessionTokenDataSource> sessionTokenDataSourceProvider;

  public final Provider<SavedAddressDataSource> savedAddressDataSourceProvider;

  public final Provider<SelectedAddressDataSource> selectedAddressDataSourceProvider;

  public final Provider<UserSegmentsDataSource> userSegmentsDataSourceProvider;

  public final Provider<CopiedPromocodeCache> copiedPromocodeCacheProvider;

  public final Provider<CourierEtaBannerShownCache> courierEtaBannerShownCacheProvider;

  public final Provider<CompletePurchaseLoggedCache> completePurchaseLoggedCacheProvider;

  public final Provider<CartCache> cartCacheProvider;

  public final Provider<AddressesService> addressesServiceProvider;

  /**
   * Here and in create, the purchase-logged cache provider comes before the cart cache provider.
   * The two Provider type arguments differ, so a swapped argument fails to compile instead of
   * wiring the wrong cache.
   */
  public CoreSessionModule_ProvideSessionCleanupUseCaseFactory(
      Provider<UserStatusDeleteRepository> userStatusDeleteRepositoryProvider,
      Provider<SessionTokenDataSource> sessionTokenDataSourceProvider,
      Provider<SavedAddressDataSource> savedAddressDataSourceProvider,
      Provider<SelectedAddressDataSource> selectedAddressDataSourceProvider,
      Provider<UserSegmentsDataSource> userSegmentsDataSourceProvider,
      Provider<CopiedPromocodeCache> copiedPromocodeCacheProvider,
      Provider<CourierEtaBannerShownCache> courierEtaBannerShownCacheProvider,
      Provider<CompletePurchaseLoggedCache> completePurchaseLoggedCacheProvider,
      Provider<CartCache> cartCacheProvider,
      Provider<AddressesService> addressesServiceProvider) {
    this.userStatusDeleteRepositoryProvider = userStatusDeleteRepositoryProvider;
    this.sessionTokenDataSourceProvider = sessionTokenDataSourceProvider;
    this.savedAddressDataSourceProvider = savedAddressDataSourceProvider;
    this.selectedAddressDataSourceProvider = selectedAddressDataSourceProvider;
    this.userSegmentsDataSourceProvider = userSegmentsDataSourceProvider;
    this.copiedPromocodeCacheProvider = copiedPromocodeCacheProvider;
    this.courierEtaBannerShownCacheProvider = courierEtaBannerShownCacheProvider;
    this.completePurchaseLoggedCacheProvider = completePurchaseLoggedCacheProvider;
    this.cartCacheProvider = cartCacheProvider;
    this.addressesServiceProvider = addressesServiceProvider;
  }

  @Override
  public Object get() {
    // Providers are resolved one after another in field order. If any get() throws, the exception
    // propagates and no use case is built. Whether a provider hands back a shared or a fresh
    // instance depends on how it was bound, not on this class.
    UserStatusDeleteRepository userStatusDeleteRepository = userStatusDeleteRepositoryProvider.get();
    SessionTokenDataSource sessionTokenDataSource = sessionTokenDataSourceProvider.get();
    SavedAddressDataSource savedAddressDataSource = savedAddressDataSourceProvider.get();
    SelectedAddressDataSource selectedAddressDataSource = selectedAddressDataSourceProvider.get();
    UserSegmentsDataSource userSegmentsDataSource = userSegmentsDataSourceProvider.get();
    CopiedPromocodeCache copiedPromocodeCache = copiedPromocodeCacheProvider.get();
    CourierEtaBannerShownCache courierEtaBannerShownCache = courierEtaBannerShownCacheProvider.get();
    CompletePurchaseLoggedCache completePurchaseLoggedCache = completePurchaseLoggedCacheProvider.get();
    CartCache cartCache = cartCacheProvider.get();
    AddressesService addressesService = addressesServiceProvider.get();
    // The use case takes the cart cache before the purchase-logged cache.
    return new SessionCleanupUseCaseImpl(userStatusDeleteRepository, sessionTokenDataSource, savedAddressDataSource, selectedAddressDataSource, userSegmentsDataSource, copiedPromocodeCache, courierEtaBannerShownCache, cartCache, completePurchaseLoggedCache, addressesService);
  }

  /**
   * Forwards all ten providers unchanged to the constructor, in the same order, without resolving
   * any of them.
   */
  public static CoreSessionModule_ProvideSessionCleanupUseCaseFactory create(Provider<UserStatusDeleteRepository> userStatusDeleteRepositoryProvider, Provider<SessionTokenDataSource> sessionTokenDataSourceProvider, Provider<SavedAddressDataSource> savedAddressDataSourceProvider, Provider<SelectedAddressDataSource> selectedAddressDataSourceProvider, Provider<UserSegmentsDataSource> userSegmentsDataSourceProvider, Provider<CopiedPromocodeCache> copiedPromocodeCacheProvider, Provider<CourierEtaBannerShownCache> courierEtaBannerShownCacheProvider, Provider<CompletePurchaseLoggedCache> completePurchaseLoggedCacheProvider, Provider<CartCache> cartCacheProvider, Provider<AddressesService> addressesServiceProvider) {
    return new CoreSessionModule_ProvideSessionCleanupUseCaseFactory(userStatusDeleteRepositoryProvider, sessionTokenDataSourceProvider, savedAddressDataSourceProvider, selectedAddressDataSourceProvider, userSegmentsDataSourceProvider, copiedPromocodeCacheProvider, courierEtaBannerShownCacheProvider, completePurchaseLoggedCacheProvider, cartCacheProvider, addressesServiceProvider);
  }
}
