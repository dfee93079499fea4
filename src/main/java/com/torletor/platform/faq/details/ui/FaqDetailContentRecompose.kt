/*
 * Restarts FaqDetailContent with its captured state and callback whenever the composer re-runs
 * this scope; or-ing 1 into the saved flags sets the force bit, so the restarted call is not
 * skipped.
 */
package com.torletor.platform.faq.details.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.faq.details.viewstate.FaqDetailsViewState

class FaqDetailContentRecompose(
    private val state: FaqDetailsViewState,
    private val function: (Any) -> Unit,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        val updatedChangedFlags = updateChangedFlags(this.changedFlags or 1)
        FaqDetailContent(
            state,
            function,
            p1,
            updatedChangedFlags,
        )
    }
}
