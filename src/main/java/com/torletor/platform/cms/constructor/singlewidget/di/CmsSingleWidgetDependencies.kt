/*
 * Declares what the single-widget container's initializer is given. A host supplies an
 * implementation to CmsSingleWidgetContainer, whose lambda passes it straight into the Dagger
 * component.
 */
package com.torletor.platform.cms.constructor.singlewidget.di

import com.lansatec.feature.api.Dependencies
import com.torletor.platform.cms.constructor.core.models.page.CmsReloadPolicy
import com.torletor.platform.cms.constructor.core.plugins.CmsWidgetDataPlugin
import com.torletor.platform.cms.constructor.core.repository.CmsConstructorCoordinator
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsStore
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.cms.constructor.host.reload.CmsReloadPolicyPluginResolver
import kotlinx.coroutines.flow.SharedFlow

interface CmsSingleWidgetDependencies : Dependencies {

    val cmsConstructorWidgetsStore: CmsConstructorWidgetsStore

    val cmsConstructorCoordinator: CmsConstructorCoordinator

    val cmsConstructorWidgetDataPlugins: Map<WidgetType, @JvmSuppressWildcards CmsWidgetDataPlugin>

    val autoReloadPolicies: SharedFlow<CmsReloadPolicy.Auto>

    val widgetSpecificReloadPolicies: SharedFlow<CmsReloadPolicy.Custom>

    val customReloadPolicyPluginResolver: CmsReloadPolicyPluginResolver
}
