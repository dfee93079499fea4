/*
 * Builds the host model from five middlewares made out of one CmsHostDependencies object: reload,
 * triggers, load, unknown widgets and visibility. Each middleware is built from getters on the
 * dependencies. They are then put into a mutable set and passed to CmsConstructorHostModel
 * together with the dispatchers and logger. Every get call reads the getters again and builds new
 * middlewares and a new model. The sub-component wraps this factory in DoubleCheck, so each
 * sub-component makes one model.
 */
package com.torletor.platform.cms.constructor.host.android.di.widget;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cms.constructor.core.models.page.CmsReloadPolicy;
import com.torletor.platform.cms.constructor.core.models.routes.CmsWidgetEnsureRouteFactory;
import com.torletor.platform.cms.constructor.core.repository.CmsConstructorCoordinator;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorPageWidgetsIndex;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorStructureStore;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsStore;
import com.torletor.platform.cms.constructor.entity.WidgetType;
import com.torletor.platform.cms.constructor.host.CmsConstructorHostLoadMiddleware;
import com.torletor.platform.cms.constructor.host.CmsConstructorHostModel;
import com.torletor.platform.cms.constructor.host.CmsConstructorHostReloadMiddleware;
import com.torletor.platform.cms.constructor.host.CmsConstructorHostVisibilityMiddleware;
import com.torletor.platform.cms.constructor.host.CmsHostTriggersMiddleware;
import com.torletor.platform.cms.constructor.host.CmsHostUnknownWidgetsMiddleware;
import com.torletor.platform.cms.constructor.host.android.di.CmsHostDependencies;
import com.torletor.platform.cms.constructor.host.reload.CmsReloadPolicyPluginResolver;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.SharedFlow;

public final class CmsHostWidgetModule_CmsHostInteractorModule_ProvidesInteractorFactory implements Factory {
    public final Provider<CmsHostDependencies> dependenciesProvider;

    public CmsHostWidgetModule_CmsHostInteractorModule_ProvidesInteractorFactory(InstanceFactory provider) {
        this.dependenciesProvider = provider;
    }

    @Override
    public Object get() {
        CmsHostDependencies dependencies = this.dependenciesProvider.get();
        CmsConstructorCoordinator coordinator = dependencies.getCmsConstructorCoordinator();
        CmsConstructorPageWidgetsIndex pageWidgetsIndex = dependencies.getCmsConstructorPageWidgetsIndex();
        CmsConstructorStructureStore structureStore = dependencies.getCmsConstructorStructureStore();
        CmsConstructorWidgetsStore widgetsStore = dependencies.getCmsConstructorWidgetsStore();
        CmsReloadPolicyPluginResolver customReloadPolicyPluginResolver = dependencies.getCustomReloadPolicyPluginResolver();
        // The reload middleware takes the coordinator, page widgets index, both stores and the
        // custom reload policy resolver.
        CmsConstructorHostReloadMiddleware reloadMiddleware = new CmsConstructorHostReloadMiddleware(coordinator, pageWidgetsIndex, structureStore, widgetsStore, customReloadPolicyPluginResolver);
        SharedFlow<CmsReloadPolicy.Auto> autoReloadPolicies = dependencies.getCmsConstructorAutoReloadPolicies();
        SharedFlow<CmsReloadPolicy.Custom> widgetSpecificReloadPolicies = dependencies.getCmsConstructorWidgetSpecificReloadPolicies();
        // The triggers middleware is fed by two shared flows: the automatic reload policies and
        // the widget-specific custom ones.
        CmsHostTriggersMiddleware triggersMiddleware = new CmsHostTriggersMiddleware(autoReloadPolicies, widgetSpecificReloadPolicies);
        // The getters are called again here instead of reusing the locals above, so these match
        // the earlier objects only if the dependencies return the same ones each time.
        CmsConstructorHostLoadMiddleware loadMiddleware = new CmsConstructorHostLoadMiddleware(dependencies.getCmsConstructorCoordinator(), dependencies.getCmsConstructorStructureStore(), dependencies.getCmsConstructorWidgetsStore());
        // Known types come only from the keys of getEntrypoints; keys of getLazyEntrypoints are
        // not in this set.
        Set<WidgetType> knownWidgetTypes = dependencies.getEntrypoints().keySet();
        LentaLogger logger = dependencies.getLogger();
        CmsHostUnknownWidgetsMiddleware unknownWidgetsMiddleware = new CmsHostUnknownWidgetsMiddleware(knownWidgetTypes, logger);
        CmsConstructorCoordinator visibilityCoordinator = dependencies.getCmsConstructorCoordinator();
        CmsConstructorWidgetsStore visibilityWidgetsStore = dependencies.getCmsConstructorWidgetsStore();
        Map<WidgetType, CmsWidgetEnsureRouteFactory> ensureRouteFactories = dependencies.getEnsureRouteFactories();
        AppDispatchers visibilityDispatchers = dependencies.getDispatchers();
        LentaLogger visibilityLogger = dependencies.getLogger();
        // mutableSetOf builds a LinkedHashSet, so iteration keeps the listed order: reload,
        // triggers, load, unknown widgets, visibility. Whether the model depends on that order is
        // up to CmsConstructorHostModel. Each middleware is held as a Kotlin Function2.
        Set middlewares = SetsKt.mutableSetOf(new Function2[]{reloadMiddleware, triggersMiddleware, loadMiddleware, unknownWidgetsMiddleware, new CmsConstructorHostVisibilityMiddleware(visibilityCoordinator, visibilityWidgetsStore, ensureRouteFactories, visibilityDispatchers, visibilityLogger)});
        AppDispatchers dispatchers = dependencies.getDispatchers();
        LentaLogger modelLogger = dependencies.getLogger();
        // The model gets the set as built; the dispatchers and logger are fetched once more from
        // the dependencies.
        return new CmsConstructorHostModel(middlewares, dispatchers, modelLogger);
    }
}
