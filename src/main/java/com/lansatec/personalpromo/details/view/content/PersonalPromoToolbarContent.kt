/*
 * Stores a title, subtitle and effect handler and, when invoked as a composable, passes all three
 * to Toolbar.
 */
package com.lansatec.personalpromo.details.view.content

import androidx.compose.runtime.Composable
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect

class PersonalPromoToolbarContent(
    private val title: String,
    private val subtitle: String,
    private val onEffect: (PersonalPromoDetailsEffect) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Toolbar(title, subtitle, onEffect)
    }
}
