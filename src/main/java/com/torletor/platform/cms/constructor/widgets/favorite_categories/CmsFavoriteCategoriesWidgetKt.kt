/*
 * Renders a CMS widget that shows one of two variants once its view model emits content: a
 * full-width remote image banner, or a card with a title and a row of five category icons over
 * decorative images. CmsFavoriteCategoriesWidget gets a component from the Application and builds
 * a view model keyed by the widget instance id. It collects that view model's state flow and hands
 * content to FavoriteCategoriesContent, which picks Banner or Categories by the state's subtype.
 * Both variants report a shown-analytics effect through the visibility helper. On click, each
 * sends a pressed-analytics effect and then a start-orchestration effect back to the view model's
 * effect method.
 */
package com.torletor.platform.cms.constructor.widgets.favorite_categories

import android.app.Application
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lansatec.core.feature.getComponent
import com.icemobile.lenta.prod.R
import com.torletor.platform.cms.constructor.core.android.analytics.LocalCmsScreenContext
import com.torletor.platform.cms.constructor.core.android.visibility.CmsOnWidgetVisibleEffect
import com.torletor.platform.cms.constructor.core.android.visibility.CmsVisibilityLogMode
import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.ProductIcon
import com.torletor.uikit.components.ProductIconState
import com.torletor.uikit.components.OverlappingRow
import com.torletor.uikit.components.Texts

/**
 * Draws the banner variant as a box whose height follows its width at 4.25:1, so a 340dp wide slot
 * gives an 80dp tall banner. The remote image is cropped to fill the box and stays covered by a
 * placeholder until it has loaded.
 */
@Composable
private fun Banner(
    id: CmsWidgetInstanceId,
    banner: FavoriteCategoriesContentViewState.Banner,
    modifier: Modifier,
    onEffect: (CmsFavoriteCategoriesWidgetEffect) -> Unit
) {
    val imageUrl = banner.imageUrl
    val roundedCorners = LocalAppDimens.current.roundedCorners
    val shape = RoundedCornerShape(16.dp)
    // Keyed on imageUrl, so a new URL resets the flag to false and the placeholder comes back
    // until the new image succeeds.
    val isImageLoaded = remember(imageUrl) {
        mutableStateOf(false)
    }
    val context = LocalContext.current
    // The request is rebuilt only when the context or URL changes, so recompositions pass
    // AsyncImage the same request instance.
    val imageRequest = remember(context, imageUrl) {
        ImageRequest.Builder(context)
            .data(imageUrl)
            .crossfade(true)
            .build()
    }
    // Remembered per onEffect so the visibility helper receives a stable callback across
    // recompositions.
    val onWidgetVisible = remember(onEffect) {
        { onEffect(CmsFavoriteCategoriesWidgetEffect.Analytics.FavoriteCategoriesShown) }
    }
    // Registers the shown-analytics callback for this widget id with the shared visibility helper;
    // Categories uses the same id and log mode, so both variants report shows alike.
    CmsOnWidgetVisibleEffect(
        id = id,
        logMode = CmsVisibilityLogMode.EVERY_TIME_VISIBLE,
        onVisible = onWidgetVisible
    )
    Box(
        modifier = modifier
            .testTag("FavoriteCategoriesWidgetContent")
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // The pressed analytics effect is emitted before the orchestration flow is started;
        // Categories keeps the same order.
        val onBannerClick = remember(onEffect) {
            {
                onEffect(CmsFavoriteCategoriesWidgetEffect.Analytics.FavoriteCategoriesPressed)
                onEffect(CmsFavoriteCategoriesWidgetEffect.StartOrchestrationFlow)
            }
        }
        // The image and placeholder below both fill this box and are clipped to the 16dp rounded
        // shape.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(4.25f)
                .testTag("FavoriteCategoriesBanner")
                .clickable(onClick = onBannerClick)
                .clip(shape),
            contentAlignment = Alignment.TopStart
        ) {
            AsyncImage(
                model = imageRequest,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                onSuccess = { isImageLoaded.value = true },
                onError = { isImageLoaded.value = false },
                contentScale = ContentScale.Crop,
            )
            // The placeholder shows while loading, after an error (onError sets the flag back to
            // false), or when there is no URL at all. Only a successful load with a non-empty URL
            // leaves the image uncovered.
            if (isImageLoaded.value.not() || imageUrl.isNullOrEmpty()) {
                BannerPlaceholder()
            }
        }
    }
}

/**
 * Fills its parent with the secondary background and a centered 100dp placeholder icon tinted with
 * the primary background color.
 */
@Composable
private fun BannerPlaceholder() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = LocalAppColors.current.backgroundSecondary,
                shape = RectangleShape
            )
            .testTag("BannerPlaceholder"),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.lp_core_uikit_ic_goods_image_placeholder),
            contentDescription = null,
            tint = LocalAppColors.current.backgroundPrimary,
            modifier = Modifier.size(100.dp)
        )
    }
}

/**
 * Draws the card variant, where the whole card is one click target. The title takes the width left
 * over after the icon row.
 */
@Composable
private fun Categories(
    id: CmsWidgetInstanceId,
    categories: FavoriteCategoriesContentViewState.Categories,
    modifier: Modifier,
    onEffect: (CmsFavoriteCategoriesWidgetEffect) -> Unit,
) {
    val onWidgetVisible = remember(onEffect) {
        { onEffect(CmsFavoriteCategoriesWidgetEffect.Analytics.FavoriteCategoriesShown) }
    }
    CmsOnWidgetVisibleEffect(
        id = id,
        logMode = CmsVisibilityLogMode.EVERY_TIME_VISIBLE,
        onVisible = onWidgetVisible
    )
    Card(
        modifier = modifier
            .testTag("FavoriteCategoriesWidgetContent")
            .fillMaxWidth(),
        shape = LocalAppShapes.current.cardShape,
        backgroundColor = LocalAppColors.current.backgroundPrimary,
        elevation = LocalAppDimens.current.elevationDefault
    ) {
        // Clipping to the card shape before clickable keeps the click indication inside the
        // rounded corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(LocalAppShapes.current.cardShape)
                .clickable(
                    onClick = remember(onEffect) {
                        {
                            onEffect(CmsFavoriteCategoriesWidgetEffect.Analytics.FavoriteCategoriesPressed)
                            onEffect(CmsFavoriteCategoriesWidgetEffect.StartOrchestrationFlow)
                        }
                    }
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Drawn first inside the Box, so the decorations sit beneath the title row.
            CategoriesDecorations()
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 20.dp)
                    .padding(horizontal = LocalAppDimens.current.largeSpacing),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // weight(1f) gives the title only the width the icon row leaves, so a long title
                // cannot push the icons out of the row.
                Texts.FootnoteSemiBold(
                    text = categories.title,
                    color = LocalAppColors.current.textPrimary,
                    modifier = Modifier.weight(1f)
                )
                FavoriteCategoriesIconRow(
                    iconsUrl = categories.iconsUrl
                )
            }
        }
    }
}

/**
 * Places four fixed decorative icons against the card's edges. The Unspecified tint keeps each
 * drawable's own colors. The negative x offsets shift the center-aligned icons left of center, by
 * 40dp and 70dp.
 */
@Composable
private fun BoxScope.CategoriesDecorations() {
    val tint = Color.Unspecified
    Icon(
        painter = painterResource(R.drawable.lp_core_uikit_ic_gray_cheese_24),
        contentDescription = null,
        tint = tint,
        modifier = Modifier
            .align(Alignment.TopStart)
            .offset(x = 40.dp)
    )
    Icon(
        painter = painterResource(R.drawable.lp_core_uikit_ic_gray_vegetables_24),
        contentDescription = null,
        tint = tint,
        modifier = Modifier
            .align(Alignment.BottomStart)
            .offset(x = 5.dp, y = 2.dp)
    )
    Icon(
        painter = painterResource(R.drawable.lp_core_uikit_ic_gray_pasta_24),
        contentDescription = null,
        tint = tint,
        modifier = Modifier
            .align(Alignment.TopCenter)
            .offset(x = -(40.dp))
    )
    Icon(
        painter = painterResource(R.drawable.lp_core_uikit_ic_gray_meat_24),
        contentDescription = null,
        tint = tint,
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .offset(x = -(70.dp))
    )
}

@Composable
fun CmsFavoriteCategoriesWidget(
    modifier: Modifier = Modifier,
    id: CmsWidgetInstanceId,
) {
    val application = LocalContext.current.applicationContext as Application
    // Remembered per Application so the component lookup runs once rather than on every
    // recomposition.
    val api = remember(application) {
        application.getComponent(CmsFavoriteCategoriesWidgetApi::class.java)
    }
    val screenContext = LocalCmsScreenContext.current
    // The factory is rebuilt when the component, the instance id or the screen context changes.
    val factory = remember(api, id, screenContext) {
        CmsFavoriteCategoriesWidgetViewModelFactory(
            api.favoriteCategoriesWidgetComponent,
            id,
            screenContext,
        )
    }
    // Keyed by the instance id so several instances of this widget in one view model store each
    // get their own view model.
    val viewModel: CmsFavoriteCategoriesWidgetViewModel = viewModel(
        key = "${id.value}",
        factory = factory
    )
    // A remembered bound reference gives children a stable callback, so their remember(onEffect)
    // blocks keep their lambdas.
    val onEffect = remember(viewModel) {
        viewModel::effect
    }
    // collectAsState recomposes on each new state. Hidden and Loading emit nothing, so the widget
    // takes no space until content arrives.
    when (val state = viewModel.viewStateFlow.collectAsState().value) {
        is CmsBaseWidgetViewState.Hidden,
        is CmsBaseWidgetViewState.Loading -> Unit
        is CmsBaseWidgetViewState.Content -> FavoriteCategoriesContent(
            id = id,
            state = state.contentViewState,
            modifier = modifier,
            onEffect = onEffect
        )
    }
}

/**
 * Dispatches on the content subtype, passing the same id, modifier and effect callback to either
 * variant.
 */
@Composable
private fun FavoriteCategoriesContent(
    id: CmsWidgetInstanceId,
    state: FavoriteCategoriesContentViewState,
    modifier: Modifier,
    onEffect: (CmsFavoriteCategoriesWidgetEffect) -> Unit,
) {
    when (state) {
        is FavoriteCategoriesContentViewState.Banner -> Banner(
            id = id,
            banner = state,
            modifier = modifier,
            onEffect = onEffect
        )
        is FavoriteCategoriesContentViewState.Categories -> Categories(
            id = id,
            categories = state,
            modifier = modifier,
            onEffect = onEffect
        )
    }
}

/**
 * Always lays out five icons whatever the list size. Missing or null URLs become an empty string,
 * so a list of three fills indices 0 to 2 and leaves 3 and 4 with "". Entries beyond the fifth are
 * ignored.
 */
@Composable
private fun FavoriteCategoriesIconRow(
    iconsUrl: List<String?>
) {
    OverlappingRow(
        modifier = Modifier.testTag("CategoriesIconRow"),
        size = ProductIconState.Size.Dp35
    ) {
        // Keys are the slot indices 0 to 4, so each slot keeps its identity when the URLs change.
        items(
            count = 5,
            key = { it },
            contentType = { "category_icon" }
        ) { index ->
            ProductIcon(
                bordered = true,
                url = iconsUrl.getOrNull(index = index).orEmpty(),
                index = index,
                backgroundColor = LocalAppColors.current.backgroundPrimary,
                borderColor = LocalAppColors.current.backgroundSecondary,
                size = ProductIconState.Size.Dp35
            )
        }
    }
}
