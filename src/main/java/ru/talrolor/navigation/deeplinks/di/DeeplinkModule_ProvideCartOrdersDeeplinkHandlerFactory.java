/*
 * Wires the handler for cart and order deeplinks from six providers, ranging from a brand config
 * provider and a toggles repository through three cart repositories to the shared
 * DeeplinkRoutingSupport. All six are stored as given and resolved together on each get(). The
 * resolved values go to CartOrdersDeeplinkHandler in the same order as the constructor parameters,
 * and create offers the same construction as a static call.
 */
package ru.talrolor.navigation.deeplinks.di;

import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.cart.android.PaymentBindingAddRepository;
import com.torletor.platform.cart.repository.RepeatOrderDeeplinkRepository;
import com.torletor.platform.cart.repository.ShareCartDeeplinkRepository;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.deeplinks.DeeplinkRoutingSupport;
import ru.talrolor.navigation.deeplinks.handlers.CartOrdersDeeplinkHandler;

/**
 * Every handler built here gets its own fresh lookups of all six providers, so whether two
 * handlers share a repository depends only on how those providers are scoped.
 */
public final class DeeplinkModule_ProvideCartOrdersDeeplinkHandlerFactory implements Factory {
  public final Provider<BrandConfigProvider> brandConfigProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<PaymentBindingAddRepository> paymentBindingAddRepositoryProvider;

  public final Provider<ShareCartDeeplinkRepository> shareCartDeeplinkRepositoryProvider;

  public final Provider<RepeatOrderDeeplinkRepository> repeatOrderDeeplinkRepositoryProvider;

  /**
   * The same DeeplinkRoutingSupport type is also injected by the catalog and content handler
   * factories, so all three feature handlers depend on one routing helper type.
   */
  public final Provider<DeeplinkRoutingSupport> routingSupportProvider;

  public DeeplinkModule_ProvideCartOrdersDeeplinkHandlerFactory(DeeplinkModule module,
      Provider<BrandConfigProvider> brandConfigProvider,
      Provider<TogglesRepository> togglesRepositoryProvider,
      Provider<PaymentBindingAddRepository> paymentBindingAddRepositoryProvider,
      Provider<ShareCartDeeplinkRepository> shareCartDeeplinkRepositoryProvider,
      Provider<RepeatOrderDeeplinkRepository> repeatOrderDeeplinkRepositoryProvider,
      Provider<DeeplinkRoutingSupport> routingSupportProvider) {
    this.brandConfigProvider = brandConfigProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.paymentBindingAddRepositoryProvider = paymentBindingAddRepositoryProvider;
    this.shareCartDeeplinkRepositoryProvider = shareCartDeeplinkRepositoryProvider;
    this.repeatOrderDeeplinkRepositoryProvider = repeatOrderDeeplinkRepositoryProvider;
    this.routingSupportProvider = routingSupportProvider;
  }

  @Override
  public final Object get() {
    // All six values are resolved before the constructor runs. A failure in any provider leaves no
    // partly built handler, and the providers after it are never asked.
    BrandConfigProvider brandConfig = brandConfigProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    PaymentBindingAddRepository paymentBindingAddRepository = paymentBindingAddRepositoryProvider.get();
    ShareCartDeeplinkRepository shareCartDeeplinkRepository = shareCartDeeplinkRepositoryProvider.get();
    RepeatOrderDeeplinkRepository repeatOrderDeeplinkRepository = repeatOrderDeeplinkRepositoryProvider.get();
    DeeplinkRoutingSupport routingSupport = routingSupportProvider.get();
    // Argument order must match the CartOrdersDeeplinkHandler constructor. The three repositories
    // passed side by side have distinct types, so a swapped pair would fail to compile rather than
    // misroute.
    return new CartOrdersDeeplinkHandler(brandConfig, togglesRepository, paymentBindingAddRepository, shareCartDeeplinkRepository, repeatOrderDeeplinkRepository, routingSupport);
  }

  /**
   * Static counterpart of the constructor, taking the module followed by the six providers in
   * field order.
   */
  public static DeeplinkModule_ProvideCartOrdersDeeplinkHandlerFactory create(DeeplinkModule module, Provider<BrandConfigProvider> brandConfigProvider, Provider<TogglesRepository> togglesRepositoryProvider, Provider<PaymentBindingAddRepository> paymentBindingAddRepositoryProvider, Provider<ShareCartDeeplinkRepository> shareCartDeeplinkRepositoryProvider, Provider<RepeatOrderDeeplinkRepository> repeatOrderDeeplinkRepositoryProvider, Provider<DeeplinkRoutingSupport> routingSupportProvider) {
    return new DeeplinkModule_ProvideCartOrdersDeeplinkHandlerFactory(module, brandConfigProvider, togglesRepositoryProvider, paymentBindingAddRepositoryProvider, shareCartDeeplinkRepositoryProvider, repeatOrderDeeplinkRepositoryProvider, routingSupportProvider);
  }
}
