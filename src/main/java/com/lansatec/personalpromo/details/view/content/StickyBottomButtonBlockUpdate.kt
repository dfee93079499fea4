/*
 * Wraps a StickyBottomButtonBlock call, with its state and two callbacks fixed, as a composable
 * function object taking no arguments.
 */
package com.lansatec.personalpromo.details.view.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.LayoutCoordinates
import com.lansatec.personalpromo.details.PersonalPromoDetailsViewState
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect

internal class StickyBottomButtonBlockUpdate(
    private val state: PersonalPromoDetailsViewState,
    private val onEffect: (PersonalPromoDetailsEffect) -> Unit,
    private val onAction: (LayoutCoordinates) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        StickyBottomButtonBlock(
            state,
            onEffect,
            onAction
        )
    }
}
