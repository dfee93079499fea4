/*
 * Writes three shared Compose flags in one call, whatever their current values: first becomes
 * false, second and third become true.
 */
package com.torletor.platform.catalog.subcategories

import androidx.compose.runtime.MutableState

class ResetFlagsLambda(
    private val first: MutableState<Boolean>,
    private val second: MutableState<Boolean>,
    private val third: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        first.value = false
        second.value = true
        third.value = true
    }
}
