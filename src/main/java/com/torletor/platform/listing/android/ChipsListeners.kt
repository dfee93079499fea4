/*
 * Bundles the callbacks for chip selection, which also receives an Int, and for expand and
 * collapse clicks.
 */
package com.torletor.platform.listing.android

class ChipsListeners(
    val onChipsSelect: (ChipsViewState.ChipsItem, Int) -> Unit,
    val onExpandClick: () -> Unit,
    val onCollapseClick: () -> Unit,
)
