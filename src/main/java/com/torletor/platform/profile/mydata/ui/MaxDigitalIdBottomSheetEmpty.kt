package com.torletor.platform.profile.mydata.ui

import androidx.compose.runtime.Composable

// Empty max digital id bottom sheet content
@Composable
internal fun MaxDigitalIdBottomSheetEmpty() = Unit
