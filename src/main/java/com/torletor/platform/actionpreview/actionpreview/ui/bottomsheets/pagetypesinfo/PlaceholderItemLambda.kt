package com.torletor.platform.actionpreview.actionpreview.ui.bottomsheets.pagetypesinfo

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppDimens

/** Lazy list item showing one loading page type card followed by a gap. */
internal val placeholderItem: @Composable LazyItemScope.(Int) -> Unit = {
    Card(
        modifier = Modifier.size(141.dp),
        shape = RoundedCornerShape(LocalAppDimens.current.paddingDimensions.twelveDpSpacing),
        content = placeholderContent
    )
    Spacer(modifier = Modifier.width(LocalAppDimens.current.mediumSpacing))
}
