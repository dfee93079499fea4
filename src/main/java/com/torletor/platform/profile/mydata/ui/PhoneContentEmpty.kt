package com.torletor.platform.profile.mydata.ui

import androidx.compose.runtime.Composable

// Empty phone content
@Composable
internal fun PhoneContentEmpty() = Unit
