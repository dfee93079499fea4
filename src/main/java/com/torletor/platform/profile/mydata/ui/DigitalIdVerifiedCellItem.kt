package com.torletor.platform.profile.mydata.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Digital ID verified cell item
@Composable
internal fun LazyItemScope.DigitalIdVerifiedCellItem() =
    DigitalIdVerifiedCell()
