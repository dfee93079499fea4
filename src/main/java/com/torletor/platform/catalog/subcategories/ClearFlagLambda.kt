/*
 * Each call writes false into the captured Compose flag, and readers of that state recompose.
 */
package com.torletor.platform.catalog.subcategories

import androidx.compose.runtime.MutableState

class ClearFlagLambda(private val flag: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        flag.value = false
    }
}
