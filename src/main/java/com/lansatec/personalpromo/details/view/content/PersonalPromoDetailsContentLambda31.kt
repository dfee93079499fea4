/*
 * Stores each reported IntSize into the shared state, replacing the previous size and notifying
 * anything that reads it.
 */
package com.lansatec.personalpromo.details.view.content

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

class PersonalPromoDetailsContentLambda31(
    private val state: MutableState<IntSize>
) : Function1<IntSize, Unit> {
    override fun invoke(p1: IntSize) {
        state.value = p1
    }
}
