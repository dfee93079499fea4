package com.torletor.platform.profile.mydata.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Texts

// Cancel button text
@Composable
internal fun RowScope.CancelButtonText() =
    Texts.FootnoteSemiBold(
        text = stringResource(id = R.string.lp_profile_cancel),
        color = LocalAppColors.current.mainPrimary,
        maxLines = 1,
    )
