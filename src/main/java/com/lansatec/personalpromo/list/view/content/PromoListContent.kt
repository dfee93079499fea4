/*
 * Renders the personal promo list as a two-column lazy grid built from PersonalPromoListViewState,
 * and turns user actions into PersonalPromoListEffect values passed to onEffect. PromoListContent
 * first hands the grid state, content, chips and scroll targets to PromoListLaunchedEffects. It
 * then emits one grid item per content entry, in order: a blank full-width row, a full-width
 * header, or a single-cell promo card. isRedesign picks both the spacing and which card composable
 * draws each promo. promoListSpacer is a separate 40dp-high spacer written as grid item content.
 */
package com.lansatec.personalpromo.list.view.content

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import com.lansatec.personalpromo.list.mvi.PersonalPromoListEffect
import com.lansatec.personalpromo.list.view.PersonalPromoListViewState
import com.icemobile.lenta.prod.R
import com.torletor.platform.cms.constructor.android.personalpromo.PersonalPromosViewState
import com.torletor.platform.cms.constructor.android.personalpromo.blendPersonalPromoOnWhite
import com.torletor.platform.cms.constructor.android.personalpromo.carousel.PersonalPromoCarouselItemRedesign
import com.torletor.platform.cms.constructor.android.personalpromo.resolvePersonalPromoBackgroundColor
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.CardListItem
import com.torletor.uikit.components.Texts
import kotlinx.collections.immutable.toImmutableList

@Composable
internal fun PromoListContent(
    state: LazyGridState,
    viewState: PersonalPromoListViewState,
    onEffect: (PersonalPromoListEffect) -> Unit,
) {
    val isRedesign = viewState.isRedesign
    // The three callbacks only repackage their arguments into effects. onSelectType starts a
    // receive-method selection together with the index to scroll to, and onScrolledToReceiveMethod
    // reports that the selection has finished.
    PromoListLaunchedEffects(
        gridState = state,
        items = viewState.content,
        filterChips = viewState.filterChips,
        initialScrollIndex = viewState.scrollToIndexInProgress,
        receiveMethodToScrollTo = viewState.preselectedType,
        onPromoViewed = { item ->
            onEffect(
                PersonalPromoListEffect.OnPromoViewedByScroll(
                    position = item.index,
                    offerType = item.offerType,
                    id = item.id,
                    title = item.title,
                )
            )
        },
        onSelectType = { type, index ->
            onEffect(
                PersonalPromoListEffect.OnReceiveMethodTypeStartSelection(
                    selectedType = type,
                    scrollToIndex = index,
                )
            )
        },
        onScrolledToReceiveMethod = {
            onEffect(PersonalPromoListEffect.OnReceiveMethodTypeSelectionFinished)
        },
    )

    // The redesign uses fixed gaps of 9dp between columns and 8dp between rows, while the other
    // layout uses the theme's mediumSpacing for both.
    val horizontalSpacing = if (isRedesign) 9.dp else LocalAppDimens.current.mediumSpacing
    val verticalSpacing = if (isRedesign) 8.dp else LocalAppDimens.current.mediumSpacing
    val mediumSpacing = LocalAppDimens.current.mediumSpacing
    // The redesign insets the grid by 16dp on the sides and by mediumSpacing at the top and
    // bottom; the other layout uses mediumSpacing on all four sides.
    val contentPadding = if (isRedesign) {
        PaddingValues(start = 16.dp, top = mediumSpacing, end = 16.dp, bottom = mediumSpacing)
    } else {
        PaddingValues(mediumSpacing)
    }

    // Only promo entries are kept here, so the promoIndex sent with effects counts promos alone.
    // For content [TopSpace, Header, PromoA, Header, PromoB], PromoB gets index 1, not 4.
    val promoItems = viewState.content.filterIsInstance<PersonalPromoListViewState.Content.PromoItem>()

    // With two fixed columns, a span of 2 fills a whole row and a span of 1 fills half of it.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        state = state,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(verticalSpacing),
        horizontalArrangement = Arrangement.spacedBy(horizontalSpacing),
    ) {
        // No keys are passed to item(), so the grid identifies each item by its position in
        // content.
        for (item in viewState.content) {
            when (item) {
                is PersonalPromoListViewState.Content.TopSpace -> {
                    // This row has no content, so in practice it adds only an extra vertical gap
                    // from the arrangement at that point.
                    item(
                        span = { GridItemSpan(2) },
                    ) {
                    }
                }
                is PersonalPromoListViewState.Content.Header -> {
                    item(
                        span = { GridItemSpan(2) },
                    ) {
                        // The header is inset from the start by mediumSpacing and has no end
                        // padding. It has mediumSpacing above it and 4dp below it.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = mediumSpacing,
                                    end = 0.dp,
                                    top = mediumSpacing,
                                    bottom = 4.dp,
                                ),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            Texts.Footnote1SemiBold(
                                item.title,
                                color = LocalAppColors.current.textSecondary,
                            )
                        }
                    }
                }
                is PersonalPromoListViewState.Content.PromoItem -> {
                    item(
                        span = { GridItemSpan(1) },
                    ) {
                        val promo = item.item
                        // indexOf compares by equals. If two promo entries are equal, both get the
                        // index of the first one. The entry always comes from content, so the
                        // result is never -1.
                        val promoIndex = promoItems.indexOf(item)
                        // The lambda is keyed on onEffect, promo and promoIndex. The card
                        // therefore gets the same instance across recompositions until one of
                        // those changes.
                        val onOpenDetails = remember(
                            onEffect,
                            promo,
                            promoIndex,
                        ) {
                            {
                                onEffect(
                                    PersonalPromoListEffect.Navigation.OpenDetails(
                                        promoIndex = promoIndex,
                                        offerType = promo.type,
                                        promoId = promo.id,
                                        promoTitle = promo.title,
                                    )
                                )
                            }
                        }
                        // This is remembered in the same way as onOpenDetails, so the activate
                        // callback also keeps a stable instance.
                        val onActivate = remember(onEffect, promo, promoIndex) {
                            {
                                onEffect(
                                    PersonalPromoListEffect.Activate(
                                        promoIndex = promoIndex,
                                        offerType = promo.type,
                                        promoId = promo.id,
                                        promoTitle = promo.title,
                                    )
                                )
                            }
                        }
                        if (viewState.isRedesign) {
                            // Labels are copied into the carousel Label type, keeping only type
                            // and value. The active background is computed with a null argument,
                            // so it is the same for every promo.
                            PersonalPromoCarouselItemRedesign(
                                promoId = promo.id,
                                labels = promo.labels.map { label ->
                                    PersonalPromosViewState.CarouselData.PromoItem.Label(
                                        type = label.type,
                                        value = label.value,
                                    )
                                }.toImmutableList(),
                                imageUrl = promo.imageUrl,
                                placeholder = painterResource(R.drawable.lp_core_uikit_ic_flower_image_placeholder_small),
                                title = promo.title,
                                dateText = promo.validityDate,
                                isActive = promo.isEnabled,
                                isLoading = promo.isActivating,
                                actionText = promo.btnText,
                                offerType = promo.type,
                                activeBackgroundColor = blendPersonalPromoOnWhite(
                                    resolvePersonalPromoBackgroundColor(null),
                                ),
                                onClick = onOpenDetails,
                                onActionClick = onActivate,
                            )
                        } else {
                            // This card gets the label texts as a list and asks for their colors
                            // by index. The lookups index back into promo.labels, so the two must
                            // stay in the same order.
                            CardListItem(
                                list = ArrayList(promo.labels.map { it.value }),
                                backgroundLabelColor = { labelIndex ->
                                    promo.labels[labelIndex].backgroundColor()
                                },
                                textLabelColor = { labelIndex ->
                                    promo.labels[labelIndex].textColor()
                                },
                                imageUrl = promo.imageUrl,
                                painter = painterResource(R.drawable.lp_core_uikit_ic_flower_image_placeholder_small),
                                title = promo.title,
                                subtitle = promo.validityDate,
                                isEnabled = promo.isEnabled,
                                isLoading = promo.isActivating,
                                buttonText = promo.btnText,
                                onCardClick = onOpenDetails,
                                onButtonClick = onActivate,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * This is content for a grid item: a 40dp-high spacer with no width set.
 */
val promoListSpacer: @Composable LazyGridItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier
            .height(40.dp)
    )
}
