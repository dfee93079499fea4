/*
 * Registers the goods toggles as a shared feature module, so the toggle system knows these
 * definitions.
 */
package com.torletor.kmp.goods

import com.torletor.kmp.toggle.SharedFeatureModule
import com.torletor.kmp.toggle.definition.ToggleDefinition

/** Фича-флаги модуля товаров. */
object GoodsToggleModule : SharedFeatureModule {
    override val toggles: List<ToggleDefinition<*>> = listOf(
        GoodsToggles.newReviewsSorting,
    )
}
