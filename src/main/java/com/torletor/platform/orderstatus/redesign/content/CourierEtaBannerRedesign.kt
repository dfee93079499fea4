/*
 * Draws the courier ETA banner for order status and reports its display back through the effect
 * callback. CourierEtaBannerRedesign reads the view state to decide whether anything is drawn,
 * sends the banner-shown effect keyed on the title, then lays out a gradient box holding an icon
 * and the title. CourierEtaBannerTextRedesign receives only that title string, splits it at the
 * first digit into two styled spans, and passes the result to the shared footnote text component.
 */
package com.torletor.platform.orderstatus.redesign.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.icemobile.lenta.prod.R
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppFonts
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.getNonScaledSp

/**
 * Redesign courier ETA banner. Renders nothing when [state.shouldShowBanner] is false.
 *
 * When [state.shouldMarkBannerShownOnDisplay] is set,
 * [OrderStatusEffect.CourierTimeTrack.MarkBannerShown] is emitted once per banner text.
 *
 * The banner is a 48 dp high box with a horizontal gradient from the main primary
 * color to accent blue, holding a delivery-man icon followed by the ETA text.
 */
@Composable
fun CourierEtaBannerRedesign(
    modifier: Modifier,
    state: OrderStatusViewState.CourierEtaBannerViewState,
    effect: (OrderStatusEffect) -> Unit,
) {
  // Returning before the LaunchedEffect means the effect leaves composition while the banner is
  // hidden, so showing the banner again launches it again even with an unchanged title.
  if (!state.shouldShowBanner) return

  // Re-launched whenever the banner text changes.
  if (state.shouldMarkBannerShownOnDisplay) {
    // Keyed on the title alone, so recompositions with the same text do not send MarkBannerShown
    // again.
    LaunchedEffect(state.title) { effect(OrderStatusEffect.CourierTimeTrack.MarkBannerShown) }
  }

  val dimens = LocalAppDimens.current
  val colors = LocalAppColors.current

  // Modifier order matters: the first padding insets the gradient from the parent edges, height
  // then fixes the painted box at 48 dp, and the last padding insets only the content, leaving 48
  // - 2 × 11 = 26 dp of height for the row.
  Box(
      modifier =
          modifier
              .fillMaxWidth()
              .padding(horizontal = dimens.largeSpacing, vertical = 0.dp)
              .height(48.dp)
              .background(
                  brush =
                      Brush.horizontalGradient(
                          colorStops =
                              arrayOf(
                                  0.0f to colors.mainPrimary,
                                  0.92f to colors.accentBlue,
                                  1.0f to colors.accentBlue,
                              ),
                      ),
                  shape = RoundedCornerShape(dimens.cornerRadius),
              )
              .padding(horizontal = dimens.largeSpacing, vertical = 11.dp),
      contentAlignment = Alignment.Center,
  ) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(dimens.mediumSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
      // Color.Unspecified keeps the drawable's own colors, and the null description leaves the
      // icon out of accessibility, so only the text is announced.
      Icon(
          painter = painterResource(R.drawable.lp_core_uikit_ic_delivery_man_white_24),
          contentDescription = null,
          tint = Color.Unspecified,
          modifier = Modifier.size(dimens.iconsMediumSize),
      )
      CourierEtaBannerTextRedesign(text = state.title)
    }
  }
}

@Composable
fun CourierEtaBannerTextRedesign(text: String) {
  val bannerTextTint = LocalAppColors.current.textTertiary
  // indexOfFirst returns -1 when there is no digit, including for an empty title, which selects
  // the unstyled branch below.
  val digitIndex = text.indexOfFirst { it.isDigit() }
  // Text from the first digit onward is rendered bold.
  val annotated: CharSequence =
      if (digitIndex == -1) {
        // Without a digit the plain string is passed on, so neither span style applies.
        text
      } else {
        // For "Courier in 15 min", digitIndex is 11, so "Courier in " gets the medium span and "15
        // min" the bold span.
        buildAnnotatedString {
          withStyle(SpanStyle(color = bannerTextTint, fontSize = getNonScaledSp(14.sp), fontFamily = LocalAppFonts.current.FootnoteMedium.toFontFamily())) {
            append(text.substring(0, digitIndex))
          }
          withStyle(
              SpanStyle(
                  color = bannerTextTint,
                  fontSize = getNonScaledSp(14.sp),
                  fontWeight = FontWeight.Bold,
                  fontFamily = LocalAppFonts.current.FootnoteBold.toFontFamily()
              ),
          ) {
            append(text.substring(digitIndex))
          }
        }
      }

  // The 19.6 sp size is passed through getNonScaledSp, like the 14 sp used in both spans.
  Texts.FootnoteMedium(
      text = annotated,
      textAlign = TextAlign.Center,
      color = bannerTextTint,
      fontSize = getNonScaledSp(19.6.sp),
  )
}
