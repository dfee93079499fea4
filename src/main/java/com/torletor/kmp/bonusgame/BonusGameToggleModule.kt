/*
 * Exposes all six bonus-game toggles from BonusGameToggles as this shared feature module's list. A
 * toggle added there must also be listed here to be part of the module.
 */
package com.torletor.kmp.bonusgame

import com.torletor.kmp.toggle.SharedFeatureModule
import com.torletor.kmp.toggle.definition.ToggleDefinition

object BonusGameToggleModule : SharedFeatureModule {
    override val toggles: List<ToggleDefinition<*>> = listOf(
        BonusGameToggles.categoryLabelsEnabled,
        BonusGameToggles.categoryLabels,
        BonusGameToggles.onlineCategories,
        BonusGameToggles.subscriptionEntryCategories,
        BonusGameToggles.cashbackCategoriesEntry,
        BonusGameToggles.cashbackCategoriesLink,
    )
}
