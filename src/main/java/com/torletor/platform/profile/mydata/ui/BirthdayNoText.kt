package com.torletor.platform.profile.mydata.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R

// Birthday no text
@Composable
internal fun RowScope.BirthdayNoText() =
    Text(text = stringResource(id = R.string.lp_profile_birthday_no))
