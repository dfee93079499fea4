/*
 * Assembles the promocode screen's AvailableDiscountsModel. It pulls repositories, analytics, the
 * logger, the router, the context and feature toggles from AvailableDiscountsDependencies and
 * wraps them in eight middlewares. It then passes the middleware set, along with dispatchers,
 * screen arguments and toggle values, to the model. The cart error formatter comes from the
 * formatter factory and is used only by the snackbar middleware. A ClipboardManager must be
 * available from the context, or get throws IllegalStateException instead of returning a model.
 */
package com.torletor.platform.availableDiscounts.di.promocode;

import android.content.ClipboardManager;


import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.available.discounts.promocode.mvi.AvailableDiscountsModel;
import com.torletor.platform.available.discounts.promocode.mvi.middleware.ActivatePromocodeMiddleware;
import com.torletor.platform.available.discounts.promocode.mvi.middleware.AnalyticsMiddleware;
import com.torletor.platform.available.discounts.promocode.mvi.middleware.AuthStatusMiddleware;
import com.torletor.platform.available.discounts.promocode.mvi.middleware.AvailableDiscountsSnackbarMiddleware;
import com.torletor.platform.available.discounts.promocode.mvi.middleware.CheckPromocodeStatusMiddleware;
import com.torletor.platform.available.discounts.promocode.mvi.middleware.CopyPromocodeMiddleware;
import com.torletor.platform.available.discounts.promocode.mvi.middleware.DeactivatePromocodeMiddleware;
import com.torletor.platform.available.discounts.promocode.mvi.middleware.NavigationMiddleware;
import com.torletor.platform.availableDiscounts.AvailableDiscountsAnalytics;
import com.torletor.platform.availableDiscounts.AvailableDiscountsArguments;
import com.torletor.platform.availableDiscounts.di.AvailableDiscountsDependencies;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartLookupRepository;
import com.torletor.platform.cart.android.CartErrorTextFormatter;
import com.torletor.platform.cart.android.CartPromocodeRepository;
import com.torletor.platform.entity.toggles.NewPromoOverrideData;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

public final class AvailableDiscountsPromocodeModule_AvailableDiscountsInteractorModule_ProvidesInteractorFactory implements Factory {
  /**
   * Holds the screen's AvailableDiscountsArguments; get casts its value because InstanceFactory
   * returns a plain Object here.
   */
  public final InstanceFactory argumentsProvider;

  public final Provider<AvailableDiscountsDependencies> dependenciesProvider;

  /**
   * Typed as the concrete formatter factory, so each model build gets its formatter from that
   * factory's get, which makes a new instance on every call.
   */
  public final AvailableDiscountsPromocodeModule_AvailableDiscountsInteractorModule_ProvidesCartErrorTextFormatterFactory cartErrorTextFormatterProvider;

  public AvailableDiscountsPromocodeModule_AvailableDiscountsInteractorModule_ProvidesInteractorFactory(
      AvailableDiscountsPromocodeModule.AvailableDiscountsInteractorModule module,
      InstanceFactory argumentsProvider,
      InstanceFactory dependenciesProvider,
      AvailableDiscountsPromocodeModule_AvailableDiscountsInteractorModule_ProvidesCartErrorTextFormatterFactory cartErrorTextFormatterProvider) {
    this.argumentsProvider = argumentsProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.cartErrorTextFormatterProvider = cartErrorTextFormatterProvider;
  }

  @Override
  public final Object get() {
    // Arguments and dependencies are resolved once at the top, so every middleware and the model
    // below share the same dependencies object from this call.
    AvailableDiscountsArguments arguments = (AvailableDiscountsArguments) argumentsProvider.get();
    AvailableDiscountsDependencies dependencies = dependenciesProvider.get();
    CartErrorTextFormatter cartErrorTextFormatter = (CartErrorTextFormatter) cartErrorTextFormatterProvider.get();
    // The status-check middleware combines cart lookup, available discounts, user and address
    // data, so it needs four repositories and services.
    CheckPromocodeStatusMiddleware checkPromocodeStatusMiddleware = new CheckPromocodeStatusMiddleware(
        dependencies.getCartLookupRepository(), dependencies.getAvailableDiscountsRepository(),
        dependencies.getUserRepository(), dependencies.getAddressesService());
    AuthStatusMiddleware authStatusMiddleware = new AuthStatusMiddleware(dependencies.getAuthStatusDataSource());
    CartPromocodeRepository cartPromocodeRepository = dependencies.getCartPromocodeRepository();
    CartLookupRepository cartLookupRepository = dependencies.getCartLookupRepository();
    LentaLogger logger = dependencies.getLogger();
    AvailableDiscountsAnalytics availableDiscountsAnalytics = dependencies.getAvailableDiscountsAnalytics();
    CartCache cartCache = dependencies.getCartCache();
    AddressesService addressesService = dependencies.getAddressesService();
    CachedUserRepository cachedUserRepository = dependencies.getCachedUserRepository();
    // The activate middleware takes the most collaborators, so they are read into locals first;
    // the cart lookup repository is fetched again here rather than reused from the status-check
    // call above.
    ActivatePromocodeMiddleware activatePromocodeMiddleware = new ActivatePromocodeMiddleware(cartPromocodeRepository,
        cartLookupRepository, availableDiscountsAnalytics, logger, cartCache, addressesService,
        cachedUserRepository);
    DeactivatePromocodeMiddleware deactivatePromocodeMiddleware = new DeactivatePromocodeMiddleware(
        dependencies.getCartPromocodeRepository(), dependencies.getLogger());
    NavigationMiddleware navigationMiddleware = new NavigationMiddleware(dependencies.getRouter(),
        dependencies.getActionPreviewUTMRepository());
    AnalyticsMiddleware analyticsMiddleware = new AnalyticsMiddleware(dependencies.getAvailableDiscountsAnalytics());
    // The snackbar middleware is the only consumer of the cart error formatter, and it also gets
    // the context and the global snackbar.
    AvailableDiscountsSnackbarMiddleware snackbarMiddleware = new AvailableDiscountsSnackbarMiddleware(
        dependencies.getContext(), dependencies.getGlobalSnackbar(), cartErrorTextFormatter);
    // The lookup goes through getSystemService(Class), so the result is null when the context
    // offers no ClipboardManager. Every middleware above is already built by then, even on the
    // failing path.
    Object systemService = dependencies.getContext().getSystemService(ClipboardManager.class);
    // Only the non-null branch returns; a missing clipboard falls through to the exception below.
    if (systemService != null) {
      ClipboardManager clipboardManager = (ClipboardManager) systemService;
      // ArraysKt.toSet turns the eight Function2 middlewares into a Set that keeps array order;
      // entries that are equal by equals would collapse into one.
      Set middlewares = ArraysKt.toSet(new Function2[]{checkPromocodeStatusMiddleware,
          authStatusMiddleware, activatePromocodeMiddleware, deactivatePromocodeMiddleware,
          navigationMiddleware, analyticsMiddleware, snackbarMiddleware,
          new CopyPromocodeMiddleware(clipboardManager)});
      AppDispatchers dispatchers = dependencies.getDispatchers();
      LentaLogger modelLogger = dependencies.getLogger();
      // Toggle values are read once, at model construction. The two booleans are copied, so this
      // model keeps the values seen during this get call.
      List<NewPromoOverrideData> newPromoV3Override = dependencies.getTogglesRepository().newPromoV3Override();
      List<NewPromoOverrideData> newPromoV4Override = dependencies.getTogglesRepository().newPromoV4Override();
      boolean expNewPromoNetwork = dependencies.getTogglesRepository().expNewPromoNetwork();
      NewPromoOverrideData newPromoNetwork = dependencies.getTogglesRepository().newPromoNetwork();
      // expNewOfferNewUserV1 is reduced to its isEnabled flag before it reaches the model.
      boolean newOfferNewUserEnabled = dependencies.getTogglesRepository().expNewOfferNewUserV1().isEnabled();
      // Argument order matches the model's constructor: middlewares, dispatchers, logger,
      // arguments, then the five toggle values.
      return new AvailableDiscountsModel(middlewares, dispatchers, modelLogger, arguments, newPromoV3Override,
          newPromoV4Override, expNewPromoNetwork, newPromoNetwork, newOfferNewUserEnabled);
    }
    // The clipboard service is mandatory for copying promocodes
    throw new IllegalStateException("ClipboardManager is required");
  }
}
