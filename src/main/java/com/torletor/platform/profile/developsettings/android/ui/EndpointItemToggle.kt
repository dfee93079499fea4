/*
 * Builds the switch handler for one endpoint. Switching on sends the enable effect only when a
 * mock URL already exists; otherwise it opens the path and URL dialogs. Switching off always sends
 * the disable effect.
 */
package com.torletor.platform.profile.developsettings.android.ui

import androidx.compose.runtime.MutableState
import com.torletor.platform.developersettings.datasource.data.MockEndpointItem
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect

@Suppress("FunctionName")
fun EndpointItemToggle(
    showPathDialog: MutableState<Boolean>,
    showUrlDialog: MutableState<Boolean>,
    item: MockEndpointItem,
    onEffect: (DevelopSettingsEffect) -> Unit,
): (Boolean) -> Unit {
    return { newChecked ->
        if (newChecked) {
            // A null mock, a null URL or a whitespace-only URL all count as missing, so a URL of "
            // " opens the dialogs.
            val hasUrl = !item.mock?.mockUrl.isNullOrBlank()
            if (hasUrl) {
                onEffect(DevelopSettingsEffect.Mock.ToggleEndpointMock(item.path, item.httpMethod, true))
            } else {
                showPathDialog.value = true
                // No effect is sent on this branch, so the endpoint is not enabled by this call.
                showUrlDialog.value = true
            }
        } else {
            onEffect(DevelopSettingsEffect.Mock.ToggleEndpointMock(item.path, item.httpMethod, false))
        }
    }
}
