/*
 * Chooses what an async product image slot shows: a placeholder drawable until Coil's painter
 * reaches the Success state, then a zoomable image. Both share one modifier that centres and pads
 * the content and ties it to a shared element keyed by the image URL. As a result, the image
 * animates between screens that use the same key inside the given transition scope.
 */
package com.torletor.platform.goods.details.content.fullscreenimage

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppDimens

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SubcomposeAsyncImageScope.ProductImageContent(
    scope: SharedTransitionScope,
    imageUrl: String?,
    animatedScope: AnimatedContentScope,
    pagerState: PagerState?,
) {
    val paddingDimensions = LocalAppDimens.current.paddingDimensions
    // sharedElement is only reachable inside SharedTransitionScope, hence with(scope). A null
    // imageUrl still forms a key, with the text null in it.
    val modifier = with(scope) {
        Modifier
            .align(Alignment.Center)
            .fillMaxSize()
            .padding(horizontal = 32.dp, vertical = 92.dp)
            .sharedElement(
                state = rememberSharedContentState("product_details_image + $imageUrl"),
                animatedVisibilityScope = animatedScope,
                boundsTransform = SqueezeAnimationTransformer(),
            )
    }
        .testTag("product_image")
    // Loading, error and empty states all get the placeholder, drawn with the same shared-element
    // modifier that the loaded image uses.
    if (painter.state !is AsyncImagePainter.State.Success) {
        Image(
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_goods_image_placeholder),
            contentDescription = null,
            modifier = modifier,
        )
    } else {
        // pagerState is handed on as given, including when it is null.
        ZoomedImage(modifier, pagerState)
    }
}
