package com.lansatec.core.error.android.error

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.icemobile.lenta.prod.R

@Composable
internal fun LPI24IconWarning() {
    Icon(painter = painterResource(R.drawable.lp_core_uikit_ic_warning_24), contentDescription = null)
}

@Composable
internal fun IconRefresh() {
    Icon(painter = painterResource(R.drawable.lp_core_uikit_ic_refresh_24), contentDescription = null)
}
