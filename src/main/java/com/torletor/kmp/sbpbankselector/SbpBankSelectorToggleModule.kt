/*
 * Registers the toggle listed in SbpBankSelectorToggles with the shared feature-toggle module
 * list.
 */
package com.torletor.kmp.sbpbankselector

import com.torletor.kmp.toggle.SharedFeatureModule
import com.torletor.kmp.toggle.definition.ToggleDefinition

object SbpBankSelectorToggleModule : SharedFeatureModule {
    override val toggles: List<ToggleDefinition<*>> = listOf(
        SbpBankSelectorToggles.hideOtherBank
    )
}
