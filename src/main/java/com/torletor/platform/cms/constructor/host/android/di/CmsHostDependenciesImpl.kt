/*
 * Implements the host dependencies by storing constructor arguments. Each interface property is an
 * override val filled straight from a parameter, so a DI graph or a test builds it just by passing
 * values in.
 */
package com.torletor.platform.cms.constructor.host.android.di

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cms.constructor.core.android.CmsWidgetEntrypoint
import com.torletor.platform.cms.constructor.core.android.CmsWidgetLazyEntrypoint
import com.torletor.platform.cms.constructor.core.models.page.CmsReloadPolicy
import com.torletor.platform.cms.constructor.core.models.routes.CmsWidgetEnsureRouteFactory
import com.torletor.platform.cms.constructor.core.repositories.CmsWidgetPayloadSource
import com.torletor.platform.cms.constructor.core.repository.CmsConstructorCoordinator
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorPageWidgetsIndex
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorStructureStore
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsStore
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.cms.constructor.host.preload.CmsWidgetPreloadHook
import com.torletor.platform.cms.constructor.host.reload.CmsReloadPolicyPluginResolver
import com.torletor.platform.cms.constructor.repository.CmsConstructorRepository
import com.torletor.platform.services.api.addresses.AddressesService
import kotlinx.coroutines.flow.SharedFlow

/**
 * Building it runs no logic. Each property keeps the reference it was given, so the maps and flows
 * are shared with the caller, and every read returns that same instance. The four maps differ in
 * value type and the two flows differ in policy type, so swapping any of them by position fails to
 * compile.
 */
class CmsHostDependenciesImpl(
    override val dispatchers: AppDispatchers,
    override val logger: LentaLogger,
    override val cmsConstructorCoordinator: CmsConstructorCoordinator,
    private val cmsConstructorRepository: CmsConstructorRepository,
    private val cmsWidgetPayloadSource: CmsWidgetPayloadSource,
    override val cmsConstructorPageWidgetsIndex: CmsConstructorPageWidgetsIndex,
    override val cmsConstructorStructureStore: CmsConstructorStructureStore,
    override val cmsConstructorWidgetsStore: CmsConstructorWidgetsStore,
    override val cmsConstructorAutoReloadPolicies: SharedFlow<CmsReloadPolicy.Auto>,
    override val cmsConstructorWidgetSpecificReloadPolicies: SharedFlow<CmsReloadPolicy.Custom>,
    override val customReloadPolicyPluginResolver: CmsReloadPolicyPluginResolver,
    override val entrypoints: Map<WidgetType, CmsWidgetEntrypoint>,
    override val lazyEntrypoints: Map<WidgetType, CmsWidgetLazyEntrypoint>,
    override val ensureRouteFactories: Map<WidgetType, CmsWidgetEnsureRouteFactory>,
    override val widgetPreloadHooks: Map<WidgetType, CmsWidgetPreloadHook>,
    private val addressesService: AddressesService,
    private val authStatusDataSource: AuthStatusDataSource,
) : CmsHostDependencies
