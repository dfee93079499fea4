/*
 * Shows the goods image inside a Coil subcompose slot. It shows the loaded picture once the
 * painter reports success and a tinted placeholder icon otherwise. The branch is re-read from the
 * painter state on every recomposition, so the content swaps when loading ends.
 */
package com.torletor.platform.goods.clickablebadge.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors

@Composable
internal fun SubcomposeAsyncImageScope.BadgeGoodsImageContent() {
    // Loading, Empty and Error all count as not successful, so each of them shows the placeholder.
    val isSuccess = painter.state is AsyncImagePainter.State.Success

    if (isSuccess) {
        // Uses the scope's own painter and alpha, so the alpha given to the surrounding async
        // image also applies here; Crop fills the box and trims any overflow.
        Image(
            painter = painter,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            alpha = alpha,
            modifier = Modifier
                .fillMaxSize()
                .testTag("BannerGoodsImage")
        )
    } else {
        // SrcIn keeps only the icon's shape and paints it white over the secondary background. The
        // 30dp padding sits inside that background, and align is available because the scope is
        // also a box scope.
        Image(
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_goods_image_placeholder),
            contentDescription = null,
            colorFilter = BlendModeColorFilter(Color.White, BlendMode.SrcIn),
            modifier = Modifier
                .background(
                    color = LocalAppColors.current.backgroundSecondary,
                    shape = RectangleShape
                )
                .padding(30.dp)
                .align(Alignment.Center)
                .testTag("BannerGoodsImagePlaceholder")
        )
    }
}
