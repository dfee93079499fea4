/*
 * A click handler taking no arguments that sends the RulesBottomSheet.Show effect through onEffect
 * each time it is invoked.
 */
package com.lansatec.personalpromo.details.view.content

import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect

internal class RulesBottomSheetShowClick(
    private val onEffect: (PersonalPromoDetailsEffect) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEffect(PersonalPromoDetailsEffect.RulesBottomSheet.Show)
    }
}
