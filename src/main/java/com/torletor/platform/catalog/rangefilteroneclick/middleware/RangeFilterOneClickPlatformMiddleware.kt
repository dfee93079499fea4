/*
 * Connects range-filter effects to platform services by passing each effect, together with the
 * injected repository, target screen id and router, to
 * RangeFilterOneClickPlatformMiddlewareEffect.handleEffect.
 */
package com.torletor.platform.catalog.rangefilteroneclick.middleware

import com.torletor.kmp.catalog.filters.range.mvi.RangeFilterEffect
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.platform.listing.android.repository.AppliedFiltersLocalRepository
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * As a function from effect and intent flows to an effect flow, it can be invoked directly with
 * both streams; onEach is lazy, so no effect is handled until the returned flow is collected.
 */
class RangeFilterOneClickPlatformMiddleware(
    private val appliedFiltersRepository: AppliedFiltersLocalRepository,
    private val targetScreenUuid: String,
    private val router: Router,
) : (Flow<RangeFilterEffect>, Flow<*>) -> Flow<RangeFilterEffect> {

    // Handles every effect as a side effect; the resulting flow emits nothing.
    override fun invoke(effects: Flow<RangeFilterEffect>, intents: Flow<*>): Flow<RangeFilterEffect> =
        effects.onEach { effect ->
            RangeFilterOneClickPlatformMiddlewareEffect.handleEffect(
                effect,
                appliedFiltersRepository,
                targetScreenUuid,
                router,
            )
        }.emptyFlatMap()
}
