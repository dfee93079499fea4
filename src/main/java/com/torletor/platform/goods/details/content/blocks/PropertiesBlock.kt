/*
 * Builds the properties section of a goods details screen as a single lazy-list item. The section
 * holds nutrition (a row of value boxes or expandable text), composition, optional other
 * properties, description, an optional certificates row and an optional public offer disclaimer.
 * Each click, overflow change and visibility event is sent upward as a GoodsDetailsEffect through
 * one onEffect callback. These composables keep no remembered state: what they draw comes from the
 * passed view states and flags. The caller supplies the focus and bring-into-view requesters for
 * the certificates row.
 */
package com.torletor.platform.goods.details.content.blocks

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.android.expandabletextdelegate.GoodsExpandableTextDelegate
import com.torletor.platform.goods.android.view.GoodsOtherPropertiesRework
import com.torletor.platform.goods.details.GoodsViewState
import com.torletor.platform.goods.details.content.certificate
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

@Composable
fun CertificatesRow(
    text: String,
    focusRequester: FocusRequester,
    bringIntoViewRequester: BringIntoViewRequester,
    onVisible: () -> Unit,
    onClick: () -> Unit,
) {
    // The view height in pixels is the lower edge against which the row's window bounds are
    // checked, so the row counts as visible only while it lies inside that range.
    val viewHeight = LocalView.current.height.toFloat()

    // Blank text gives a tappable, focusable row with a generic quality-certificates label and a
    // chevron. Non-blank text gives a static row that shows the text itself and has no click or
    // focus handling.
    if (text.isBlank()) {
        // focusRequester and bringIntoViewRequester come before focusable, so the caller's
        // requesters reach this focusable node and can move focus to the row or scroll it into
        // view.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp)
                .height(48.dp)
                .focusRequester(focusRequester)
                .bringIntoViewRequester(bringIntoViewRequester)
                .focusable()
                .clickableWithoutIndication { onClick() }
                .onGloballyPositioned { coordinates ->
                    val bounds = coordinates.boundsInWindow()

                    // The row counts as visible only when it lies wholly within the view, e.g. top
                    // 500 and bottom 548 with viewHeight 2000 passes, while top -10 (partly
                    // scrolled off) does not.
                    val top = bounds.top >= 0
                    val bottom = bounds.bottom <= viewHeight

                    // A zero-height box is excluded. onGloballyPositioned runs again on each
                    // layout or position change, so onVisible can be called many times while the
                    // row stays in view.
                    if (top && bottom && bounds.bottom > bounds.top)
                        onVisible()
                }
                .padding(horizontal = LocalAppDimens.current.largeSpacing),
            horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.largeSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = certificate,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = LocalAppColors.current.accentGreen,
            )

            // weight(1f) gives the label the width left between the two 24.dp icons, and longer
            // text is cut to two lines with an ellipsis.
            Texts.BodyMedium(
                text = stringResource(id = R.string.lp_goods_certificates_quality),
                modifier = Modifier.weight(1f),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )

            Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = LocalAppColors.current.mainPrimary,
            )
        }
    } else {
        // This branch has no click, focusable or requester modifiers, but it reports visibility by
        // the same rule as the tappable branch.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    val bounds = coordinates.boundsInWindow()

                    val top = bounds.top >= 0
                    val bottom = bounds.bottom <= viewHeight

                    // Same full-visibility test as the tappable branch: top at or below 0, bottom
                    // within the view height, positive height.
                    if (top && bottom && bounds.bottom > bounds.top)
                        onVisible()
                }
                .padding(horizontal = LocalAppDimens.current.largeSpacing),
            horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.largeSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = certificate,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = LocalAppColors.current.backgroundTertiary,
            )

            // The certification text itself is shown, up to four lines before the ellipsis.
            Texts.BodyMedium(
                text = text,
                modifier = Modifier.weight(1f),
                maxLines = 4,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * Draws one nutrition box of the given width, filling the parent's height. SpaceBetween places the
 * value at the top and the label at the bottom.
 */
@Composable
fun Nutrition(
    width: Dp,
    label: String,
    value: String,
) {
    Column(
        modifier = Modifier
            .fillMaxHeight(1f)
            .width(width)
            .background(
                color = LocalAppColors.current.backgroundSecondary,
                shape = RoundedCornerShape(12.dp)
            )
            .padding(LocalAppDimens.current.mediumSpacing),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Texts.BodySemiBold(text = value, maxLines = 1)
        Texts.Footnote1Medium(text = label, maxLines = 1)
    }
}

@Composable
fun NutritionRedesign(
    state: GoodsViewState.NutritionViewState,
) {
    // The outer padding uses largeSpacing on both sides, which is the same amount subtracted from
    // the screen width when the box width is computed below.
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(
                start = LocalAppDimens.current.largeSpacing,
                end = LocalAppDimens.current.largeSpacing,
                top = LocalAppDimens.current.smallSpacing,
                bottom = LocalAppDimens.current.mediumSpacing,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This 48.dp header row puts the nutrition title at the start and the "per 100 g" note at
        // the end.
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(48.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Texts.Headline(
                text = stringResource(id = R.string.lp_core_goods_android_nutrition_value),
            )
            Texts.Footnote1Medium(
                text = stringResource(id = R.string.lp_core_goods_android_per_100_g_of_product),
                color = LocalAppColors.current.textSecondary,
            )
        }
        val configuration = LocalConfiguration.current
        val screenWidth = configuration.screenWidthDp.dp
        // horizontal paddings on both sides plus the three 6.dp gaps between the boxes
        val dimensionWidth = 18.dp + LocalAppDimens.current.largeSpacing * 2
        // Four equal boxes fill the width left after padding and gaps. For example, a 360dp screen
        // with a largeSpacing of 16.dp gives dimensionWidth 18 + 32 = 50dp, so each box is (360 -
        // 50) / 4 = 77.5dp. The width is taken from the whole screen, not from the parent's
        // measured width.
        val boxWidth = (screenWidth - dimensionWidth) / 4

        // The 57.dp height is what each Nutrition box fills through fillMaxHeight.
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(57.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Calories are left out when empty, but boxWidth is still computed for four boxes, so
            // the three remaining boxes leave free space at the end. Protein, fat and carbs are
            // always drawn, even with empty strings.
            if (state.calories.isNotEmpty()) {
                Nutrition(
                    width = boxWidth,
                    label = stringResource(id = R.string.lp_goods_calories),
                    value = state.calories,
                )
            }
            Nutrition(
                width = boxWidth,
                label = stringResource(id = R.string.lp_goods_protein),
                value = state.protein,
            )
            Nutrition(
                width = boxWidth,
                label = stringResource(id = R.string.lp_goods_fat),
                value = state.fat,
            )
            Nutrition(
                width = boxWidth,
                label = stringResource(id = R.string.lp_goods_carbs),
                value = state.carbs,
            )
        }
    }
}

/**
 * Adds exactly one item to the lazy list, so every block below scrolls as one unit inside a single
 * rounded background. The padding comes before background, so the vertical spacing lies outside
 * the rounded shape.
 */
internal fun LazyListScope.propertiesBlockItem(
    state: GoodsViewState.PropertiesViewState,
    onEffect: (effect: GoodsDetailsEffect) -> Unit,
    showCertificates: Boolean,
    focusRequester: FocusRequester,
    bringIntoViewRequester: BringIntoViewRequester,
    onCertificatesClick: () -> Unit,
    showPublicOffer: Boolean,
    compactPublicOffer: Boolean,
) {
    item {
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(
                    top = Theme.dimens.smallSpacing,
                    bottom = Theme.dimens.smallSpacing,
                )
                .background(
                    color = Theme.colors.backgroundPrimary,
                    shape = RoundedCornerShape(20.dp),
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The flag picks which nutrition state is used. nutritionViewState feeds the boxed
            // layout and nutritionValueViewViewState feeds the expandable text, and the unused one
            // is ignored.
            if (state.showRedesignNutrition) {
                NutritionRedesign(state = state.nutritionViewState)
            } else {
                // The overflow flag reported by the text delegate is forwarded unchanged inside
                // HasVisualOverflow, and a "more" tap becomes ExpandClick. Composition and
                // description follow the same pattern with their own effect types.
                GoodsExpandableTextDelegate(
                    state = state.nutritionValueViewViewState,
                    onExpandedChange = { onEffect(GoodsDetailsEffect.Nutrition.HasVisualOverflow(it)) },
                    onMoreClick = { onEffect(GoodsDetailsEffect.Nutrition.ExpandClick) },
                )
            }
            GoodsExpandableTextDelegate(
                state = state.compositionViewState,
                onExpandedChange = { onEffect(GoodsDetailsEffect.Composition.HasVisualOverflow(it)) },
                onMoreClick = { onEffect(GoodsDetailsEffect.Composition.ExpandClick) },
            )
            // The other-properties block is drawn only when its state is non-null, and only its
            // expand click is reported.
            state.otherPropertiesState?.let {
                GoodsOtherPropertiesRework(
                    state = it,
                    onExpandClicked = {
                        onEffect(GoodsDetailsEffect.OtherProperties.ExpandClick)
                    },
                )
            }
            GoodsExpandableTextDelegate(
                state = state.descriptionViewState,
                onExpandedChange = { onEffect(GoodsDetailsEffect.Description.HasVisualOverflow(it)) },
                onMoreClick = { onEffect(GoodsDetailsEffect.Description.ExpandClick) },
            )
            // showCertificates controls whether the row exists at all. Whether
            // mandatoryCertification is blank then decides which of the two row layouts
            // CertificatesRow draws.
            if (showCertificates) {
                CertificatesRow(
                    text = state.mandatoryCertification,
                    focusRequester = focusRequester,
                    bringIntoViewRequester = bringIntoViewRequester,
                    onVisible = { onEffect(GoodsDetailsEffect.Certificates.Shown) },
                    onClick = {
                        onEffect(GoodsDetailsEffect.Certificates.Pressed)
                        onCertificatesClick()
                    },
                )
            }
            // The test tag lets UI tests find the disclaimer.
            if (showPublicOffer) {
                Texts.Footnote1Medium(
                    text = stringResource(R.string.lp_goods_public_offer_disclaimer),
                    color = Theme.colors.textSecondary,
                    modifier = Modifier
                        .testTag("PublicOfferDisclaimer")
                        .padding(
                            start = Theme.dimens.largeSpacing,
                            end = Theme.dimens.largeSpacing,
                            top = when {
                                // The top gap shrinks by case: smallSpacing after the certificates
                                // row, mediumSpacing when compactPublicOffer is set without
                                // certificates, and largeSpacing otherwise. showCertificates is
                                // checked first, so compactPublicOffer has no effect when
                                // certificates are shown.
                                showCertificates -> Theme.dimens.smallSpacing
                                compactPublicOffer -> Theme.dimens.mediumSpacing
                                else -> Theme.dimens.largeSpacing
                            },
                            bottom = Theme.dimens.largeSpacing,
                        ),
                )
            }
        }
    }
}
