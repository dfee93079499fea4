/*
 * Picks one of three app bars for the personal promo list and draws the filter chips that pick a
 * receive method. Chip taps go through scrollIndexForReceiveMethod, which finds the matching
 * header in the content list. Both the chosen type and that index go to onChipPress, so the caller
 * can apply the filter and scroll together. The classic variant shows or hides its chips through a
 * MutableTransitionState that the caller owns and toggles. The redesign variant keeps its chips
 * under the title at all times. Both draw a 1dp divider line below the chips.
 */
package com.lansatec.personalpromo.list.view.content

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.lansatec.personalpromo.list.view.PersonalPromoListViewState
import com.torletor.platform.cms.constructor.android.personalpromo.PersonalPromoChipBackground
import com.torletor.platform.cms.constructor.android.personalpromo.PersonalPromosViewState
import com.torletor.platform.cms.constructor.android.personalpromo.carousel.PersonalPromoCarouselFilterChipsRedesign
import com.torletor.platform.entity.promo.PersonalPromoReceiveMethodType
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Chips
import com.torletor.uikit.components.ChipsData
import com.torletor.uikit.components.ChipsState
import kotlinx.collections.immutable.toImmutableList

/**
 * headerIsExpandedState is read only by the classic chips branch. The redesign branch and the
 * plain bar ignore it, so toggling it has no effect there.
 */
@Composable
fun PromoListAppBar(
    title: String,
    filterChips: PersonalPromoListViewState.FilterChips,
    content: List<PersonalPromoListViewState.Content>,
    headerIsExpandedState: MutableTransitionState<Boolean>,
    isRedesign: Boolean,
    onChipPress: ItemClickListener<PersonalPromoReceiveMethodType?>,
    onBackClick: OnClick,
) {
    // The sticky branch must come first, because the plain isVisible branch also matches when
    // isRedesign is true. When chips are hidden, the plain bar is shown whatever the
    // scroll state.
    when {
        filterChips.isVisible && isRedesign -> {
            // This bar takes no transition state, so its chips stay on screen whatever the scroll
            // position or the expanded flag.
            RedesignStickyAppBar(
                title = title,
                chipsState = filterChips,
                contentState = content,
                onFilterClicked = onChipPress,
                onBackClicked = onBackClick,
            )
        }

        filterChips.isVisible -> {
            // The chips here collapse and expand with headerIsExpandedState, which is driven from
            // outside.
            LentaAppBarWithFilterChips(
                title = title,
                chipsState = filterChips,
                contentState = content,
                chipsVisibleState = headerIsExpandedState,
                onFilterChipClicked = onChipPress,
                onBackClicked = onBackClick,
            )
        }

        else -> {
            LentaAppBar(
                title = title,
                navigationAction = NavigationAction.Back(onBackClick = onBackClick),
            )
        }
    }
}

/**
 * Puts the chips into the content slot of LentaAppBar, wrapped in AnimatedVisibility. Setting
 * targetState on chipsVisibleState fades and expands the chips in over 400 ms, and fades and
 * shrinks them out over the same time.
 */
@Composable
private fun LentaAppBarWithFilterChips(
    title: String,
    chipsState: PersonalPromoListViewState.FilterChips,
    contentState: List<PersonalPromoListViewState.Content>,
    chipsVisibleState: MutableTransitionState<Boolean>,
    onFilterChipClicked: ItemClickListener<PersonalPromoReceiveMethodType?>,
    onBackClicked: OnClick,
) {
    LentaAppBar(
        title = title,
        navigationAction = NavigationAction.Back(onBackClick = onBackClicked),
        content = {
            AnimatedVisibility(
                visibleState = chipsVisibleState,
                enter = fadeIn(tween(400)) + expandVertically(tween(400)),
                exit = fadeOut(tween(400)) + shrinkVertically(tween(400))
            ) {
                // Composed only while the chips are visible or still animating out.
                DrawChips(contentState, chipsState, onFilterChipClicked)
            }
        },
    )
}

/**
 * Stacks a bar with no divider, the redesigned chips and a divider line. backgroundPrimary is
 * painted behind the whole column, so the chip area gets the same backdrop as the bar.
 */
@Composable
private fun RedesignStickyAppBar(
    title: String,
    chipsState: PersonalPromoListViewState.FilterChips,
    contentState: List<PersonalPromoListViewState.Content>,
    onFilterClicked: ItemClickListener<PersonalPromoReceiveMethodType?>,
    onBackClicked: OnClick
) {
    Column(
        modifier = Modifier
            .background(
                color = LocalAppColors.current.backgroundPrimary,
                shape = RectangleShape,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The bar's own divider is turned off. The Spacer after the chips is the only line, drawn
        // below the chips instead of between the title and the chips.
        LentaAppBar(
            title = title,
            navigationAction = NavigationAction.Back(onBackClick = onBackClicked),
            showDivider = false,
        )
        // Each available type becomes a ChipItem that keeps its type, title and selected flag. The
        // selected type comes back from the component directly, so no position lookup is needed
        // here.
        PersonalPromoCarouselFilterChipsRedesign(
            items = chipsState.availableTypes.map { item ->
                PersonalPromosViewState.CarouselData.FilterChips.ChipItem(
                    type = item.type,
                    content = ChipsState.Content(
                        data = ChipsData(
                            chipsText = item.title,
                            isChipsSelected = item.isSelected,
                        ),
                    ),
                )
            }.toImmutableList(),
            backgroundColor = PersonalPromoChipBackground,
            onReceiveMethodSelected = { type ->
                onFilterClicked(
                    type,
                    scrollIndexForReceiveMethod(contentState, type),
                )
            },
            modifier = Modifier
                .padding(bottom = LocalAppDimens.current.mediumSpacing),
        )
        // A full-width 1dp line in backgroundSecondary, closing off the header from the list.
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(
                    color = LocalAppColors.current.backgroundSecondary,
                    shape = RectangleShape,
                ),
        )
    }
}

/**
 * Holds no selection state of its own. It only reports the tapped position, and the caller maps
 * that back to its data. The caller's modifier is chained after the test tag, so it is applied on
 * top of it.
 */
@Composable
fun PromosFilterChipsStateless(
    modifier: Modifier,
    chipsData: List<ChipsData>,
    onClick: (position: Int) -> Unit
) {
    // Remembered so that the row's horizontal scroll survives recomposition when the chip data
    // changes.
    val lazyState = rememberLazyListState()

    LazyRow(
        modifier = Modifier
            .testTag("ChipsRow")
            .then(modifier),
        state = lazyState,
        contentPadding = PaddingValues(horizontal = LocalAppDimens.current.mediumSpacing),
        horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing)
    ) {
        // The index is the position in chipsData, so the caller must build chipsData in the same
        // order as the list it uses to look the index up.
        itemsIndexed(chipsData) { index, data ->
            Chips(
                state = ChipsState.Content(data),
                modifier = Modifier
                    .testTag("ChipsRow"),
                onClick = {
                    onClick(index)
                },
            )
        }
    }
}

@Composable
private fun DrawChips(
    contentState: List<PersonalPromoListViewState.Content>,
    chipsState: PersonalPromoListViewState.FilterChips,
    onFilterChipClicked: ItemClickListener<PersonalPromoReceiveMethodType?>,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val chipsList = chipsState.availableTypes
        // chipsData is mapped from chipsList in order, so a tapped position indexes straight back
        // into chipsList.
        PromosFilterChipsStateless(
            modifier = Modifier
                .padding(bottom = 12.dp),
            chipsData = chipsList.map { ChipsData(chipsText = it.title, isChipsSelected = it.isSelected) },
            onClick = { postition ->
                val chips = chipsList.getOrNull(postition)
                if (chips?.isSelected == true) return@PromosFilterChipsStateless
                onFilterChipClicked(chips?.type, scrollIndexForReceiveMethod(contentState, chips?.type))
            },
        )
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(
                    color = LocalAppColors.current.backgroundSecondary,
                    shape = RectangleShape,
                ),
        )
    }
}

/**
 * Returns the list index to scroll to for a receive method. It is the position of the first Header
 * whose type equals receiveMethod. With no match, indexOfFirst gives -1, which is raised to 0.
 * Example: for [Banner, Header(A), Promo, Header(B)], B gives 3, A gives 1 and then 0, and a
 * missing type gives 0.
 */
private fun scrollIndexForReceiveMethod(
    contentState: List<PersonalPromoListViewState.Content>,
    receiveMethod: PersonalPromoReceiveMethodType?
): Int {
    val pos = contentState.indexOfFirst {
        it is PersonalPromoListViewState.Content.Header && it.type == receiveMethod
    }.coerceAtLeast(0)
    // A header at index 1 scrolls to the very top of the list.
    return if (pos == 1) 0 else pos
}
