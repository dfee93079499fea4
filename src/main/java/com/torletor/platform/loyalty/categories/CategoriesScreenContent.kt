/*
 * Renders the loyalty cashback-category selection screen in Compose. The view-model entry point
 * maps the model's state flow into a CategoriesViewState and passes it, with the model's
 * acceptEffect, to a stateless overload. From there every user action leaves as a CategoriesEffect
 * through a single onEffect callback. The body wraps the content in a theme, a CMS places scope
 * and a background, then shows either a fullscreen error or a LazyColumn of subscription slot,
 * header, tutorial or subtitle row and category cells. A bottom button, a loading overlay and a
 * description popup are drawn over that list, and the selection rules come from selectedCount and
 * selectionMax.
 */
package com.torletor.platform.loyalty.categories

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.graphics.RectangleShape
import com.lansatec.core.error.android.error.ErrorScreen
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey
import com.torletor.platform.cms.constructor.core.models.places.CmsPlacePage
import com.torletor.platform.cms.constructor.places.ProvideCmsPlacesScreenScope
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter

import com.lansatec.core.coroutine.extensions.map
import com.icemobile.lenta.prod.R
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.models.places.CmsPlace
import com.torletor.platform.cms.constructor.places.CmsPlaceSlotContent
import com.torletor.platform.loyalty.categories.description.CategoryDescriptionPopup
import com.torletor.platform.loyalty.categories.description.CategoryDescriptionPopupState
import com.torletor.platform.loyalty.categories.entities.Category
import com.torletor.platform.loyalty.categories.mvi.CategoriesEffect
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.BodyCenter
import com.torletor.uikit.components.BodyEnd
import com.torletor.uikit.components.BodyStart
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.CellButtonBodyParameters
import com.torletor.uikit.components.CellButtons
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.Headers
import com.torletor.uikit.components.Overlay
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

/**
 * Entry point bound to the view model: it collects the mapped view state and delegates to the
 * stateless overload, which can also be driven directly with a prepared state.
 */
@Composable
internal fun CategoriesScreenContent(
    model: CategoriesViewModel
) {
    val scope = rememberCoroutineScope()
    val state = remember {
        // remember keeps one mapped flow for the composition's lifetime, started in the
        // composition's coroutine scope; collectAsState with no initial value requires the result
        // to be a StateFlow, so the first frame already has a view state.
        model.stateFlow.map(scope, model.stateToViewStateMapper)
    }.collectAsState()
    // Remembering the bound reference passes the same function instance on every recomposition, so
    // the remember(onEffect) keys further down stay unchanged and their actions are not rebuilt.
    val onEffect = remember { model::acceptEffect }

    // No subscription slot is passed here, so the CMS-driven subscription entry is used.
    CategoriesScreenContent(
        state = state.value,
        onEffect
    )
}

/**
 * Stateless overload: everything shown comes from state and everything done goes out through
 * onEffect. A non-null subscriptionEntrySlot replaces the CMS subscription entry at the top of the
 * list.
 */
@Composable
fun CategoriesScreenContent(
    state: CategoriesViewState,
    onEffect: (CategoriesEffect) -> Unit,
    subscriptionEntrySlot: (@Composable () -> Unit)? = null
) {
    UIKitTheme(false) {
        // The page key is the prefix followed by the favourite-categories screen key, i.e.
        // "cms_places:" plus whatever screenKey holds; CMS slot content composed below runs inside
        // this provided scope.
        ProvideCmsPlacesScreenScope(
            CmsPageKey(CMS_PLACES_PAGE_PREFIX + CmsPlacePage.FavoriteCategories.screenKey),
        ) {
            DefaultApplicationBackground {
                CategoriesScreenBody(
                    onEffect = onEffect,
                    viewState = state,
                    content = subscriptionEntrySlot,
                )
            }
        }
    }
}

/**
 * Prepended to the page's screen key to build the CMS places page key.
 */
private const val CMS_PLACES_PAGE_PREFIX = "cms_places:"

@Suppress("LongMethod")
@Composable
internal fun CategoriesScreenBody(
    onEffect: (CategoriesEffect) -> Unit,
    viewState: CategoriesViewState,
    content: (@Composable () -> Unit)?,
) {
    // Rebuilt only when onEffect changes, so the system back handler receives a stable callback
    // across recompositions.
    val onBackPressed = remember(onEffect) { BackPressedAction(onEffect) }

    LifecycleFixedBackHandler(onBack = onBackPressed)

    // The returned State<Color> is passed down as pulseGradientColor and drives the header and
    // category skeletons, so all placeholders pulse in step.
    val animationState = fadingInfiniteLoadingAnimationState(
        params = AnimationParams(
            LocalAppColors.current.backgroundSecondary,
            EaseOutEasing,
            0,
        )
    )

    // Lifecycle changes are turned into effects by LifecycleObserverAction; keying remember on
    // onEffect keeps the same callback instance between recompositions.
    LifecycleObserver(
        onLifecycleChanged = remember(onEffect) { LifecycleObserverAction(onEffect) }
    )

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // actions is a lambda built from the current viewState, so the info icon appears or
            // disappears as the state recomposes.
            LentaAppBar(
                title = stringResource(id = R.string.lp_loyalty_categories),
                navigationAction = NavigationAction.Back(
                    onBackClick = remember(onEffect) { BackNavigationAction(onEffect) }
                ),
                actions = AppBarContent(
                    viewState = viewState,
                    onEffect = onEffect
                ),
            )

            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // A non-null fullscreenError replaces the whole list, button and overlay, while
                // the app bar above stays, so its back button still works.
                if (viewState.fullscreenError != null) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(LocalAppColors.current.backgroundPrimary, RectangleShape),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // Retry sends FetchCategories; isLoading mirrors isContentLoading so the
                        // button shows progress during the refetch, and this branch stays until
                        // fullscreenError becomes null.
                        ErrorScreen(
                            modifier = Modifier.testTag("FullscreenError"),
                            title = viewState.fullscreenError.errorTitle,
                            subtitle = viewState.fullscreenError.errorSubTitle,
                            buttonText = stringResource(R.string.lp_loyalty_update),
                            onAction = remember(onEffect) { { onEffect(CategoriesEffect.FetchCategories) } },
                            isLoading = viewState.isContentLoading,
                        )
                    }
                } else {
                    SuccessContent(viewState, animationState, onEffect, content)
                }
            }
        }
    }
}

/**
 * Not composable itself: it returns the composable row content for the app bar, capturing
 * viewState at the moment it is called.
 */
internal fun AppBarContent(
    viewState: CategoriesViewState,
    onEffect: (CategoriesEffect) -> Unit
): @Composable RowScope.() -> Unit = {
    if (viewState.tutorialType == TutorialType.ICON_ON_TOP_BAR && !viewState.isContentLoading &&
        !viewState.isLoading && viewState.fullscreenError == null
    ) {
        // Reached only when tutorialType is ICON_ON_TOP_BAR, neither loading flag is set and there
        // is no fullscreen error; in every other case the row content is empty.
        InfoIcon(onClick = TutorialOpenEffect(onEffect))
    }
}

/**
 * Fixed 62dp-tall grey rounded box spanning the width less the large horizontal spacing on each
 * side.
 */
@Composable
internal fun CategoriesSubscriptionEntryWidthStub() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .height(62.dp)
            .background(
                color = Color(0xFFF6F6F6),
                shape = RoundedCornerShape(LocalAppDimens.current.roundedCorners.sixteenDp)
            )
    )
}

@Composable
internal fun CategoriesSubscriptionEntrySlot(
    subscriptionEntrySlot: (@Composable () -> Unit)?
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = LocalAppDimens.current.mediumSpacing),
        contentAlignment = Alignment.TopStart
    ) {
        // A caller-supplied slot takes precedence; otherwise the CMS place for the
        // favourite-categories subscription entry is rendered with a fixed screen context of type
        // OTHER.
        if (subscriptionEntrySlot != null) {
            subscriptionEntrySlot()
        } else {
            CmsPlaceSlotContent(
                place = CmsPlace.FavoriteCategories.SubscriptionEntry,
                cmsScreenContext = CmsScreenContext(
                    screenType = CmsScreenType.OTHER,
                    screenId = "7a8ae7a5-9f63-4216-ac9c-73edd93c84c5"
                )
            )
        }
    }
}

/**
 * Declared on BoxScope so the action button can align to the bottom; the button, overlay and popup
 * are later children of the same Box and so draw over the list.
 */
@Composable
internal fun BoxScope.SuccessContent(
    state: CategoriesViewState,
    pulseGradientColor: State<Color>,
    onEffect: (CategoriesEffect) -> Unit,
    subscriptionEntrySlot: (@Composable () -> Unit)?
) {
    // Null means no description popup. The holder is remembered here rather than in a row, so it
    // survives rows scrolling out of the LazyColumn; CategoryContent receives it for help-icon
    // clicks.
    val descriptionPopupState = remember { mutableStateOf<CategoryDescriptionPopupState?>(null) }

    // Loaded once per composition and shared by all rows as the fallback category icon.
    val categoryPlaceholderDrawable =
        painterResource(R.drawable.lp_core_uikit_ic_category_placeholder)

    // Row order: subscription slot, header, then either the tutorial button or the subtitle, then
    // one row per category entry.
    LazyColumn {
        item {
            CategoriesSubscriptionEntrySlot(subscriptionEntrySlot)
        }
        item { HeaderContent(state = state, pulseGradientColor = pulseGradientColor) }
        // With the BUTTON tutorial type the tutorial row replaces the subtitle, and
        // CategoriesHeaderTitle also switches to its larger style.
        if (state.tutorialType == TutorialType.BUTTON) {
            item {
                TutorialButtonContent(onEffect = onEffect)
            }
        } else {
            item { SubtitleContent() }
        }
        // items lays out state.categories in list order; each entry, null or not, goes through
        // CategoryContent with the same shared placeholder painter and popup holder.
        items(state.categories) { item ->
            CategoryContent(
                state = state,
                item = item,
                pulseGradientColor = pulseGradientColor,
                categoryPlaceholderDrawable = categoryPlaceholderDrawable,
                descriptionPopupState = descriptionPopupState,
                onEffect = onEffect
            )
        }
    }

    // The action button is hidden while content is loading.
    if (!state.isContentLoading) {
        // Below the limit the label is the formatted count: with selectedCount 2 and selectionMax
        // 5 the chosen string is filled with "2" and "5". At 5 of 5, or above, takeIf yields null
        // and the done string is used.
        val actionText = String.format(
            stringResource(R.string.lp_loyalty_categories_chosen),
            state.selectedCount.toString(),
            state.selectionMax.toString()
        ).takeIf { state.selectedCount < state.selectionMax }
            ?: stringResource(R.string.lp_loyalty_categories_done)
        // Active only once the selection is exactly full, or while a request is loading so it can
        // show its progress state; SelectionFinishedAction receives the state captured in this
        // composition.
        Buttons.PrimaryButton(
            modifier = Modifier
                .testTag(TAG_CATEGORY_ACTION_BUTTON)
                .padding(
                    bottom = LocalAppDimens.current.mediumSpacing,
                    start = LocalAppDimens.current.largeSpacing,
                    end = LocalAppDimens.current.largeSpacing
                )
                .align(Alignment.BottomStart),
            text = actionText,
            onClick = SelectionFinishedAction(state, onEffect),
            isLoading = state.isLoading,
            isActive = state.selectedCount == state.selectionMax || state.isLoading
        )
    }

    // Drawn after the list and button, so it covers them while isLoading is set; cell marker
    // images are also disabled through enabled = !state.isLoading.
    if (state.isLoading) {
        Overlay(0f, false) {}
    }

    // The popup exists only while the holder is non-null; both callbacks get the popup state, and
    // the dismiss action also receives the holder itself.
    descriptionPopupState.value?.let {
        CategoryDescriptionPopup(
            state = it,
            onShown = CategoryTooltipShownAction(onEffect, it),
            onDismiss = CategoryTooltipClosedAction(onEffect, it, descriptionPopupState),
        )
    }
}

@Composable
internal fun HeaderContent(
    state: CategoriesViewState,
    pulseGradientColor: State<Color>
) {
    // While content loads, a 68dp by 228dp rounded skeleton in the pulse color stands in for the
    // title.
    if (state.isContentLoading) {
        Box(
            modifier = Modifier
                .padding(top = 24.dp)
                .height(68.dp)
                .width(228.dp)
                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                .background(color = pulseGradientColor.value, shape = RoundedCornerShape(12.dp))
        )
    } else {
        CategoriesHeaderTitle(state = state)
    }
}

/**
 * Plain explanatory line shown under the header whenever the tutorial type is not BUTTON.
 */
@Composable
internal fun SubtitleContent() {
    Texts.BodyMedium(
        modifier = Modifier
            .padding(top = LocalAppDimens.current.mediumSpacing)
            .padding(horizontal = LocalAppDimens.current.largeSpacing),
        text = stringResource(R.string.lp_loyalty_categories_subtitle)
    )
}

/**
 * Renders one list entry by kind: null as a skeleton, Header as a section header, CashbackCategory
 * as a selectable cell with an optional help icon and badge.
 */
@Composable
internal fun CategoryContent(
    state: CategoriesViewState,
    item: CategoryItem?,
    pulseGradientColor: State<Color>,
    categoryPlaceholderDrawable: Painter,
    descriptionPopupState: MutableState<CategoryDescriptionPopupState?>?,
    onEffect: (CategoriesEffect) -> Unit
) {
    when (item) {
        // Placeholder shown while the category is not loaded yet
        null -> {
            Box(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth()
                    .height(LocalAppDimens.current.cellButtonWithTitleHeight)
                    .padding(horizontal = LocalAppDimens.current.largeSpacing)
                    .background(color = pulseGradientColor.value, shape = RoundedCornerShape(12.dp))
            )
        }

        is CategoryItem.Header -> {
            Headers.Header(
                Headers.HeaderType.DescriptionHeader(
                    title = stringResource(item.name)
                )
            )
        }

        is CategoryItem.CashbackCategory -> {
            // Keyed on item.id so a row showing a different category starts without the previous
            // icon's bounds; the help icon's position callback and CategoryDescriptionAction both
            // receive this holder.
            val iconRect = remember(item.id) { mutableStateOf<Rect?>(null) }
            // Coil loads the icon from iconUrl; only the Error state swaps in the shared
            // placeholder, so while loading the async painter itself is drawn.
            val iconPainter = rememberAsyncImagePainter(item.iconUrl)
            // selectionIndex picks the marker: 0 through 4 map to the five numbered drawables,
            // while -1 or any value from 5 up gets the none drawable. The marker is disabled while
            // isLoading, and tapping it does the same as tapping the cell.
            val selectedImage = CellBodyEnd.Image(
                painter = painterResource(
                    when (item.selectionIndex) {
                        0 -> R.drawable.lp_categories_selected_1
                        1 -> R.drawable.lp_categories_selected_2
                        2 -> R.drawable.lp_categories_selected_3
                        3 -> R.drawable.lp_categories_selected_4
                        4 -> R.drawable.lp_categories_selected_5
                        else -> R.drawable.lp_categories_selected_none
                    }
                ),
                enabled = !state.isLoading,
                onClick = {
                    onItemClick(item, state, onEffect)
                }
            )
            val description = item.description
            // The help icon is added before the marker only when the description has visible text;
            // null, empty or blank descriptions give a cell with just the marker.
            val end: CellBodyEnd = if (!description.isNullOrBlank()) {
                CellBodyEnd.TwoImage(
                    firstImage = CellBodyEnd.Image(
                        painter = painterResource(R.drawable.lp_core_uikit_ic_help_gray_24),
                        modifier = Modifier.onGloballyPositioned(RootBoundsCapture(iconRect)),
                        enabled = true,
                        onClick = CategoryDescriptionAction(onEffect, item, iconRect, descriptionPopupState)
                    ),
                    secondImage = selectedImage
                )
            } else {
                selectedImage
            }
            Cells.Cell(
                parameters = CellBodyParameters(
                    bodyStart = CellBodyStart.Image(
                        if (iconPainter.state is AsyncImagePainter.State.Error) {
                            categoryPlaceholderDrawable
                        } else {
                            iconPainter
                        },
                        modifier = Modifier.size(32.dp)
                    ),
                    bodyCenter = item.label?.let {
                        // Shown only when the item has a label; the badge color comes from the
                        // label's color string via Android's Color.parseColor. Without a label the
                        // plain title is used.
                        CellBodyCenter.TitleWithBadge(
                            title = item.title,
                            badgeText = it.text,
                            badgeColor = Color(
                                android.graphics.Color.parseColor(it.color)
                            ),
                            tooltip = "",
                            onBadgeClick = {}
                        )
                    } ?: CellBodyCenter.Title(item.title, true),
                    bodyEnd = end,
                    enabled = true
                ),
                modifier = Modifier
                    .testTag(TAG_CATEGORY_ITEM),
                onClick = {
                    onItemClick(item, state, onEffect)
                }
            )
            // Inset divider under each category cell.
            Divider(modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing))
        }
    }
}

@Composable
internal fun CategoriesHeaderTitle(
    state: CategoriesViewState
) = when {
    // Both branches build the same text: the title string, a space, then cashbackCurrentMonth in
    // accent orange. BUTTON uses H1 with 24dp top padding; every other type uses H3 with large top
    // spacing.
    state.tutorialType == TutorialType.BUTTON -> {
        Texts.H1Bold(
            modifier = Modifier
                .testTag(TAG_CATEGORIES_HEADER_TITLE)
                .padding(
                    top = 24.dp,
                ).padding(
                    horizontal = LocalAppDimens.current.largeSpacing
                ),
            text = buildAnnotatedString {
                append(stringResource(id = R.string.lp_loyalty_categories_title))
                append(" ")
                withStyle(
                    style = SpanStyle(
                        color = LocalAppColors.current.accentOrange
                    )
                ) {
                    append(state.cashbackCurrentMonth)
                }
            }
        )
    }
    else -> {
        Texts.H3Bold(
            modifier = Modifier
                .testTag(TAG_CATEGORIES_HEADER_TITLE)
                .padding(top = LocalAppDimens.current.largeSpacing)
                .padding(
                    horizontal = LocalAppDimens.current.largeSpacing
                ),
            text = buildAnnotatedString {
                append(stringResource(id = R.string.lp_loyalty_categories_title))
                append(" ")
                withStyle(
                    style = SpanStyle(
                        color = LocalAppColors.current.accentOrange
                    )
                ) {
                    append(state.cashbackCurrentMonth)
                }
            }
        )
    }
}

/**
 * Each click sends a new OpenTutorial effect instance.
 */
@Composable
internal fun TutorialButtonContent(
    onEffect: (CategoriesEffect) -> Unit
) {
    TutorialButton(
        modifier = Modifier
            .testTag(TAG_CATEGORIES_TUTORIAL_BUTTON)
            .fillMaxWidth()
            .padding(
                top = 24.dp
            ).padding(horizontal = LocalAppDimens.current.largeSpacing),
        onClick = {
            onEffect(CategoriesEffect.Navigation.OpenTutorial())
        }
    )
}

@Composable
internal fun TutorialButton(
    modifier: Modifier,
    onClick: () -> Unit
) {
    // Only the end info icon is given the click callback here.
    CellButtons.CellButton(
        modifier = modifier,
        parameters = CellButtonBodyParameters(
            bodyEnd = BodyEnd.Icon(
                painter = painterResource(PlatformPaletteContainer.get().drawables.info),
                onClick = onClick
            ),
            bodyCenter = BodyCenter.Title(
                title = stringResource(id = R.string.lp_loyalty_tutorial_title)
            ),
            BodyStart.Empty,
            true,
            true
        )
    )
}

/**
 * Clickable without a ripple; the trailing spacer leaves large spacing between the icon and the
 * end of the app bar row.
 */
@Composable
internal fun InfoIcon(
    onClick: () -> Unit
) {
    Icon(
        modifier = Modifier
            .size(LocalAppDimens.current.iconsMediumSize)
            .clickableWithoutIndication {
                onClick()
            },
        painter = painterResource(R.drawable.ip_core_uikit_ic_info_out_background),
        contentDescription = null,
        tint = LocalAppColors.current.mainPrimary
    )
    Spacer(modifier = Modifier.width(LocalAppDimens.current.largeSpacing))
}

internal fun onItemClick(
    item: CategoryItem.CashbackCategory,
    state: CategoriesViewState,
    onEffect: (CategoriesEffect) -> Unit
) {
    // A click passes when the item's selectionIndex is above -1, or when fewer than selectionMax
    // are selected. For example, with 5 of 5 chosen, an item at -1 sends nothing, while an item at
    // index 2 still sends its change.
    if (item.selectionIndex > -1 || state.selectedCount < state.selectionMax) {
        // The effect carries the current selectionIndex both as the category's order and as
        // categoryIndex; the direction of the change is not decided here.
        onEffect(
            CategoriesEffect.ChangeCategorySelection(
                id = item.id,
                category = Category(
                    id = item.id,
                    name = item.title,
                    imageUrl = item.iconUrl,
                    pageId = item.pageId,
                    order = item.selectionIndex,
                    description = item.description
                ),
                categoryIndex = item.selectionIndex
            )
        )

        // Sent after the selection effect, with the categories list from the state this click was
        // composed with.
        onEffect(CategoriesEffect.Analytics.ChangeCategorySelectionAnalytics(state.categories))
    }
}

/**
 * Test tags set on the header title, category cells, action button and tutorial button so UI tests
 * can find these nodes.
 */
internal const val TAG_CATEGORIES_HEADER_TITLE = "CategoriesHeaderTitle"
internal const val TAG_CATEGORY_ITEM = "CategoryItem"
internal const val TAG_CATEGORY_ACTION_BUTTON = "CategoryActionButton"
internal const val TAG_CATEGORIES_TUTORIAL_BUTTON = "CategoriesTutorialButton"
