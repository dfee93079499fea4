/*
 * Looks up a plugin by the policy's exact runtime class. A subclass of a registered policy class
 * finds no entry, and resolve then returns null.
 */
package com.torletor.platform.cms.constructor.host.reload

import com.torletor.platform.cms.constructor.core.models.page.CmsReloadPolicy

/** Resolves the plugin registered for the policy's concrete class. */
internal class DefaultCmsReloadPolicyPluginResolver(
    private val plugins: Map<Class<out CmsReloadPolicy.Custom>, CmsReloadPolicyPlugin>,
) : CmsReloadPolicyPluginResolver {
    override fun resolve(custom: CmsReloadPolicy.Custom): CmsReloadPolicyPlugin? =
        plugins[custom.javaClass]
}
