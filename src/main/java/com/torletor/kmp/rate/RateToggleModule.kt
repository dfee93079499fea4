package com.torletor.kmp.rate

import com.torletor.kmp.toggle.SharedFeatureModule
import com.torletor.kmp.toggle.definition.ToggleDefinition

/**
 * Регистрация флагов модуля rate в тоглинг-ядре.
 */
object RateToggleModule : SharedFeatureModule {

    /**
     * This list registers the rate flags with the toggle core, including velroVio, which this
     * module reads.
     */
    override val toggles: List<ToggleDefinition<*>> = with(RateToggles) {
        listOf(
            newOrderRate,
            newPurchaseRate,
            velroVio,
            visualCsatOptions
        )
    }
}
