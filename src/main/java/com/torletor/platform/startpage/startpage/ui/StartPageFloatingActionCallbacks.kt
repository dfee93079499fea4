/*
 * Gives the shared floating-action delegate a start page type, passing its three callbacks through
 * unchanged.
 */
package com.torletor.platform.startpage.startpage.ui

import com.torletor.platform.main.android.ui.floatingaction.FloatingActionCallbacksDelegate

class StartPageFloatingActionCallbacks(
    onPrimary: () -> Unit,
    onSecondary: () -> Unit,
    onClose: () -> Unit,
) : FloatingActionCallbacksDelegate(
    onPrimary,
    onSecondary,
    onClose
)
