/*
 * Forwards a regular click to the delegate's onClick, and clears search by emitting
 * GoodsSearchEffect.Search.Clear.
 */
package com.torletor.platform.main.android.ui.floatingaction

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

private fun FloatingActionCallbacksDelegate.onRegularClick() {
    onClick()
}

private fun clearSearch(onEffect: (GoodsSearchEffect) -> Unit) {
    onEffect(GoodsSearchEffect.Search.Clear)
}
