package com.torletor.platform.profile.mydata.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R

// Delete avatar question
@Composable
internal fun DeleteAvatarQuestion() = Text(
    text = stringResource(id = R.string.lp_profile_are_you_sure_you_want_to_delete_avatar),
)
