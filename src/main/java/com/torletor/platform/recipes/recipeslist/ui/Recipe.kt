/*
 * Renders one clickable recipe card: a fixed 181 by 232 dp rounded image area above a name of at
 * most two lines. When the image URL is empty, DrawRecipe draws DrawPlaceHolder directly.
 * Otherwise it has Coil load the URL and shows that same placeholder until loading succeeds. The
 * placeholder and the loaded image share one painter, size and shape, so both fill the same box.
 */
package com.torletor.platform.recipes.recipeslist.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.receipe.Recipe
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

/**
 * Fills a box of the given size and shape with the secondary background colour and centres the
 * painter in it as an 80 dp icon tinted with the primary background colour.
 */
@Composable
internal fun DrawPlaceHolder(size: DpSize, shape: Shape, painter: Painter) {
    Box(
        modifier = Modifier
            .size(size)
            .background(LocalAppColors.current.backgroundSecondary, shape),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            modifier = Modifier.size(80.dp),
            painter = painter,
            contentDescription = null,
            tint = LocalAppColors.current.backgroundPrimary,
        )
    }
}

/**
 * The caller's modifier comes before the clip and click, so any size or padding it sets lies
 * outside the rounded clip. Clipping before clickable keeps the press indication inside the 16 dp
 * corners.
 */
@Composable
internal fun DrawRecipe(
    recipe: Recipe,
    onClick: (Recipe) -> Unit,
    modifier: Modifier,
) {
    val url: String = recipe.imageNewUI
    val shape = RoundedCornerShape(16.dp)
    val size = DpSize(181.dp, 232.dp)
    Box(
        modifier = modifier
            .clip(shape)
            .clickable { onClick(recipe) }
            .testTag("RecipeItem"),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val placeholderPainter = painterResource(R.drawable.lp_core_uikit_ic_goods_image_placeholder)
            val imageModifier = Modifier
                .size(size)
                .fillMaxHeight()
                .clip(shape)
            // An empty URL skips the image request entirely and shows the placeholder at once.
            if (url.isEmpty()) {
                DrawPlaceHolder(size, shape, placeholderPainter)
            } else {
                // Shows the placeholder until the image has loaded successfully
                SubcomposeAsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(url)
                        .crossfade(true)
                        .build(),
                    contentDescription = null,
                    contentScale = ContentScale.Fit
                ) {
                    // Empty, loading and error states all keep the placeholder, so a failed load
                    // leaves the placeholder icon showing.
                    if (painter.state !is AsyncImagePainter.State.Success) {
                        DrawPlaceHolder(size, shape, placeholderPainter)
                    } else {
                        // alpha comes from the SubcomposeAsyncImage content scope and carries the
                        // crossfade. Crop fills the whole 181 by 232 dp box and trims any
                        // overflow.
                        Image(
                            modifier = imageModifier,
                            painter = painter,
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                            alpha = alpha,
                        )
                    }
                }
            }
            Spacer(Modifier.size(LocalAppDimens.current.mediumSpacing))
            // Width is capped at the image width and height is at least 40 dp, so even a short
            // name keeps that space. Names longer than two lines end in an ellipsis.
            Texts.FootnoteMedium(
                modifier = Modifier
                    .padding(horizontal = LocalAppDimens.current.mediumSpacing)
                    .widthIn(max = size.width)
                    .heightIn(min = 40.dp)
                    .testTag("RecipeName"),
                text = recipe.name,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
