package com.torletor.platform.loyalty.achievements

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.torletor.uikit.LocalAppDimens

// List item that only adds the theme's large vertical spacing.
@Composable
internal fun LazyItemScope.LargeSpacerItem() {
    // Height is read from LocalAppDimens at composition, so it follows whichever dimensions the
    // theme provides.
    Spacer(
        modifier = Modifier.height(LocalAppDimens.current.largeSpacing)
    )
}
