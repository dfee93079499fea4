/*
 * Row-scope composable that draws one delete icon button, whose click sends the ClearLogs effect
 * through onEffect.
 */
package com.torletor.platform.profile.developsettings.android

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect

public class DevelopSettingsScreenKtExternalSyntheticLambda20(
    private val onEffect: (DevelopSettingsEffect) -> Unit,
) {
    @Composable
    public operator fun invoke(scope: RowScope) {
        IconButton(
            onClick = remember(onEffect) { DevelopSettingsScreenKtExternalSyntheticLambda5(onEffect) },
        ) {
            // With contentDescription set to null, accessibility services get no label for this
            // button.
            Icon(imageVector = Icons.Default.Delete, contentDescription = null)
        }
    }
}
