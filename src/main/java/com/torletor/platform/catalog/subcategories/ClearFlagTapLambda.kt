/*
 * Each call writes false into the shared MutableState flag, so repeated calls leave it false.
 */
package com.torletor.platform.catalog.subcategories

import androidx.compose.runtime.MutableState

class ClearFlagTapLambda(private val flag: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        flag.value = false
    }
}
