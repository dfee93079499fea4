/*
 * Renders the checkout price summary as Compose UI from a CheckoutViewStateOld.SummaryViewState,
 * with RedesignSummary as the entry point that stacks every row in one Column. Data flows one way:
 * each row composable reads its own field of the state, and most of them emit nothing when that
 * field is null, so absent rows collapse instead of leaving blank space. The one click path is the
 * info icon on the assembly row, whose handler is built by AssemblyPriceAssemblyInfoClick from the
 * CheckoutEffect callback that RedesignSummary passes down. No state is held here; every
 * composable only reads its parameters and the LocalAppColors and LocalAppDimens composition
 * locals.
 */
package com.torletor.platform.cart.checkout.content.old

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.DividerDoted
import com.torletor.uikit.components.Label
import com.torletor.uikit.components.LabelSize
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.Texts

/**
 * Uses ConstraintLayout instead of a Row so the info icon can follow the title text directly while
 * the price stays pinned to the right edge; title and price carry only horizontal links.
 */
@Composable
internal fun AssemblyPriceContent(
    modifier: Modifier,
    summaryState: CheckoutViewStateOld.SummaryViewState,
    onShowBottomSheet: (CheckoutEffect) -> Unit
) {
    ConstraintLayout(modifier = modifier) {
        val (title, info, price) = createRefs()
        Texts.BodyMedium(
            modifier = Modifier
                .constrainAs(title) {
                    start.linkTo(parent.start)
                },
            textAlign = TextAlign.Start,
            text = stringResource(R.string.lp_cart_checkout_title_assembly),
            color = LocalAppColors.current.textPrimary
        )
        // The clip to CircleShape comes before clickable in the chain, so the touch ripple is also
        // cut to the 14dp circle rather than drawn as a square.
        Image(
            modifier = Modifier
                .constrainAs(info) {
                    // Linking both top and bottom to the title centres the 14dp icon on the
                    // title's line height, whatever font size the title uses.
                    start.linkTo(title.end)
                    top.linkTo(title.top)
                    bottom.linkTo(title.bottom)
                }
                .size(14.dp)
                .clip(CircleShape)
                .clickable(onClick = AssemblyPriceAssemblyInfoClick(onShowBottomSheet))
                .testTag("InfoButton"),
            contentScale = ContentScale.Fit,
            painter = painterResource(id = PlatformPaletteContainer.get().drawables.info),
            contentDescription = null,
        )
        Texts.BodyBold(
            modifier = Modifier
                .constrainAs(price) {
                    end.linkTo(parent.end)
                },
            textAlign = TextAlign.Start,
            text = summaryState.assemblyPriceString,
            color = LocalAppColors.current.textPrimary
        )
    }
}

/**
 * Emits nothing when pointsValue is null; RedesignSummary checks the same field to decide whether
 * a divider goes above this row.
 */
@Composable
fun PointsContent(state: CheckoutViewStateOld.SummaryViewState, modifier: Modifier) {
    state.pointsValue?.let {
        Row(
            modifier = modifier
                .testTag("PointsContent"),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Texts.BodyMedium(
                textAlign = TextAlign.Start,
                text = stringResource(id = R.string.lp_cart_summary_ball_title),
                color = LocalAppColors.current.textPrimary
            )

            // The weighted Spacer takes all free width in the Row, so the value text and the 20dp
            // icon end up together at the right edge and SpaceBetween has no gap left to
            // distribute.
            Spacer(modifier = Modifier.weight(1f))

            Texts.BodyBold(
                textAlign = TextAlign.Start,
                text = it,
                color = LocalAppColors.current.textPrimary
            )
            Image(
                painter = painterResource(id = PlatformPaletteContainer.get().drawables.points),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 6.dp)
                    .size(20.dp)
            )
        }
    }
}

@Composable
fun DeliveryPriceContent(
    summaryState: CheckoutViewStateOld.SummaryViewState,
    modifier: Modifier
) {
    // One colour is chosen once and applied to both the title and the price, so the whole delivery
    // row turns accentPurple together when the increased-demand hint is on.
    val color = if (summaryState.showIncreasedDemandHint) {
        LocalAppColors.current.accentPurple
    } else {
        LocalAppColors.current.textPrimary
    }
    ConstraintLayout(modifier = modifier) {
        val (title, icon, price) = createRefs()
        Texts.BodyMedium(
            modifier = Modifier
                .constrainAs(title) {
                    start.linkTo(parent.start)
                },
            textAlign = TextAlign.Start,
            text = stringResource(R.string.lp_cart_summary_delivery_title),
            color = color
        )
        // The icon reference is always created but only bound here; with the hint off, the row is
        // just title and price.
        if (summaryState.showIncreasedDemandHint) {
            Image(
                modifier = Modifier
                    .constrainAs(icon) {
                        start.linkTo(title.end)
                        top.linkTo(title.top)
                        bottom.linkTo(title.bottom)
                    }
                    .size(14.dp),
                contentScale = ContentScale.Fit,
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_offline_bolt_24),
                contentDescription = null,
                colorFilter = ColorFilter.tint(LocalAppColors.current.accentPurple),
            )
        }
        Texts.BodyBold(
            modifier = Modifier
                .constrainAs(price) {
                    end.linkTo(parent.end)
                },
            textAlign = TextAlign.Start,
            text = summaryState.deliveryPriceString,
            color = color
        )
    }
}

/**
 * Same layout as PointsContent but driven by stampsValue and the stamps drawable; emits nothing
 * when stampsValue is null.
 */
@Composable
private fun StampsContent(state: CheckoutViewStateOld.SummaryViewState, modifier: Modifier) {
    state.stampsValue?.let {
        Row(
            modifier = modifier
                .testTag("StampsContent"),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Texts.BodyMedium(
                textAlign = TextAlign.Start,
                text = stringResource(id = R.string.lp_cart_summary_coins_title),
                color = LocalAppColors.current.textPrimary
            )

            Spacer(modifier = Modifier.weight(1f))

            Texts.BodyBold(
                textAlign = TextAlign.Start,
                text = it,
                color = LocalAppColors.current.textPrimary
            )
            Image(
                painter = painterResource(id = PlatformPaletteContainer.get().drawables.stamps),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 6.dp)
                    .size(20.dp)
            )
        }
    }
}

/**
 * Shows the withLenta string inside a large green Label; it applies its own full-width padding
 * instead of the shared item modifier, so its spacing differs from the rows above it.
 */
@Composable
fun SavingWithLentaContent(state: CheckoutViewStateOld.SummaryViewState) {
    state.withLenta?.let {
        val dimens = LocalAppDimens.current
        Row(
            modifier = Modifier
                .semantics {}
                .fillMaxWidth()
                .padding(
                    start = dimens.largeSpacing,
                    end = dimens.largeSpacing,
                    top = dimens.largeSpacing
                )
                .testTag("SavingWithLentaContent"),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Texts.BodyMedium(
                modifier = Modifier.testTag("SavingTitle"),
                text = stringResource(id = PlatformPaletteContainer.get().strings.savingWith),
                color = LocalAppColors.current.textPrimary,
            )
            Label(
                modifier = Modifier.testTag("SavingPrice"),
                text = it,
                size = LabelSize.LARGE,
                textColor = LocalAppColors.current.secondaryGreen,
                backgroundColor = LocalAppColors.current.accentGreen
            )
        }
    }
}

/**
 * Gated on a boolean flag rather than a nullable value; when showPayWithLentaButton is true, a
 * NonClickArea with the invoice text is drawn under the savings row.
 */
@Composable
fun ShowInvoiceContent(state: CheckoutViewStateOld.SummaryViewState) {
    if (state.showPayWithLentaButton) {
        val dimens = LocalAppDimens.current
        NonClickArea(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimens.largeSpacing,
                    end = dimens.largeSpacing,
                    top = dimens.largeSpacing
                )
                .testTag("InvoiceContent"),
            text = stringResource(R.string.lp_cart_summary_invoice)
        )
    }
}

/**
 * Draws the total in H3Bold on both sides, with a fixed 22dp top gap instead of the item padding;
 * emits nothing when summary is null.
 */
@Composable
fun SummaryContent(state: CheckoutViewStateOld.SummaryViewState) {
    state.summary?.let {
        val dimens = LocalAppDimens.current
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(start = dimens.largeSpacing, end = dimens.largeSpacing, top = 22.dp)
                .testTag("SummaryPrice"),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Texts.H3Bold(
                text = stringResource(id = R.string.lp_cart_summary_summary_title),
                color = LocalAppColors.current.textPrimary
            )

            Texts.H3Bold(
                text = it,
                color = LocalAppColors.current.textPrimary
            )
        }
    }
}

/**
 * Generic title and value row. When value is null nothing is emitted, so the caller's modifier
 * padding disappears too and no empty row remains.
 */
@Composable
private fun ItemTitleValue(titleRes: Int, modifier: Modifier, value: String?) {
    value?.let {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Texts.BodyMedium(
                textAlign = TextAlign.Start,
                text = stringResource(titleRes),
                color = LocalAppColors.current.textPrimary
            )

            Texts.BodyBold(
                modifier = Modifier,
                textAlign = TextAlign.Start,
                text = value,
                color = LocalAppColors.current.textPrimary
            )
        }
    }
}

/**
 * Emits three children with no container of its own, so it relies on the caller's Column to stack
 * spacer, dotted line and spacer vertically; inside a Row they would be laid out side by side.
 */
@Composable
fun SummaryDivider() {
    val dimensions = LocalAppDimens.current
    Spacer(modifier = Modifier.height(dimensions.mediumSpacing))
    // Dashes are 2dp long with 5dp gaps, giving a 7dp repeat along the line.
    DividerDoted(
        modifier = Modifier
            .fillMaxWidth()
            .height(2.dp)
            .padding(horizontal = 8.5f.dp),
        color = LocalAppColors.current.backgroundTertiary,
        dashWidth = 2.dp,
        gap = 5.dp
    )
    Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
}

@Composable
fun RedesignSummary(
    state: CheckoutViewStateOld.SummaryViewState,
    onEffect: (CheckoutEffect) -> Unit,
    isFastLane: Boolean
) {
    val dimens = LocalAppDimens.current
    // Shared base modifier; each call below appends its own testTag, which yields a new modifier
    // and leaves this base unchanged, so every row gets the same largeSpacing sides and
    // mediumSpacing top and bottom.
    val itemModifier = Modifier
        .fillMaxWidth(1f)
        .padding(horizontal = dimens.largeSpacing, vertical = dimens.mediumSpacing)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 14.dp)
            .testTag("SummaryBlock"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ItemTitleValue(
            titleRes = R.string.lp_cart_checkout_summary_title,
            modifier = itemModifier.testTag("GoodsPrice"),
            value = state.priceString
        )

        ItemTitleValue(
            titleRes = R.string.lp_cart_summary_promo_title,
            modifier = itemModifier.testTag("PromoCodePrice"),
            value = state.discountValue
        )

        SummaryDivider()

        AssemblyPriceContent(
            modifier = itemModifier.testTag("AssemblyPrice"),
            summaryState = state,
            onShowBottomSheet = onEffect
        )

        // In fast-lane mode the delivery row is left out entirely and the assembly row sits
        // directly above the next divider.
        if (!isFastLane) {
            DeliveryPriceContent(state, itemModifier.testTag("DeliveryPrice"))
        }

        // Mirrors the null checks inside PointsContent and StampsContent, so the divider appears
        // only when at least one of those rows will render; for example, null points and stamps
        // "10" gives a divider followed by only the stamps row. If either gate changes, this
        // condition must change with it.
        if (state.pointsValue != null || state.stampsValue != null) {
            SummaryDivider()
        }

        PointsContent(state = state, modifier = itemModifier)

        StampsContent(state = state, itemModifier)

        // This divider is always drawn, even when summary is null and no total row follows it.
        SummaryDivider()

        SummaryContent(state)

        SavingWithLentaContent(state)
        ShowInvoiceContent(state)

        // A fixed 31dp gap closes the block below the last row that is visible.
        Spacer(modifier = Modifier.height(31.dp))
    }
}
