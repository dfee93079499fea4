/*
 * Re-runs ArrowForCart with its captured anchor-size State and modifier. The stored change flags
 * get bit 0 set, so the repeated call executes instead of skipping.
 */
package com.torletor.platform.main.home.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize

private class ArrowForCartCall(
    private val changedFlags: Int,
    private val anchorRootSize: State<IntSize>,
    private val modifier: Modifier,
) : (Composer?, Int) -> Unit {
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        ArrowForCart(updateChangedFlags(changedFlags or 0b0001), composer, anchorRootSize, modifier)
    }
}
