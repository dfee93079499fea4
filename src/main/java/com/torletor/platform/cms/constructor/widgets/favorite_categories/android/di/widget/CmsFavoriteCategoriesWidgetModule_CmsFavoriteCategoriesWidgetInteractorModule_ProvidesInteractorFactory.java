/*
 * Assembles the favorite-categories widget model from the widget id, the screen context and the
 * shared dependencies. Each get builds the updates, navigation and analytics middlewares, collects
 * them into a set, and passes that set with the dispatchers, the logger and the widget id to
 * CmsFavoriteCategoriesWidgetModel. Every call creates new objects; the subcomponent's DoubleCheck
 * wrapper is what limits this to one model per widget.
 */
package com.torletor.platform.cms.constructor.widgets.favorite_categories.android.di.widget;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext;
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId;
import com.torletor.platform.cms.constructor.host.reload.CmsWidgetSpecificReloadPolicyEmitter;
import com.torletor.platform.cms.constructor.widgets.favorite_categories.CmsFavoriteCategoriesWidgetModel;
import com.torletor.platform.cms.constructor.widgets.favorite_categories.analytics.CmsFavoriteCategoriesWidgetAnalytics;
import com.torletor.platform.cms.constructor.widgets.favorite_categories.android.di.CmsFavoriteCategoriesWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.favorite_categories.middleware.CmsFavoriteCategoriesAnalyticsMiddleware;
import com.torletor.platform.cms.constructor.widgets.favorite_categories.middleware.CmsFavoriteCategoriesNavigationMiddleware;
import com.torletor.platform.cms.constructor.widgets.favorite_categories.middleware.CmsFavoriteCategoriesWidgetUpdatesMiddleware;
import com.torletor.platform.loyalty.api.CategoriesSelectionResultRepository;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.profile.repository.CompletionLoyaltyRegistrationRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

public final class CmsFavoriteCategoriesWidgetModule_CmsFavoriteCategoriesWidgetInteractorModule_ProvidesInteractorFactory implements Factory {
    public final Provider<CmsFavoriteCategoriesWidgetDependencies> dependenciesProvider;
    public final InstanceFactory screenContextProvider;
    public final Provider<CmsWidgetInstanceId> widgetInstanceIdProvider;

    /**
     * All three inputs are InstanceFactory values, so get reads objects that were fixed when the
     * subcomponent was created.
     */
    public CmsFavoriteCategoriesWidgetModule_CmsFavoriteCategoriesWidgetInteractorModule_ProvidesInteractorFactory(InstanceFactory widgetInstanceIdProvider, InstanceFactory screenContextProvider, InstanceFactory dependenciesProvider) {
        this.widgetInstanceIdProvider = widgetInstanceIdProvider;
        this.screenContextProvider = screenContextProvider;
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // Each input is read once up front, so every middleware below shares the same widget id,
        // screen context and dependencies object.
        CmsWidgetInstanceId widgetInstanceId = this.widgetInstanceIdProvider.get();
        CmsScreenContext screenContext = (CmsScreenContext) this.screenContextProvider.get();
        CmsFavoriteCategoriesWidgetDependencies dependencies = this.dependenciesProvider.get();
        // The updates middleware is the only one given the widget instance id and the widgets
        // reader; its logger comes from the same getter the model uses below.
        CmsFavoriteCategoriesWidgetUpdatesMiddleware updatesMiddleware = new CmsFavoriteCategoriesWidgetUpdatesMiddleware(widgetInstanceId,
                dependencies.getCmsConstructorWidgetsReader(), dependencies.getLogger());
        Router router = dependencies.getRouter();
        AuthStatusDataSource authStatusDataSource = dependencies.getAuthStatusDataSource();
        CompletionLoyaltyRegistrationRepository completionLoyaltyRegistrationRepository = dependencies.getCompletionLoyaltyRegistrationRepository();
        CategoriesSelectionResultRepository categoriesSelectionResultRepository = dependencies.getCategoriesSelectionResultRepository();
        CmsWidgetSpecificReloadPolicyEmitter cmsWidgetSpecificReloadPolicyEmitter = dependencies.getCmsWidgetSpecificReloadPolicyEmitter();
        // The navigation middleware pairs the screen context with the router, auth status, loyalty
        // registration, category selection result and reload policy emitter fetched just above, in
        // its constructor's parameter order.
        CmsFavoriteCategoriesNavigationMiddleware navigationMiddleware = new CmsFavoriteCategoriesNavigationMiddleware(screenContext,
                router, authStatusDataSource, completionLoyaltyRegistrationRepository,
                categoriesSelectionResultRepository, cmsWidgetSpecificReloadPolicyEmitter);
        CmsFavoriteCategoriesWidgetAnalytics widgetAnalytics = dependencies.getWidgetAnalytics();
        // The auth status getter is called a second time here for the analytics middleware;
        // whether both calls yield one object depends on the dependencies implementation.
        AuthStatusDataSource analyticsAuthStatusDataSource = dependencies.getAuthStatusDataSource();
        // For an array of three, Kotlin's toSet builds a LinkedHashSet, so iteration follows
        // insertion order: updates, navigation, analytics.
        Set middlewares = ArraysKt.toSet(new Function2[]{updatesMiddleware, navigationMiddleware,
                new CmsFavoriteCategoriesAnalyticsMiddleware(analyticsAuthStatusDataSource, widgetAnalytics, screenContext)});
        AppDispatchers dispatchers = dependencies.getDispatchers();
        LentaLogger logger = dependencies.getLogger();
        // This model is the object the subcomponent stores under its interactor provider.
        return new CmsFavoriteCategoriesWidgetModel(middlewares, dispatchers, logger, widgetInstanceId);
    }
}
