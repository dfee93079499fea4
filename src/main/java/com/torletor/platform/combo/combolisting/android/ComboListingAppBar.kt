/*
 * Renders the combo listing top bar with a back navigation action.
 */
package com.torletor.platform.combo.combolisting.android

import androidx.compose.runtime.Composable
import com.lansatec.core.ui.components.AnimateCustomTitleAppBar
import com.lansatec.core.ui.components.NavigationAction

@Composable
fun ComboListingAppBar(
    title: String,
    onBack: () -> Unit
) {
    // A blank or whitespace-only title hides the bar rather than showing it empty.
    AnimateCustomTitleAppBar(
        visible = title.isNotBlank(),
        title = title,
        navigationAction = NavigationAction.Back(onBack)
    )
}
