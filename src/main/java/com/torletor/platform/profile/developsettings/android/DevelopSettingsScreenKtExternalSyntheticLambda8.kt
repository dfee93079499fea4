/*
 * Body of the bottom sheet for custom server addresses: two single-line inputs show the monolit
 * and API gateway URLs, and a primary button confirms them. Each text change goes to onAction
 * through its own wrapper lambda. The button's handler receives the view state, the hide callback
 * and onAction. Both inputs display only viewState values, so typed text shows up only once
 * onAction leads to a new view state being passed in.
 */
package com.torletor.platform.profile.developsettings.android

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.TextInputs

public class DevelopSettingsScreenKtExternalSyntheticLambda8(
    private val viewState: DevelopSettingsViewState,
    private val hideBottomSheet: () -> Unit,
    private val onAction: (DevelopSettingsAction) -> Unit,
) {
    @Composable
    public operator fun invoke(scope: ColumnScope) {
        // A nested Column stacks the two fields and the button from top to bottom, in declaration
        // order.
        Column {
            // A null customServerUrl is shown as an empty field. Because remember is keyed on
            // onAction, the change handler is reused until onAction changes.
            TextInputs.SingleLineTextInput(
                modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing),
                value = viewState.customServerUrl ?: "",
                title = stringResource(R.string.lp_profile_developer_settings_custom_monolit_title),
                onValueChange = remember(onAction) { DevelopSettingsScreenKtExternalSyntheticLambda10(onAction) },
                showClearButton = true,
            )
            // A fixed 16 dp gap separates the two inputs; it does not follow the theme's
            // largeSpacing, which is used only for padding.
            Spacer(Modifier.height(16.dp))
            // Works like the first field, with the same null-to-empty handling and handler
            // caching, but for the API gateway URL and through its own wrapper.
            TextInputs.SingleLineTextInput(
                modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing),
                value = viewState.customApiGatewayServerUrl ?: "",
                title = stringResource(R.string.lp_profile_developer_settings_custom_agw_title),
                onValueChange = remember(onAction) { DevelopSettingsScreenKtExternalSyntheticLambda11(onAction) },
                showClearButton = true,
            )
            // fillMaxWidth comes before padding, so the largeSpacing on every side is inset within
            // the full width rather than added to it.
            Buttons.PrimaryButton(
                modifier = Modifier.fillMaxWidth().padding(LocalAppDimens.current.largeSpacing),
                text = stringResource(R.string.lp_profile_ready),
                onClick = remember(onAction, viewState, hideBottomSheet) {
                    // Keyed on all three captured values, so a new view state rebuilds the handler
                    // and a click sees the current URLs, not a stale snapshot.
                    DevelopSettingsScreenKtExternalSyntheticLambda12(viewState, hideBottomSheet, onAction)
                },
            )
        }
    }
}
