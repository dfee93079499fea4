/*
 * Content slot for a SubcomposeAsyncImage that shows the loaded image once the painter reports
 * success and a local placeholder drawable otherwise. isActive only chooses the test tag,
 * active_option or inactive_option, so tests can tell selected from unselected options in either
 * state.
 */
package com.torletor.platform.goods.details.content.blocks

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

private class MulticardImageContent(
    private val isActive: Boolean
) : @Composable (SubcomposeAsyncImageScope) -> Unit {
    @Composable
    override fun invoke(scope: SubcomposeAsyncImageScope) {
        // Any state other than success, whether still loading, empty or failed, falls through to
        // the placeholder branch.
        if (scope.painter.state is AsyncImagePainter.State.Success) {
            Image(
                painter = scope.painter,
                contentDescription = null,
                modifier = Modifier.testTag(if (isActive) "active_option" else "inactive_option"),
                alignment = Alignment.Center
            )
        } else {
            // Only the placeholder gets 10 dp padding; the loaded image fills its space without
            // it.
            Image(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_goods_image_placeholder),
                contentDescription = null,
                modifier = Modifier
                    .padding(10.dp)
                    .testTag(if (isActive) "active_option" else "inactive_option"),
                alignment = Alignment.Center
            )
        }
    }
}
