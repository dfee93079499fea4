package com.torletor.platform.profile.mydata.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors

// Delete cancel text
@Composable
internal fun RowScope.DeleteCancelText() =
    Text(
        text = stringResource(id = R.string.lp_profile_delete_cancel),
        color = LocalAppColors.current.mainPrimary,
    )
