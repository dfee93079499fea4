/*
 * Turns a CopyPromo.Success effect in the action stream into a side effect: the current state's
 * promo code is put on the system clipboard and a global snackbar announces it. The middleware
 * emits no actions of its own, since each matching effect is mapped to an empty flow after
 * handling.
 */
package com.torletor.platform.inappupdate.updateapplication.middleware

import android.content.ClipData
import android.content.ClipboardManager

import com.torletor.kmp.inappupdate.updateapplication.mvi.UpdateApplicationEffect
import com.torletor.kmp.inappupdate.updateapplication.mvi.UpdateApplicationState
import com.torletor.platform.inappupdate.InAppUpdateGlobalSnackbar
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.notify.GlobalSnackbarNotificator

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach

@OptIn(ExperimentalCoroutinesApi::class)
internal fun updateApplicationClipboardMiddleware(
    clipboardManager: ClipboardManager,
    globalSnackbarNotificator: GlobalSnackbarNotificator
): Middleware<Any?, UpdateApplicationState> = { actions, states ->
    actions
        .filterIsInstance<UpdateApplicationEffect.CopyPromo.Success>()
        .onEach { copyPromocode(states, clipboardManager, globalSnackbarNotificator) }
        .flatMapLatest { emptyFlow<Nothing>() }
}

private suspend fun copyPromocode(
    states: Flow<UpdateApplicationState>,
    clipboardManager: ClipboardManager,
    notificator: GlobalSnackbarNotificator
) {
    // Only the first state the flow yields is read; a null promocode skips both the clipboard
    // write and the snackbar.
    val promocode = states.first().promocode ?: return

    val data = ClipData.newPlainText("", promocode)
    clipboardManager.setPrimaryClip(data)

    notificator.showSnackbar(
        InAppUpdateGlobalSnackbar.PromocodeCopied(promocode),
        null
    )
}
