package com.torletor.platform.profile.developsettings.android.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R

/**
 * Takes no receiver, so it fits a plain composable slot such as a text field placeholder.
 */
internal val wsUrlPlaceholder: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.lp_profile_developer_settings_ws_url_placeholder))
}

/**
 * RowScope receiver matches slots typed RowScope.() -> Unit, such as Material Button content.
 */
internal val wsSubscribe: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.lp_profile_developer_settings_ws_subscribe))
}

internal val wsUnsubscribe: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.lp_profile_developer_settings_ws_unsubscribe))
}
