/*
 * Renders a product name composable that passes the plain name as the main text and a suffix built
 * by buildDisplayPack from the name and the optional details.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.entity.buildDisplayPack
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.TwoTextsWithOverflowFirst

@Composable
fun GoodsNameDelegate(
    name: String,
    details: String?,
) {
    // The text is capped at three lines in bold 17 sp, with large horizontal padding and no
    // vertical padding.
    TwoTextsWithOverflowFirst(
        modifier = Modifier.padding(
            horizontal = LocalAppDimens.current.largeSpacing,
            vertical = 0.dp
        ),
        text = name,
        suffix = buildDisplayPack(name, details),
        maxLines = 3,
        textSize = 17.sp,
        fontRes = R.font.gilroy_bold,
        testTag = "GoodsName"
    )
}
