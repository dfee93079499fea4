/*
 * Draws a horizontal row of 40dp thumbnails, one for each media preview, that both follows and
 * drives a Compose pager. ImagesPagerIndicator reads the pager's current page to outline the
 * matching thumbnail. A tap on a thumbnail scrolls the pager to that index through a remembered
 * coroutine scope. PagerIndicatorItem draws each slot's content: a loaded image for image
 * previews, or a play icon for video. List positions are used directly as page indices, so the
 * list must follow the pager's page order.
 */
package com.torletor.uikit.components.pagerindicator

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.border
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.extensions.clickableWithoutIndication
import kotlinx.coroutines.launch

@Composable
fun ImagesPagerIndicator(
    modifier: Modifier,
    pagerState: PagerState,
    list: ArrayList<MediaPreview>,
    spacing: Dp = LocalAppDimens.current.mediumSpacing,
    activeItemBorderColor: Color = LocalAppColors.current.mainDisable
) {
    // scrollToPage is a suspend call, so click handlers need a scope tied to this composable to
    // launch it.
    val coroutineScope = rememberCoroutineScope()
    val lazyListState = rememberLazyListState()
    // derivedStateOf invalidates readers only when the page number itself changes.
    val currentItem by remember { derivedStateOf { pagerState.currentPage } }
    LazyRow(modifier, lazyListState, contentPadding = PaddingValues(vertical = spacing), horizontalArrangement = Arrangement.spacedBy(spacing)) {
        // With currentPage 2, only the third thumbnail gets activeItemBorderColor. The others get
        // a backgroundPrimary border of the same width, so every slot keeps the same size.
        itemsIndexed(list) { index, mediaPreview ->
            val color = if (index == currentItem) activeItemBorderColor else null
            Box(
                Modifier
                .size(40.dp)
                .border(BorderStroke(2.dp, color ?: LocalAppColors.current.backgroundPrimary), LocalAppShapes.current.chipsShape)
                .clickableWithoutIndication {
                    // Each tap starts its own coroutine, and scrollToPage jumps to the page
                    // without animating.
                    coroutineScope.launch {
                        pagerState.scrollToPage(index)
                    }
                },
                contentAlignment = Alignment.Center
            ) { PagerIndicatorItem(preview = mediaPreview) }
        }
    }
}
    
/**
 * The preview takes a 24dp area, centered inside the 40dp bordered box.
 */
@Composable fun PagerIndicatorItem(preview: MediaPreview) { 
    when(preview) { 
        is MediaPreview.Image -> { 
            // Hardware bitmaps are off and crossfade is on. ContentScale.Fit keeps the image's
            // aspect ratio inside the 24dp area.
            SubcomposeAsyncImage( 
                model = ImageRequest.Builder(LocalContext.current) 
                .data(preview.url) 
                .crossfade(true) 
                .allowHardware(false) 
                .build(), 
                contentDescription = null,
                modifier = Modifier.size(24.dp), 
                contentScale = ContentScale.Fit 
            ) {
                // Renders the request's current painter, since no custom loading or error content
                // is given.
                SubcomposeAsyncImageContent()
            }
        } 
     
        // Video is matched as a single object, so every video preview looks the same.
        MediaPreview.Video -> { 
            Box( 
                modifier = Modifier 
                .size(24.dp) 
                .background(LocalAppColors.current.backgroundPrimary, RectangleShape) 
                .testTag("preview_video"), 
            contentAlignment = Alignment.Center 
            ) { 
                // The fourth positional argument is the tint, here mainPrimary.
                Icon( 
                    painter = painterResource(R.drawable.lp_core_uikit_ic_play_24), 
                    contentDescription = null, 
                    modifier = Modifier 
                    .align(Alignment.Center) 
                    .size(24.dp), 
                    LocalAppColors.current.mainPrimary 
                ) 
            } 
        } 
    } 
}
