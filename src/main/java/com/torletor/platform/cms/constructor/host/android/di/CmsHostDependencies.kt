/*
 * Lists everything the host component takes from outside. That covers dispatchers and logging, the
 * coordinator, and the stores for page widgets, structure and widget data. It also covers two
 * streams of reload policies with a resolver for custom ones, and per-type maps of entrypoints,
 * lazy entrypoints, route factories and preload hooks.
 */
package com.torletor.platform.cms.constructor.host.android.di

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.torletor.platform.cms.constructor.core.android.CmsWidgetEntrypoint
import com.torletor.platform.cms.constructor.core.android.CmsWidgetLazyEntrypoint
import com.torletor.platform.cms.constructor.core.models.page.CmsReloadPolicy
import com.torletor.platform.cms.constructor.core.models.routes.CmsWidgetEnsureRouteFactory
import com.torletor.platform.cms.constructor.core.repository.CmsConstructorCoordinator
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorPageWidgetsIndex
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorStructureStore
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsStore
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.cms.constructor.host.preload.CmsWidgetPreloadHook
import com.torletor.platform.cms.constructor.host.reload.CmsReloadPolicyPluginResolver
import kotlinx.coroutines.flow.SharedFlow

/**
 * Зависимости, которые требуются опорному CMS-хосту.
 */
interface CmsHostDependencies : Dependencies {
    val dispatchers: AppDispatchers
    val logger: LentaLogger
    val cmsConstructorCoordinator: CmsConstructorCoordinator
    val cmsConstructorPageWidgetsIndex: CmsConstructorPageWidgetsIndex
    val cmsConstructorStructureStore: CmsConstructorStructureStore
    val cmsConstructorWidgetsStore: CmsConstructorWidgetsStore
    /**
     * Both policy streams are SharedFlow, so a collector sees only what is emitted after it
     * subscribes, plus whatever replay the producer set up.
     */
    val cmsConstructorAutoReloadPolicies: SharedFlow<CmsReloadPolicy.Auto>
    val cmsConstructorWidgetSpecificReloadPolicies: SharedFlow<CmsReloadPolicy.Custom>
    /**
     * Resolves the custom reload policies that arrive on the widget-specific stream.
     */
    val customReloadPolicyPluginResolver: CmsReloadPolicyPluginResolver
    /**
     * These four maps are keyed by WidgetType, so each type holds at most one entry per map. A
     * type missing from the entrypoint maps is the case the unknown-widget policy and placeholder
     * handle.
     */
    val entrypoints: Map<WidgetType, CmsWidgetEntrypoint>
    val lazyEntrypoints: Map<WidgetType, CmsWidgetLazyEntrypoint>
    val ensureRouteFactories: Map<WidgetType, CmsWidgetEnsureRouteFactory>
    val widgetPreloadHooks: Map<WidgetType, CmsWidgetPreloadHook>
}
