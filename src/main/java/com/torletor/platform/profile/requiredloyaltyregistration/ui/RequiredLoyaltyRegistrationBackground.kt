/*
 * Draws the registration screen body inside the app background: an app bar, then one of three
 * views chosen from the view state. A pending check shows a loader, a failed check shows a
 * full-screen error, and any other state shows the form. User actions leave only as intents
 * through onSelect, and onDismiss goes to the form alone.
 */
package com.torletor.platform.profile.requiredloyaltyregistration.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lansatec.core.error.android.error.ErrorScreen
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.icemobile.lenta.prod.R
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.profile.requiredloyaltyregistration.intent.RequiredLoyaltyRegistrationIntent
import com.torletor.platform.profile.requiredloyaltyregistration.viewstate.RequiredLoyaltyRegistrationViewState
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler

@Composable
internal fun RequiredLoyaltyRegistrationBackground(
    state: RequiredLoyaltyRegistrationViewState,
    onSelect: (RequiredLoyaltyRegistrationIntent) -> Unit,
    onDismiss: () -> Unit
) {
    DefaultApplicationBackground {
        // Back presses are consumed by an empty handler, so system back does not leave this
        // screen.
        LifecycleFixedBackHandler(onBack = {})
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LoyaltyRegistrationAppBar()
            // checkPending is tested first, so a state with both flags set shows the loader, not
            // the error.
            if (state.checkPending) {
                // The loader and the error screen take weight(1F) so they fill the space below the
                // app bar.
                LoyaltyRegistrationLoader(
                    modifier = Modifier
                        .weight(1F)
                        .fillMaxSize()
                )
            } else if (state.checkFailed) {
                // The error artwork comes from the platform palette, not from a fixed drawable.
                val drawable = PlatformPaletteContainer.get().drawables.fullscreenError
                // The main button (onAction) sends RetryCheck, and isLoading follows isChecking so
                // a retry in flight shows as loading here.
                ErrorScreen(
                    modifier = Modifier
                        .weight(1F)
                        .fillMaxSize(),
                    painter = painterResource(id = drawable),
                    title = stringResource(R.string.lp_core_error_android_server_error_title),
                    subtitle = stringResource(R.string.lp_core_error_android_server_error_subtitle),
                    buttonText = stringResource(R.string.lp_core_error_android_error_error_btn_text),
                    isLoading = state.isChecking,
                    footerText = stringResource(R.string.lp_profile_required_loyalty_registration_error_support),
                    onAction = { onSelect(RequiredLoyaltyRegistrationIntent.RetryCheck) },
                    onRetry = { onSelect(RequiredLoyaltyRegistrationIntent.OpenSupport) }
                )
            } else {
                // Reached only when neither checkPending nor checkFailed is set.
                Form(state, onSelect, onDismiss)
            }
        }
    }
}
