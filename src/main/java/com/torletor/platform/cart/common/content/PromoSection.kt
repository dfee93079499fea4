/*
 * Renders the cart's promo code row as a single cell from a PromoViewState, and turns taps into
 * checkout or promo effects passed to the caller's callbacks. The start state supplies the icon,
 * the center state supplies the texts, and the end state decides three things together: the
 * trailing element, what a tap on the row does and whether the row is enabled. When the row
 * becomes fully visible, the caller learns whether the promo is locked. If the center state has no
 * promo code, only the empty tagged column is emitted.
 */
package com.torletor.platform.cart.common.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.common.viewstate.promo.PromoViewState
import com.torletor.platform.view.state.android.onFullyVisible
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

/**
 * isExciseAboutPromoConditionsEnable only matters in the Action end state, where it lets a row tap
 * open the promo conditions sheet and enables the row. onLockedChanged defaults to a no-op.
 */
@Composable
fun PromoSection(
    promoSectionState: PromoViewState,
    isExciseAboutPromoConditionsEnable: Boolean = false,
    onCheckoutEffect: (CheckoutEffect) -> Unit,
    onPromoEffect: (PromoEffect) -> Unit,
    onLockedChanged: (Boolean) -> Unit = {},
) {
    val promoSectionEnd = promoSectionState.promoEnd
    val promoSectionStart = promoSectionState.promoIconStart
    val promoSectionCenter = promoSectionState.promoCenter
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .testTag("PromocodeSection")
            .onFullyVisible {
                // Reports true only when the end state is Locked, so a caller can react to a
                // locked promo.
                onLockedChanged(promoSectionState.promoEnd == PromoViewState.PromoEnd.Locked)
            },
    ) {
        // The promo code string becomes the cell title, and a null code skips the whole cell.
        promoSectionCenter.promoCode?.let {
            Cells.Cell(
                parameters = CellBodyParameters(
                    bodyStart = CellBodyStart.Icon(
                        painter = painterResource(
                            when (promoSectionStart) {
                                is PromoViewState.PromoIconStart.Default -> promoSectionStart.icon
                            }
                        ),
                        tint = { Color.Unspecified }
                    ),
                    bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                        title = it,
                        testTagTitle = "PromocodeTitle",
                        testTagSubtitle = "PromocodeSubtitle",
                        subtitle = promoSectionCenter.promoSubtitle.orEmpty(),
                        additionalInfo = promoSectionCenter.additionalInfo,
                        additionalInfoShort = promoSectionCenter.additionalInfoShort,

                        ),
                    bodyEnd = when (promoSectionEnd) {
                        // Error and Icon share the same chevron, whose action opens the promo
                        // bottom sheet with a null argument, the same effect a row tap gives in
                        // these states.
                        PromoViewState.PromoEnd.Error,
                        is PromoViewState.PromoEnd.Icon -> CellBodyEnd.Icon(
                            painterResource(R.drawable.lp_core_uikit_ic_chevron_right_24),
                            { onCheckoutEffect(CheckoutEffect.BottomSheet.ShowPromo(null)) }
                        )

                        is PromoViewState.PromoEnd.AvailablePromos -> CellBodyEnd.Counter(
                            text = promoSectionEnd.count,
                            color = LocalAppColors.current.textTertiary,
                            backgroundColor = LocalAppColors.current.accentOrange
                        )

                        // In the Action state the trailing text cancels the applied promo by
                        // emitting PromoEffect.Cancel.Start.
                        PromoViewState.PromoEnd.Action -> CellBodyEnd.ActionText(
                            text = stringResource(R.string.lp_core_cart_android_cancel),
                            testTag = "CancelPromoButton"
                        ) { onPromoEffect(PromoEffect.Cancel.Start) }

                        // In the Apply state the trailing text emits PromoEffect.Apply.Start,
                        // while a tap elsewhere on the row still opens the promo sheet.
                        PromoViewState.PromoEnd.Apply -> CellBodyEnd.ActionText(
                            text = stringResource(R.string.lp_core_cart_android_apply),
                            testTag = "ApplyPromoButton"
                        ) { onPromoEffect(PromoEffect.Apply.Start) }

                        // Locked and Progress show a lock or loader with no tap handler, and any
                        // other end state falls back to an empty end.
                        PromoViewState.PromoEnd.Locked -> CellBodyEnd.Lock
                        PromoViewState.PromoEnd.Progress -> CellBodyEnd.Loader
                        else -> CellBodyEnd.Empty { }
                    },
                ),
                modifier = Modifier.testTag("PromoCode"),
                onClick = {
                    when {
                        // This branch is checked first. For example, with Action and the flag set
                        // to true, a tap opens the conditions sheet, while with the flag set to
                        // false no branch matches and the tap does nothing.
                        promoSectionEnd is PromoViewState.PromoEnd.Action && isExciseAboutPromoConditionsEnable ->
                            onCheckoutEffect(CheckoutEffect.BottomSheet.ShowAboutPromoConditions)

                        // Locked, Progress and any unlisted end state match no branch, so a tap on
                        // the row has no effect.
                        promoSectionEnd is PromoViewState.PromoEnd.Icon ||
                                promoSectionEnd is PromoViewState.PromoEnd.AvailablePromos ||
                                promoSectionEnd is PromoViewState.PromoEnd.Error ||
                                promoSectionEnd is PromoViewState.PromoEnd.Apply ->
                            onCheckoutEffect(CheckoutEffect.BottomSheet.ShowPromo(null))
                    }
                },
                enabledOverride = when (promoSectionEnd) {
                    is PromoViewState.PromoEnd.Icon -> true
                    is PromoViewState.PromoEnd.AvailablePromos -> true
                    // The enabled rule follows the onClick branches: the row is enabled exactly in
                    // the states where a tap emits an effect.
                    PromoViewState.PromoEnd.Error -> true
                    PromoViewState.PromoEnd.Apply -> true
                    // With the flag set to false, the Action row is disabled, matching the onClick
                    // case where no effect is emitted.
                    PromoViewState.PromoEnd.Action -> isExciseAboutPromoConditionsEnable
                    else -> false
                },
            )
        }
    }
}
