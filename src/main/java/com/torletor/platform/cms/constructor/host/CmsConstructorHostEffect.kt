/*
 * Defines the closed set of effects that the host model's store accepts and passes to its reducer
 * and middlewares. Some effects carry a query, page key, structure entry, reload policy or widget
 * visibility data. Data classes compare by value. Data objects are singletons without parameters.
 */
package com.torletor.platform.cms.constructor.host

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey
import com.torletor.platform.cms.constructor.core.models.page.CmsPageQuery
import com.torletor.platform.cms.constructor.core.models.page.CmsReloadPolicy
import com.torletor.platform.cms.constructor.core.models.structure.CmsConstructorStructureEntry
import com.torletor.platform.cms.constructor.core.models.structure.CmsConstructorWidgetDescriptor

/**
 * The interface is sealed, so a when over these effects can be exhaustive without an else branch.
 */
sealed interface CmsConstructorHostEffect {
    data class Start(
        val query: CmsPageQuery,
        val pageKey: CmsPageKey,
    ) : CmsConstructorHostEffect

    data class StructureLoaded(
        val entry: CmsConstructorStructureEntry,
    ) : CmsConstructorHostEffect

    data class Reload(
        val policy: CmsReloadPolicy,
    ) : CmsConstructorHostEffect

    data class PendingReload(
        val policy: CmsReloadPolicy,
    ) : CmsConstructorHostEffect

    data class UpdateQuery(
        val query: CmsPageQuery,
    ) : CmsConstructorHostEffect

    data class OnWidgetPartialVisible(
        val descriptor: CmsConstructorWidgetDescriptor,
        val screenContext: CmsScreenContext,
    ) : CmsConstructorHostEffect

    data object Attach : CmsConstructorHostEffect

    data object Detach : CmsConstructorHostEffect

    data object Refresh : CmsConstructorHostEffect

    data object BeginStructureReload : CmsConstructorHostEffect

    data object LoadStructure : CmsConstructorHostEffect

    data object AdvanceContentGeneration : CmsConstructorHostEffect

    data object ClearPendingReload : CmsConstructorHostEffect

    /**
     * Error is a plain class, not a data class, so it compares by identity and two separate Error
     * instances are never equal.
     */
    class Error : CmsConstructorHostEffect
}
