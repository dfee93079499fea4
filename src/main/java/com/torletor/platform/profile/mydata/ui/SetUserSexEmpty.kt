package com.torletor.platform.profile.mydata.ui

import androidx.compose.runtime.Composable

// Empty set user sex content
@Composable
internal fun SetUserSexEmpty() = Unit
