/*
 * Draws the content slot of a Coil SubcomposeAsyncImage for one multicard value. It shows the
 * loaded image or a placeholder, and tags either one by selection for UI tests.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.details.MulticardAttributeValueViewState

internal class MulticardImageContent(
    private val state: MulticardAttributeValueViewState
) : @Composable (SubcomposeAsyncImageScope) -> Unit {
    @Composable
    override fun invoke(scope: SubcomposeAsyncImageScope) {
        // Only the Success state shows the fetched painter. Loading, error and empty states all
        // fall to the placeholder below.
        if (scope.painter.state is AsyncImagePainter.State.Success) {
            Image(
                painter = scope.painter,
                contentDescription = null,
                modifier = Modifier.testTag(if (state.selected) "active_option" else "inactive_option"),
                alignment = Alignment.Center
            )
        } else {
            // The placeholder is inset 12.dp and keeps the same tag as the loaded image, so tests
            // find the option whatever its load state.
            Image(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_goods_image_placeholder),
                contentDescription = null,
                modifier = Modifier
                    .padding(12.dp)
                    .testTag(if (state.selected) "active_option" else "inactive_option"),
                alignment = Alignment.Center
            )
        }
    }
}
