/*
 * Gathers the eight feature deeplink handlers into one set. Each get() asks every handler provider
 * once, in field order, and returns the results as a set built by the Kotlin standard library. The
 * result matches the Set<DeeplinkFeatureHandler> type that
 * DeeplinkModule_ProvideDeeplinkHandlerFactory consumes. Adding a handler therefore means adding a
 * field, a constructor parameter, an assignment and an array entry here.
 */
package ru.talrolor.navigation.deeplinks.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.collections.ArraysKt;

import ru.talrolor.navigation.deeplinks.AuthorizedB2BDeeplinkHandler;
import ru.talrolor.navigation.deeplinks.DeeplinkFeatureHandler;
import ru.talrolor.navigation.deeplinks.handlers.CartOrdersDeeplinkHandler;
import ru.talrolor.navigation.deeplinks.handlers.CatalogDeeplinkHandler;
import ru.talrolor.navigation.deeplinks.handlers.ContentDeeplinkHandler;
import ru.talrolor.navigation.deeplinks.handlers.LentaPayDeeplinkHandler;
import ru.talrolor.navigation.deeplinks.handlers.LoyaltyDeeplinkHandler;
import ru.talrolor.navigation.deeplinks.handlers.ProfileDeeplinkHandler;
import ru.talrolor.navigation.deeplinks.handlers.WebRateDeeplinkHandler;

/**
 * The array's element type is DeeplinkFeatureHandler, so every handler type held here must
 * implement that interface for the array literal in get() to compile.
 */
public final class DeeplinkModule_ProvideDeeplinkFeatureHandlersFactory implements Factory {
  public final Provider<AuthorizedB2BDeeplinkHandler> authorizedB2BDeeplinkHandlerProvider;

  public final Provider<LentaPayDeeplinkHandler> lentaPayDeeplinkHandlerProvider;

  public final Provider<CartOrdersDeeplinkHandler> cartOrdersDeeplinkHandlerProvider;

  public final Provider<ProfileDeeplinkHandler> profileDeeplinkHandlerProvider;

  public final Provider<CatalogDeeplinkHandler> catalogDeeplinkHandlerProvider;

  public final Provider<LoyaltyDeeplinkHandler> loyaltyDeeplinkHandlerProvider;

  public final Provider<ContentDeeplinkHandler> contentDeeplinkHandlerProvider;

  public final Provider<WebRateDeeplinkHandler> webRateDeeplinkHandlerProvider;

  /**
   * Parameter order here only decides which field each provider lands in. The iteration order of
   * the returned set is decided by the array literal in get().
   */
  public DeeplinkModule_ProvideDeeplinkFeatureHandlersFactory(DeeplinkModule module,
      Provider<AuthorizedB2BDeeplinkHandler> authorizedB2BDeeplinkHandlerProvider,
      Provider<LentaPayDeeplinkHandler> lentaPayDeeplinkHandlerProvider,
      Provider<CartOrdersDeeplinkHandler> cartOrdersDeeplinkHandlerProvider,
      Provider<ProfileDeeplinkHandler> profileDeeplinkHandlerProvider,
      Provider<CatalogDeeplinkHandler> catalogDeeplinkHandlerProvider,
      Provider<LoyaltyDeeplinkHandler> loyaltyDeeplinkHandlerProvider,
      Provider<ContentDeeplinkHandler> contentDeeplinkHandlerProvider,
      Provider<WebRateDeeplinkHandler> webRateDeeplinkHandlerProvider) {
    this.authorizedB2BDeeplinkHandlerProvider = authorizedB2BDeeplinkHandlerProvider;
    this.lentaPayDeeplinkHandlerProvider = lentaPayDeeplinkHandlerProvider;
    this.cartOrdersDeeplinkHandlerProvider = cartOrdersDeeplinkHandlerProvider;
    this.profileDeeplinkHandlerProvider = profileDeeplinkHandlerProvider;
    this.catalogDeeplinkHandlerProvider = catalogDeeplinkHandlerProvider;
    this.loyaltyDeeplinkHandlerProvider = loyaltyDeeplinkHandlerProvider;
    this.contentDeeplinkHandlerProvider = contentDeeplinkHandlerProvider;
    this.webRateDeeplinkHandlerProvider = webRateDeeplinkHandlerProvider;
  }

  @Override
  public final Object get() {
    // Handlers are resolved one by one before the set is built. If any provider throws, no set is
    // returned.
    AuthorizedB2BDeeplinkHandler authorizedB2BDeeplinkHandler = authorizedB2BDeeplinkHandlerProvider.get();
    LentaPayDeeplinkHandler lentaPayDeeplinkHandler = lentaPayDeeplinkHandlerProvider.get();
    CartOrdersDeeplinkHandler cartOrdersDeeplinkHandler = cartOrdersDeeplinkHandlerProvider.get();
    ProfileDeeplinkHandler profileDeeplinkHandler = profileDeeplinkHandlerProvider.get();
    CatalogDeeplinkHandler catalogDeeplinkHandler = catalogDeeplinkHandlerProvider.get();
    LoyaltyDeeplinkHandler loyaltyDeeplinkHandler = loyaltyDeeplinkHandlerProvider.get();
    ContentDeeplinkHandler contentDeeplinkHandler = contentDeeplinkHandlerProvider.get();
    WebRateDeeplinkHandler webRateDeeplinkHandler = webRateDeeplinkHandlerProvider.get();
    // For more than one element, ArraysKt.toSet copies the array into a LinkedHashSet, so
    // iteration follows array order: the authorized B2B handler comes first and the web rate
    // handler last. Equal elements collapse, so if two providers returned the same handler
    // instance, the set would hold seven entries instead of eight.
    return ArraysKt.toSet(new DeeplinkFeatureHandler[]{authorizedB2BDeeplinkHandler, lentaPayDeeplinkHandler,
        cartOrdersDeeplinkHandler, profileDeeplinkHandler, catalogDeeplinkHandler, loyaltyDeeplinkHandler,
        contentDeeplinkHandler, webRateDeeplinkHandler});
  }
}
