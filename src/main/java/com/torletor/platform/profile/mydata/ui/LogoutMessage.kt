package com.torletor.platform.profile.mydata.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R

// Logout dialog message
@Composable
internal fun LogoutMessage() = Text(
    text = stringResource(id = R.string.lp_profile_logout_message),
)
