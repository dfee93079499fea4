/*
 * Renders a CMS recipes widget with Jetpack Compose. The entry composable finds the feature API
 * through the Application and builds a view model keyed by the widget instance id. It then
 * collects that view model's state and shows nothing, a skeleton or the content. Content is a
 * header with a see-all link above a horizontal row of recipe cards, and every click becomes a
 * navigation effect handed to the view model's interactor. Each card loads its image with Coil and
 * keeps a placeholder over it until loading succeeds.
 */
package com.torletor.platform.cms.constructor.widgets.recipes

import android.app.Application
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lansatec.core.feature.getComponent
import com.icemobile.lenta.prod.R
import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Headers
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.SharedLoadingAnimation
import com.torletor.uikit.extensions.loading
import kotlinx.collections.immutable.ImmutableList

@Composable
fun CmsRecipesWidget(
    modifier: Modifier = Modifier,
    id: CmsWidgetInstanceId,
) {
    // getComponent is called on the Application, so the application context is cast to it.
    val context = LocalContext.current.applicationContext as Application
    val widgetApi = remember(context) {
        context.getComponent<CmsRecipesWidgetApi>()
    }

    // The factory is rebuilt only when the API or the instance id changes, so each id gets a
    // factory bound to its own id.
    val widgetViewModelFactory = remember(widgetApi, id) {
        CmsRecipesWidgetViewModelFactory(widgetApi.recipesWidgetComponent, id)
    }

    // The key gives each widget instance on one screen its own view model under the same owner;
    // without it, two recipes widgets would share one instance and one state.
    val viewModel = viewModel<CmsRecipesWidgetViewModel>(
        key = id.value,
        factory = widgetViewModelFactory
    )

    // Remembering the lambda keeps the same function object across recompositions while the view
    // model stays the same, so the click callbacks built from it stay stable.
    val effect = remember(viewModel) {
        { effect: CmsRecipesWidgetEffect -> viewModel.interactor.effect(effect) }
    }

    // Each new value emitted by the state flow triggers recomposition of this function.
    val widgetState by viewModel.viewStateFlow.collectAsState()

    // The delegated property is copied to a local value so the branches below can smart-cast it.
    when (val currentWidgetState = widgetState) {
        is CmsBaseWidgetViewState.Hidden -> Unit
        is CmsBaseWidgetViewState.Loading -> {
            RecipesLoading()
        }

        is CmsBaseWidgetViewState.Content -> {
            // The cast assumes this widget's content state is always the recipes type; any other
            // type would throw here.
            val recipesState =
                currentWidgetState.contentViewState as RecipesWidgetContentViewState

            // The caller's modifier is applied only to the content; the loading skeleton is laid
            // out without it.
            RecipesContent(
                modifier = modifier,
                list = recipesState.recipes,
                onSeeAllClick = {
                    effect(CmsRecipesWidgetEffect.Navigation.ToAllRecipes)
                },
                onRecipeClick = { recipe ->
                    effect(
                        CmsRecipesWidgetEffect.Navigation.ToRecipeDetail(
                            id = recipe.id,
                            name = recipe.name
                        )
                    )
                },
            )
        }
    }
}

@Composable
fun RecipeItem(
    state: RecipeItemViewState,
    onClick: (RecipeItemViewState) -> Unit,
    imageSize: DpSize,
    shape: RoundedCornerShape
) {
    val context = LocalContext.current
    val imageUrl = state.imageUrl
    val recipeId = state.id

    // Keying on the URL resets the flag to false when a card gets a new image, so the placeholder
    // shows again until that image arrives.
    val imageLoaded = remember(imageUrl) { mutableStateOf(false) }
    // The request is rebuilt only when the context or URL changes, so Coil is not handed a new
    // request on each recomposition.
    val imageRequest = remember(context, imageUrl) {
        ImageRequest.Builder(context)
            .data(imageUrl)
            .crossfade(true)
            .build()
    }

    // Used with a null indication, so a tap on the card shows no ripple or other press feedback.
    val interactionSource = remember { MutableInteractionSource() }

    Column(
        modifier = Modifier
            .clickable(interactionSource = interactionSource, indication = null) { onClick(state) }
            .testTag("RecipeItem${recipeId}")

    ) {
        // One painter is loaded here and shared by both placeholder branches below.
        val placeholderIcon = painterResource(R.drawable.lp_core_uikit_ic_goods_image_placeholder)

        val imageModifier = Modifier
            .size(imageSize)
            .fillMaxHeight()
            .clip(shape)
            .testTag("RecipeItemImage${recipeId}")

        // With an empty URL the static placeholder is drawn and AsyncImage is never composed.
        if (imageUrl.isEmpty()) {
            RecipePlaceholder(imageSize, shape, placeholderIcon)
        } else {
            // Later Box children draw above earlier ones, which is how the placeholder covers the
            // image. Because onError sets the flag to false, the placeholder also stays after a
            // failed load.
            Box(contentAlignment = Alignment.TopStart) {
                AsyncImage(
                    model = imageRequest,
                    contentDescription = null,
                    modifier = imageModifier,
                    onSuccess = { imageLoaded.value = true },
                    onError = { imageLoaded.value = false },
                    contentScale = ContentScale.Crop,
                )

                // The placeholder stays on top until the image has loaded
                if (!imageLoaded.value) {
                    RecipePlaceholder(imageSize, shape, placeholderIcon)
                }
            }
        }
        // Separates the image from the name text.
        Spacer(modifier = Modifier.size(LocalAppDimens.current.mediumSpacing))

        // The maximum width matches the 181 dp image width, and the minimum height keeps a card
        // with a one-line name from being shorter than its neighbours.
        Texts.FootnoteMedium(
            text = state.name,
            modifier = Modifier
                .widthIn(max = 181.dp)
                .heightIn(min = 40.dp)
                .testTag("RecipeItemName${recipeId}"),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Composable
fun RecipePlaceholder(
    imageSize: DpSize,
    shape: RoundedCornerShape,
    placeholderIcon: Painter
) {
    // Sized like the real image and filled with the secondary background in the same rounded
    // shape, so the swap to the loaded image does not shift the layout.
    Box(
        modifier = Modifier
            .size(imageSize)
            .background(
                color = LocalAppColors.current.backgroundSecondary,
                shape = shape
            ),
        contentAlignment = Alignment.Center
    ) {
        // An 80 dp icon is centred and tinted with the primary background colour over the
        // secondary fill.
        Icon(
            painter = placeholderIcon,
            contentDescription = null,
            modifier = Modifier.size(80.dp),
            tint = LocalAppColors.current.backgroundPrimary
        )
    }
}

@Composable
fun RecipesContent(
    modifier: Modifier,
    list: ImmutableList<RecipeItemViewState>,
    onSeeAllClick: () -> Unit,
    onRecipeClick: (RecipeItemViewState) -> Unit,
) {
    // The 181 by 232 dp card image is the same size the loading skeleton uses for its blocks.
    val recipeImageNonNullSize = DpSize(
        181.dp,
        232.dp
    )
    val recipeImageShape = RoundedCornerShape(16.dp)
    Column(
        modifier = modifier
            .testTag("RecipesWidgetContent")
    ) {
        Spacer(modifier = Modifier.size(12.dp))
        // The whole header is clickable and leads to the full recipe list, not just its navigation
        // text.
        Headers.Header(
            Headers.HeaderType.NavigationHeader(
                title = stringResource(R.string.lp_cms_constructor_widget_recipes_title),
                navigation = stringResource(R.string.lp_cms_constructor_widget_recipes_all),
                modifier = Modifier
                    .clickable { onSeeAllClick() }
                    .testTag("RecipesHeader")
            )
        )
        Spacer(modifier = Modifier.size(14.dp))

        LazyRow(
            modifier = Modifier.testTag("RecipesItems"),
            horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.spaceBetween),
            contentPadding = PaddingValues(horizontal = LocalAppDimens.current.largeSpacing)

        ) {
            // Keys join the index and the id, so repeated ids still give unique keys: ids [7, 7]
            // become "0_7" and "1_7". A moved item changes its key, though, so its remembered
            // image flag is rebuilt.
            itemsIndexed(
                items = list,
                key = { index, recipe -> "${index}_${recipe.id}" },
                contentType = { _, _ -> "recipe" }
            ) { _, recipe ->
                RecipeItem(
                    state = recipe,
                    onClick = onRecipeClick,
                    imageSize = recipeImageNonNullSize,
                    shape = recipeImageShape
                )
            }
        }
        Spacer(modifier = Modifier.size(12.dp))
    }
}

@Composable
fun RecipesLoading() {
    // Draws a skeleton shaped like the content, with fixed-size blocks passed through the loading
    // modifier inside the shared animation.
    SharedLoadingAnimation {
        val itemImageSize = DpSize(
            width = 181.dp,
            height = 232.dp
        )
        Column(
            modifier = Modifier.testTag("RecipesWidgetLoading")
        ) {
            Spacer(modifier = Modifier.size(12.dp))
            // SpaceBetween pushes the title block (74 by 20 dp) and the link block (23 by 18 dp)
            // to opposite ends, like the real header.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalAppDimens.current.largeSpacing),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .size(
                            width = 74.dp,
                            height = 20.dp
                        )
                        .loading(cornerRadius = 50.dp)
                )
                Box(
                    modifier = Modifier
                        .size(
                            width = 23.dp,
                            height = 18.dp,
                        )
                        .loading(cornerRadius = 50.dp)
                )
            }
            Spacer(modifier = Modifier.size(14.dp))
            // Here items are spaced by largeSpacing with mediumSpacing as edge padding, while the
            // content row uses spaceBetween and largeSpacing.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.largeSpacing),
                contentPadding = PaddingValues(horizontal = LocalAppDimens.current.mediumSpacing)
            ) {
                // A fixed number of skeleton cards is drawn whatever the real list size turns out
                // to be.
                items(RECIPES_LOADING_SIZE) {
                    Column() {
                        Box(
                            modifier = Modifier
                                .size(itemImageSize)
                                .loading(cornerRadius = 16.dp)
                        )
                        Spacer(modifier = Modifier.size(10.dp))
                        // Two bars, 153 and 108 dp wide, stand in for the name's two possible
                        // lines.
                        Box(
                            modifier = Modifier
                                .size(
                                    width = 153.dp,
                                    height = 16.dp
                                )
                                .loading(cornerRadius = 10.dp)
                        )
                        Spacer(modifier = Modifier.size(LocalAppDimens.current.smallSpacing))
                        Box(
                            modifier = Modifier
                                .size(
                                    width = 108.dp,
                                    height = 16.dp
                                )
                                .loading(cornerRadius = 10.dp)
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.size(12.dp))
        }
    }

}

/**
 * Count of skeleton cards shown while loading.
 */
private const val RECIPES_LOADING_SIZE = 2
