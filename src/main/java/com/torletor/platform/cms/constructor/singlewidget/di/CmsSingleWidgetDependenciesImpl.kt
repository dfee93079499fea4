/*
 * Plain holder that implements CmsSingleWidgetDependencies by storing each constructor argument in
 * an overriding property, so a host can build the dependencies object directly.
 */
package com.torletor.platform.cms.constructor.singlewidget.di

import com.torletor.platform.cms.constructor.core.android.CmsWidgetEntrypoint
import com.torletor.platform.cms.constructor.core.models.page.CmsReloadPolicy
import com.torletor.platform.cms.constructor.core.plugins.CmsWidgetDataPlugin
import com.torletor.platform.cms.constructor.core.repository.CmsConstructorCoordinator
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsStore
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.cms.constructor.host.reload.CmsReloadPolicyPluginResolver
import kotlinx.coroutines.flow.SharedFlow

/**
 * Silences the long-parameter-list rule: the constructor takes the interface's six properties plus
 * entrypoints.
 */
@Suppress("LongParameterList")
class CmsSingleWidgetDependenciesImpl(
    override val cmsConstructorWidgetsStore: CmsConstructorWidgetsStore,
    override val cmsConstructorCoordinator: CmsConstructorCoordinator,
    override val cmsConstructorWidgetDataPlugins: Map<
        WidgetType,
        @JvmSuppressWildcards CmsWidgetDataPlugin
    >,
    val entrypoints: Map<WidgetType, CmsWidgetEntrypoint>,
    override val autoReloadPolicies: SharedFlow<CmsReloadPolicy.Auto>,
    override val widgetSpecificReloadPolicies: SharedFlow<CmsReloadPolicy.Custom>,
    override val customReloadPolicyPluginResolver: CmsReloadPolicyPluginResolver
) : CmsSingleWidgetDependencies
