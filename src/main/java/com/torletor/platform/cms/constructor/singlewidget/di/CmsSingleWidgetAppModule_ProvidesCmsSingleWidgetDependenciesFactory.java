/*
 * Assembles a CmsSingleWidgetDependenciesImpl from seven separately provided parts: the widgets
 * store, the coordinator, two maps keyed by WidgetType (data plugins and entrypoints), two
 * SharedFlow streams of automatic and custom reload policies, and the reload policy plugin
 * resolver. The constructor only stores the providers, and nothing is resolved until get() is
 * called. Each get() pulls every provider once and returns a new bundle, so two calls give two
 * distinct dependency objects even when the providers hand back the same parts.
 */
package com.torletor.platform.cms.constructor.singlewidget.di;

import com.torletor.platform.cms.constructor.core.android.CmsWidgetEntrypoint;
import com.torletor.platform.cms.constructor.core.models.page.CmsReloadPolicy;
import com.torletor.platform.cms.constructor.core.plugins.CmsWidgetDataPlugin;
import com.torletor.platform.cms.constructor.core.repository.CmsConstructorCoordinator;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsStore;
import com.torletor.platform.cms.constructor.entity.WidgetType;
import com.torletor.platform.cms.constructor.host.reload.CmsReloadPolicyPluginResolver;

import dagger.internal.Factory;
import dagger.internal.MapFactory;
import dagger.internal.Provider;

import java.util.Map;

import kotlinx.coroutines.flow.SharedFlow;

public final class CmsSingleWidgetAppModule_ProvidesCmsSingleWidgetDependenciesFactory implements Factory {

    public final Provider<CmsConstructorWidgetsStore> cmsConstructorWidgetsStoreProvider;
    public final Provider<CmsConstructorCoordinator> cmsConstructorCoordinatorProvider;
    /**
     * Keyed by WidgetType, so there is at most one data plugin per widget type; it is filled from
     * a MapFactory.
     */
    public final Provider<Map<WidgetType, CmsWidgetDataPlugin>> cmsConstructorWidgetDataPluginsProvider;
    public final Provider<Map<WidgetType, CmsWidgetEntrypoint>> entrypointsProvider;
    /**
     * Stream of automatic reload policies, kept apart from the widget-specific Custom stream
     * below.
     */
    public final Provider<SharedFlow<CmsReloadPolicy.Auto>> autoReloadPoliciesProvider;
    public final Provider<SharedFlow<CmsReloadPolicy.Custom>> widgetSpecificReloadPoliciesProvider;
    public final Provider<CmsReloadPolicyPluginResolver> customReloadPolicyPluginResolverProvider;

    /**
     * Parameters are raw Provider and MapFactory types and are assigned to the typed fields
     * without a check, so a provider of the wrong element type would only fail where its value is
     * used.
     */
    public CmsSingleWidgetAppModule_ProvidesCmsSingleWidgetDependenciesFactory(
        Provider cmsConstructorWidgetsStoreProvider,
        Provider cmsConstructorCoordinatorProvider,
        MapFactory cmsConstructorWidgetDataPluginsProvider,
        MapFactory entrypointsProvider,
        Provider autoReloadPoliciesProvider,
        Provider widgetSpecificReloadPoliciesProvider,
        Provider customReloadPolicyPluginResolverProvider
    ) {
        this.cmsConstructorWidgetsStoreProvider = cmsConstructorWidgetsStoreProvider;
        this.cmsConstructorCoordinatorProvider = cmsConstructorCoordinatorProvider;
        this.cmsConstructorWidgetDataPluginsProvider = cmsConstructorWidgetDataPluginsProvider;
        this.entrypointsProvider = entrypointsProvider;
        this.autoReloadPoliciesProvider = autoReloadPoliciesProvider;
        this.widgetSpecificReloadPoliciesProvider = widgetSpecificReloadPoliciesProvider;
        this.customReloadPolicyPluginResolverProvider = customReloadPolicyPluginResolverProvider;
    }

    @Override
    public final Object get() {
        // Providers are resolved in field order on each call, and this factory caches none of the
        // values.
        CmsConstructorWidgetsStore cmsConstructorWidgetsStore = cmsConstructorWidgetsStoreProvider.get();
        CmsConstructorCoordinator cmsConstructorCoordinator = cmsConstructorCoordinatorProvider.get();
        Map<WidgetType, CmsWidgetDataPlugin> cmsConstructorWidgetDataPlugins = cmsConstructorWidgetDataPluginsProvider.get();
        Map<WidgetType, CmsWidgetEntrypoint> widgetEntrypoints = entrypointsProvider.get();
        SharedFlow<CmsReloadPolicy.Auto> autoReloadPolicies = autoReloadPoliciesProvider.get();
        SharedFlow<CmsReloadPolicy.Custom> widgetSpecificReloadPolicies = widgetSpecificReloadPoliciesProvider.get();
        CmsReloadPolicyPluginResolver customReloadPolicyPluginResolver = customReloadPolicyPluginResolverProvider.get();
        // Arguments follow the same order as the fields, so keep the two maps and the two flows in
        // their places when editing.
        return new CmsSingleWidgetDependenciesImpl(
            cmsConstructorWidgetsStore,
            cmsConstructorCoordinator,
            cmsConstructorWidgetDataPlugins,
            widgetEntrypoints,
            autoReloadPolicies,
            widgetSpecificReloadPolicies,
            customReloadPolicyPluginResolver
        );
    }
}
