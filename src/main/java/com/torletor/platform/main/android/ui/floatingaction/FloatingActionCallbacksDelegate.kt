/*
 * Bundles three no-argument callbacks for shown, click and close-click events, and is open to
 * subclassing.
 */
package com.torletor.platform.main.android.ui.floatingaction

open class FloatingActionCallbacksDelegate(
    val onViewShown: () -> Unit,
    val onClick: () -> Unit,
    val onCloseClick: () -> Unit
)
