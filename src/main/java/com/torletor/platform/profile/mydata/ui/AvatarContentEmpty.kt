package com.torletor.platform.profile.mydata.ui

import androidx.compose.runtime.Composable

// Empty avatar content
@Composable
internal fun AvatarContentEmpty() = Unit
