package com.lansatec.personalpromo.list.view.content

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Fixed 40dp vertical gap, typed as grid item content so it can fill a grid slot.
 */
val promoListSpacer: @Composable LazyGridItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier
            .height(40.dp)
    )
}
