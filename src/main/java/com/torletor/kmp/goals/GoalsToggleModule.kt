package com.torletor.kmp.goals

import com.torletor.kmp.toggle.SharedFeatureModule
import com.torletor.kmp.toggle.definition.ToggleDefinition

/**
 * Регистрация тогглов фичи «Лента целей» в общем каталоге фич.
 */
object GoalsToggleModule : SharedFeatureModule {
    /**
     * Every toggle read in createTasks is listed here; add new GoalsToggles entries to this list
     * too.
     */
    override val toggles: List<ToggleDefinition<*>> = listOf(
        GoalsToggles.rewardTermsPromocode,
        GoalsToggles.rewardTermsBarcode,
        GoalsToggles.rewardTermsBonus,
    )
}
