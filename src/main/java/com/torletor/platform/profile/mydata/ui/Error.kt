/*
 * Turns the view state's error into a full-screen error with one recovery button. HTTP errors
 * offer a reload, and permission errors offer going to settings. Pressing the button sends the
 * matching intent through onIntent, and the loading flag comes straight from the state.
 */
package com.torletor.platform.profile.mydata.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.lansatec.core.error.android.error.ErrorScreen
import com.icemobile.lenta.prod.R
import com.torletor.platform.profile.mydata.intent.MyDataIntent
import com.torletor.platform.profile.mydata.viewstate.ErrorType
import com.torletor.platform.profile.mydata.viewstate.MyDataViewState

@Composable
fun Error(state: MyDataViewState, onIntent: (MyDataIntent) -> Unit) {
    // Destructuring is positional: it relies on the order of state.error's components.
    // Reordering those properties would silently swap title, subtitle, image and type.
    val (title, subTitle, img, _, type) = state.error
    // This when and the next one have no else branch, so adding an ErrorType value will not
    // compile until both map it.
    val recoverIntent = when (type) {
        ErrorType.HTTP -> MyDataIntent.Reload
        ErrorType.PERMISSIONS -> MyDataIntent.PermissionSettings
    }
    val recoverButtonText = when (type) {
        ErrorType.HTTP -> R.string.lp_profile_update
        ErrorType.PERMISSIONS -> R.string.lp_profile_go_to_settings
    }
    // img is passed to painterResource, so it must be a drawable resource id.
    ErrorScreen(
        title = title,
        subtitle = subTitle,
        painter = painterResource(id = img),
        isLoading = state.isLoading,
        buttonText = stringResource(recoverButtonText),
        onAction = { onIntent.invoke(recoverIntent) }
    )
}
