/*
 * Handles the `CopyLogin` effect by copying the current user's buyer id to the clipboard and then
 * showing a success snackbar. The middleware discards every other effect type. The current buyer
 * id is read from the state flow each time the effect arrives.
 */
package com.torletor.platform.profile.mydata.middleware

import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.profile.mydata.mvi.MyDataEffect
import com.torletor.kmp.profile.mydata.mvi.MyDataState
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.ProfileGlobalSnackbar
import com.torletor.platform.user.ClipboardRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

// Copies the current user's buyer id to the clipboard and confirms it with a snackbar
private suspend fun copyLogin(clipboard: ClipboardRepository, state: Flow<MyDataState>, snack: GlobalSnackbarNotificator) {
        // `first()` suspends until the state flow emits and uses only that value. A null user
        // copies an empty string, and the snackbar still appears.
        clipboard.copy(
            "",
            state.first().user?.buyerId.orEmpty(),
        )
        snack.showSnackbar(ProfileGlobalSnackbar.ClipboardCopySuccess, null)
    }

/**
 * Because `copyLogin` runs inside `onEach`, a second `CopyLogin` is handled only after the first
 * has finished.
 */
fun availableDiscountsMiddleware(
    clipboardRepository: ClipboardRepository,
    notificator: GlobalSnackbarNotificator,
): (Flow<MyDataEffect>, Flow<MyDataState>) -> Flow<MyDataEffect> = { effects, states ->
    effects
        .filterIsInstance<MyDataEffect.CopyLogin>()
        .onEach { copyLogin(clipboardRepository, states, notificator) }
        .emptyFlatMap()
}
