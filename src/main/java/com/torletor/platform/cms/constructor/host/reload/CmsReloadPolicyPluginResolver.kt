package com.torletor.platform.cms.constructor.host.reload

import com.torletor.platform.cms.constructor.core.models.page.CmsReloadPolicy

/**
 * Selects the plugin for a [CmsReloadPolicy.Custom] policy.
 */
fun interface CmsReloadPolicyPluginResolver {
    /** The plugin handling [custom], or null when no plugin is registered for it. */
    fun resolve(custom: CmsReloadPolicy.Custom): CmsReloadPolicyPlugin?
}
