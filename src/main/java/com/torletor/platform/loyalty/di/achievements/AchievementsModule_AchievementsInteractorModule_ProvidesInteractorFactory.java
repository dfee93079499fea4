/*
 * Builds the achievements screen model for Dagger. get() resolves the achievements data source,
 * the shared loyalty dependency bundle and the entry-point value. It wires these into a set of MVI
 * middlewares covering loading, category checks, navigation, onboarding, tab bar fading, delivery
 * changes and snackbars, then hands that set, with the dispatchers and logger, to a new
 * AchievementsModel. Every call creates new middleware instances and a new model, so two results
 * of this factory share no middleware.
 */
package com.torletor.platform.loyalty.di.achievements;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware;
import com.torletor.platform.loyalty.LoyaltyErrorTextFormatter;
import com.torletor.platform.loyalty.achievements.SnackbarTextBuilder;
import com.torletor.platform.loyalty.achievements.entity.WhereComeFromToAchievements;
import com.torletor.platform.loyalty.achievements.mvi.AchievementsModel;
import com.torletor.platform.loyalty.achievements.mvi.middleware.AchievementsSnackbarMiddleware;
import com.torletor.platform.loyalty.achievements.mvi.middleware.CheckSelectedCategoriesMiddleware;
import com.torletor.platform.loyalty.achievements.mvi.middleware.GetAchievementsMiddleware;
import com.torletor.platform.loyalty.achievements.mvi.middleware.NavigationMiddleware;
import com.torletor.platform.loyalty.achievements.mvi.middleware.ObserveLoyaltyProgramStatusForSubscriptionEntryMiddleware;
import com.torletor.platform.loyalty.achievements.mvi.middleware.OnDeliveryChangedWithLifecycleMiddlewareAdapter;
import com.torletor.platform.loyalty.achievements.mvi.middleware.onboarding.FadeTabBarMiddleware;
import com.torletor.platform.loyalty.achievements.mvi.middleware.onboarding.OnBoardActionMiddleware;
import com.torletor.platform.loyalty.achievements.mvi.middleware.onboarding.OnBoardShowMiddleware;
import com.torletor.platform.loyalty.datasources.AchievementsDataSource;
import com.torletor.platform.loyalty.di.DaggerLoyaltyComponent$LoyaltyComponentImpl;
import com.torletor.platform.loyalty.di.LoyaltyDependencies;
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.collections.builders.SetBuilder;

public final class AchievementsModule_AchievementsInteractorModule_ProvidesInteractorFactory implements Factory {
    public final Provider<AchievementsDataSource> achievementsDataSourceProvider;
    public final Provider<LoyaltyDependencies> loyaltyDependenciesProvider;
    /**
     * An InstanceFactory holds one fixed value, so every model this factory builds gets the same
     * entry point; the field is untyped and the value is only cast in get().
     */
    public final InstanceFactory screenNameProvider;

    public AchievementsModule_AchievementsInteractorModule_ProvidesInteractorFactory(
        DaggerLoyaltyComponent$LoyaltyComponentImpl.GetAchievementsDataSourceProvider achievementsDataSourceProvider,
        InstanceFactory loyaltyDependenciesProvider,
        InstanceFactory screenNameProvider
    ) {
        this.achievementsDataSourceProvider = achievementsDataSourceProvider;
        this.loyaltyDependenciesProvider = loyaltyDependenciesProvider;
        this.screenNameProvider = screenNameProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        AchievementsDataSource achievementsDataSource = this.achievementsDataSourceProvider.get();
        LoyaltyDependencies dependencies = this.loyaltyDependenciesProvider.get();
        // The cast throws ClassCastException if the bound instance is not a
        // WhereComeFromToAchievements.
        WhereComeFromToAchievements whereComeFrom = (WhereComeFromToAchievements) this.screenNameProvider.get();
        // Collected as a set, so an element equal to one already present is not added a second
        // time.
        SetBuilder middlewares = new SetBuilder<>();
        middlewares.add(new GetAchievementsMiddleware(achievementsDataSource));
        middlewares.add(new CheckSelectedCategoriesMiddleware());
        // Navigation takes four values from the bundle: the router, the toggles, the subscription
        // entry opener and its analytics.
        middlewares.add(new NavigationMiddleware(dependencies.getRouter(), dependencies.getTogglesRepository(),
                dependencies.getSubscriptionEntryOpener(), dependencies.getSubscriptionEntryAnalytics()));
        middlewares.add(new OnBoardShowMiddleware(dependencies.getAchievementsOnboardRepository()));
        middlewares.add(new FadeTabBarMiddleware(dependencies.getTabBarFadeManagementRepository()));
        middlewares.add(new OnBoardActionMiddleware());
        // The generic delivery-change middleware is given the addresses service and an
        // achievements-specific adapter.
        middlewares.add(new OnDeliveryChangedWithLifecycleMiddleware<>(dependencies.getAddressesService(),
                new OnDeliveryChangedWithLifecycleMiddlewareAdapter()));
        // Both text helpers take the Android context from the bundle, and a new pair is created on
        // every get().
        middlewares.add(new AchievementsSnackbarMiddleware(dependencies.getGlobalSnackbarNotificator(),
                new LoyaltyErrorTextFormatter(dependencies.getContext()),
                new SnackbarTextBuilder(dependencies.getContext())));
        // The subscription status middleware is only added when the runtime is available
        SubscriptionStatusRuntime subscriptionStatusRuntime = dependencies.getSubscriptionStatusRuntime();
        // A null runtime leaves the set one middleware shorter; the model is still built.
        if (subscriptionStatusRuntime != null) {
            middlewares.add(new ObserveLoyaltyProgramStatusForSubscriptionEntryMiddleware(subscriptionStatusRuntime));
        }
        // SetsKt.build finishes the builder and returns the set, after which the builder must not
        // be added to.
        Set builtMiddlewares = SetsKt.build(middlewares);
        AppDispatchers dispatchers = dependencies.getDispatchers();
        LentaLogger logger = dependencies.getLogger();
        // The entry-point value resolved at the start of get() is passed last to the model.
        return new AchievementsModel(builtMiddlewares, dispatchers, logger, whereComeFrom);
    }
}
