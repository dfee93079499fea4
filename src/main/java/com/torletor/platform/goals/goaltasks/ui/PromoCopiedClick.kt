/*
 * Click guard that calls onClick only while the Instant header state reports that the promo has
 * not yet been copied.
 */
package com.torletor.platform.goals.goaltasks.ui

import com.torletor.platform.goals.goaltasks.viewstate.HeaderViewState

private class PromoCopiedClick(
    private val instant: HeaderViewState.Completed.Instant,
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (!instant.isPromoCopied) {
            onClick.invoke()
        }
    }
}
