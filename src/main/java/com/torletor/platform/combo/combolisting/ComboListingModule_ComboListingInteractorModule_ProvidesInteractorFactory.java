/*
 * Dagger factory that assembles a new ComboListingModel on each get() call from the combo
 * dependencies, the screen arguments and a payload resolver. It builds four listing-specific
 * middlewares for payload resolving, page loading, navigation and analytics. It merges them with
 * the common combo-items middlewares and hands the combined set, the dispatchers and the logger to
 * the model. The common middlewares get the three state selectors and the wrap/unwrap effect pair,
 * which they use to read listing state and exchange effects with the listing.
 */
package com.torletor.platform.combo.combolisting;

import com.icemobile.lenta.prod.R;
import com.torletor.platform.cart.entity.analytics.AddRemoveSource;
import com.torletor.platform.combo.ComboDependencies;
import com.torletor.platform.combo.combolisting.mvi.ComboListingModel;
import com.torletor.platform.combo.combolisting.mvi.middleware.AnalyticsMiddleware;
import com.torletor.platform.combo.combolisting.mvi.middleware.ComboListingPayloadResolver;
import com.torletor.platform.combo.combolisting.mvi.middleware.LoadComboListingPageMiddleware;
import com.torletor.platform.combo.combolisting.mvi.middleware.NavigationMiddleware;
import com.torletor.platform.combo.combolisting.mvi.middleware.ResolvePayloadMiddleware;
import com.torletor.platform.combo.items.ComboItemsPageLoader;
import com.torletor.platform.combo.items.middleware.ComboItemsCommonMiddlewaresKt;
import com.torletor.platform.notify.GlobalSnackbarNotificator;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function2;

public final class ComboListingModule_ComboListingInteractorModule_ProvidesInteractorFactory implements Factory {
    public final Provider<ComboDependencies> dependenciesProvider;
    public final Provider<ComboListingArguments> argumentsProvider;
    public final Provider<ComboListingPayloadResolver> payloadResolverProvider;

    /**
     * Only stores the providers; nothing is resolved until get() runs, so each get() uses whatever
     * the providers return at that moment.
     */
    public ComboListingModule_ComboListingInteractorModule_ProvidesInteractorFactory(InstanceFactory dependenciesProvider, InstanceFactory argumentsProvider, Provider payloadResolverProvider) {
        this.dependenciesProvider = dependenciesProvider;
        this.argumentsProvider = argumentsProvider;
        this.payloadResolverProvider = payloadResolverProvider;
    }

    @Override
    public final Object get() {
        ComboDependencies comboDependencies = this.dependenciesProvider.get();
        ComboListingArguments comboListingArguments = this.argumentsProvider.get();
        ComboListingPayloadResolver comboListingPayloadResolver = this.payloadResolverProvider.get();
        // Converts common-middleware effects into listing effects; it goes to the common
        // middlewares together with the unwrapper below, so they receive both directions of the
        // conversion.
        ComboItemsEffectToSharedMapper function1 = new ComboItemsEffectToSharedMapper();
        SharedEffectUnwrapper function12 = new SharedEffectUnwrapper();
        // Uses the same ComboListingArguments instance that AnalyticsMiddleware receives below.
        ResolvePayloadMiddleware resolvePayloadMiddleware = new ResolvePayloadMiddleware(comboListingPayloadResolver, comboListingArguments);
        ComboItemsPageLoader comboItemsPageLoader = new ComboItemsPageLoader(comboDependencies.getGoodsRepository());
        GlobalSnackbarNotificator globalSnackbarNotificator = comboDependencies.getGlobalSnackbarNotificator();
        // The pagination error text is resolved once here from the dependency context's resources,
        // so the page-loading middleware gets a plain string rather than a context.
        String nextPageErrorText = comboDependencies.getContext().getString(R.string.lp_combo_items_pagination_error);
        LoadComboListingPageMiddleware loadComboListingPageMiddleware = new LoadComboListingPageMiddleware(comboItemsPageLoader, globalSnackbarNotificator, nextPageErrorText);
        NavigationMiddleware navigationMiddleware = new NavigationMiddleware(comboDependencies.getRouter());
        AnalyticsMiddleware analyticsMiddleware = new AnalyticsMiddleware(comboDependencies.getComboAnalytics(), comboListingArguments);
        // Kotlin's toSet keeps insertion order, so these four come first and SetsKt.plus appends
        // the common middlewares after them; an element already present is not added a second
        // time.
        Set middlewares = ArraysKt.toSet(new Function2[]{resolvePayloadMiddleware, loadComboListingPageMiddleware, navigationMiddleware, analyticsMiddleware});
        // AddRemoveSource.COMBO_LISTING marks this screen as the add/remove source for the common
        // middlewares, and the router goes both to them and to NavigationMiddleware.
        return new ComboListingModel(SetsKt.plus(middlewares, (Iterable) ComboItemsCommonMiddlewaresKt.createComboItemsCommonMiddlewares(comboDependencies.getRouter(), comboDependencies.getCartRepository(), comboDependencies.getCartCache(), comboDependencies.getCartCleanedRepository(), comboDependencies.getStampsRepository(), comboDependencies.getCachedUserRepository(), comboDependencies.getAddressesService(), AddRemoveSource.COMBO_LISTING, new ComboItemsSelector(), new ComboCarouselIdSelector(), new ComboCarouselNameSelector(), function1, function12)), comboDependencies.getDispatchers(), comboDependencies.getLogger());
    }
}
