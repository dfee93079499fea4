/*
 * Maps effects of the my-data screen to snackbars and screen closing. The returned middleware
 * ignores its second stream and passes effects to `showMyDataMessages`, which picks a reaction by
 * effect type inside `transform`. Failures become error snackbars through the formatter.
 * `AgeVerified` shows a success snackbar before calling `onCloseMax`, and three other age outcomes
 * only call `onCloseMax`.
 */
package com.torletor.platform.profile.mydata.middleware

import com.torletor.kmp.profile.mydata.mvi.MyDataEffect
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.ProfileGlobalSnackbar
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter
import com.torletor.platform.profile.settings.mapper.toSnackbarText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

public fun myDataSnackbarMiddleware(
    snackbar: GlobalSnackbarNotificator,
    errorTextFormatter: ProfileErrorTextFormatter,
    onCloseMax: () -> Unit,
): (Flow<MyDataEffect>, Flow<*>) -> Flow<MyDataEffect> = { effects, _ ->
    effects.showMyDataMessages(snackbar, errorTextFormatter, onCloseMax)
}

// Shows snackbars for effects and closes the screen where needed; emits nothing downstream
private fun Flow<MyDataEffect>.showMyDataMessages(
    snackbar: GlobalSnackbarNotificator,
    errorTextFormatter: ProfileErrorTextFormatter,
    onCloseMax: () -> Unit,
): Flow<MyDataEffect> = transform { effect ->
    when (effect) {
        is MyDataEffect.Failure -> {
            ProfileGlobalSnackbar.ProfileError(effect.failure.toSnackbarText(errorTextFormatter))
                .let { snackbar.showSnackbar(it) }
        }
        MyDataEffect.AgeVerified -> {
            snackbar.showSnackbar(ProfileGlobalSnackbar.AgeVerifiedSuccess)
            onCloseMax()
        }
        // Any effect not listed here falls to `else` and gets no reaction, for example
        // `PermissionSettings`, which the permission middleware handles.
        MyDataEffect.AgeConfirmed,
        is MyDataEffect.AgeRejected,
        is MyDataEffect.Navigation.MaxAgeError,
        -> onCloseMax()
        else -> Unit
    }
}
