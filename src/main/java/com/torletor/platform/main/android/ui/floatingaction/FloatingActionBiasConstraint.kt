/*
 * Builds a constraint block placing an element horizontally between parent edges at the current
 * bias.
 */
package com.torletor.platform.main.android.ui.floatingaction

import androidx.compose.runtime.State
import androidx.constraintlayout.compose.ConstrainScope

private fun instructions(bias: State<Float>): ConstrainScope.() -> Unit = {
    linkTo(parent.start, parent.end, bias = bias.value)
}
