package com.torletor.platform.cms.constructor.host.reload

import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey
import com.torletor.platform.cms.constructor.core.models.page.CmsReloadPolicy
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorPageWidgetsIndex

/**
 * Plugin that derives the reload of a [CmsReloadPolicy.Custom] trigger: its target
 * ([resolveTarget]) and the operations to run ([resolveOperations]).
 */
interface CmsReloadPolicyPlugin {

    /**
     * Whether this plugin's trigger also reloads places.
     */
    val triggersPlacesReload: Boolean

    /**
     * The target of the [custom] trigger. Defaults to [CmsReloadPolicyTarget.CurrentPage].
     */
    fun resolveTarget(custom: CmsReloadPolicy.Custom): CmsReloadPolicyTarget = CmsReloadPolicyTarget.CurrentPage

    /**
     * Operations to run when the [custom] trigger fires. Defaults to an empty list.
     */
    fun resolveOperations(
        custom: CmsReloadPolicy.Custom,
    ): List<CmsReloadOperation> = emptyList()
}

/**
 * Matches a resolved plugin target against a reloading page. A [CmsReloadPolicyTarget.CurrentPage]
 * target matches any page; a specific widget matches a page when it is part of that page's widgets.
 */
internal fun matchesPage(
    target: CmsReloadPolicyTarget,
    key: CmsPageKey,
    pageKeyWidgetsIndex: CmsConstructorPageWidgetsIndex,
): Boolean = when (target) {
    // CurrentPage ignores the key and the index, so a plugin keeping the default resolveTarget
    // matches every reloading page; a Widget target matches only pages whose index contains that
    // instance, so an unindexed widget matches nothing.
    CmsReloadPolicyTarget.CurrentPage -> true
    is CmsReloadPolicyTarget.Widget -> pageKeyWidgetsIndex.contains(key, target.widgetInstanceId)
}
