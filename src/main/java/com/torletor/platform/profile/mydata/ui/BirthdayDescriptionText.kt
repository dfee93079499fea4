package com.torletor.platform.profile.mydata.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.uikit.components.Texts

// Birthday description text
@Composable
internal fun BirthdayDescriptionText() =
    Texts.FootnoteMedium(stringResource(id = R.string.lp_profile_birthday_description))
