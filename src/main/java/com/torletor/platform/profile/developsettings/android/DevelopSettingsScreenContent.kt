/*
 * Shared text pieces for the developer settings screen: a centered sandbox title and a centered
 * tab title whose label comes from a per-tab string mapping.
 */
package com.torletor.platform.profile.developsettings.android

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
internal fun SandboxTitle() {
    Texts.BodyBold(
        text = stringResource(id = R.string.lp_profile_developer_settings_ws_sandbox),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center
    )
}

/**
 * Declared on BoxScope, so it can only be placed inside a Box; the title is held to one line and
 * ellipsized so long labels fit the tab width.
 */
@Composable
internal fun BoxScope.TabTitle(tabs: DevSettingsTabs) {
    // Vertical padding uses the medium spacing from the app dimensions supplied by the
    // LocalAppDimens composition local.
    val paddings = LocalAppDimens.current
    Texts.FootnoteSemiBold(
        text = stringResource(id = tabs.resId),
        textAlign = TextAlign.Center,
        modifier = Modifier.padding(vertical = paddings.mediumSpacing),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * This when has no else branch, so adding a tab fails to compile until it gets a label here;
 * WS_SANDBOX reuses the sandbox title string.
 */
private val DevSettingsTabs.resId: Int
    get() = when (this) {
        DevSettingsTabs.SERVERS -> R.string.lp_profile_developer_settings_server_list
        DevSettingsTabs.TOGGLES -> R.string.lp_profile_developer_settings_feature_toggles
        DevSettingsTabs.MOCKS -> R.string.lp_profile_developer_settings_mocks
        DevSettingsTabs.PREFS -> R.string.lp_profile_developer_settings_prefs
        DevSettingsTabs.WS_SANDBOX -> R.string.lp_profile_developer_settings_ws_sandbox
    }
