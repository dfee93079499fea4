/*
 * Gathers what a single-widget reload middleware needs: the single-widget API, its lifecycle
 * controller, streams of automatic and widget-specific reload policies, and a resolver for custom
 * policy plugins. The @Inject constructor lets the dependency graph build it.
 */
package com.torletor.platform.cms.constructor.singlewidget

import com.torletor.platform.cms.constructor.core.models.page.CmsReloadPolicy
import com.torletor.platform.cms.constructor.host.reload.CmsReloadPolicyPluginResolver
import com.torletor.platform.cms.constructor.singlewidget.api.CmsSingleWidgetApi
import com.torletor.platform.cms.constructor.singlewidget.api.CmsSingleWidgetLifecycleController
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

internal class DefaultCmsSingleWidgetReloadMiddlewareFactory @Inject constructor(
    private val cmsSingleWidgetApi: CmsSingleWidgetApi,
    private val lifecycleController: CmsSingleWidgetLifecycleController,
    autoReloadPolicies: SharedFlow<CmsReloadPolicy.Auto>,
    widgetSpecificReloadPolicies: SharedFlow<CmsReloadPolicy.Custom>,
    private val customReloadPolicyPluginResolver: CmsReloadPolicyPluginResolver,
) {
    /**
     * Stored as a plain Flow, so the rest of the class sees only the read-only view of the
     * injected SharedFlow.
     */
    private val autoReloadPolicies: Flow<CmsReloadPolicy.Auto> =
        autoReloadPolicies

    /**
     * Narrowed the same way for widget-specific policies, which are typed as
     * CmsReloadPolicy.Custom.
     */
    private val widgetSpecificReloadPolicies: Flow<CmsReloadPolicy.Custom> =
        widgetSpecificReloadPolicies
}
