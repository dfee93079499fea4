/*
 * Renders a card of four pulsing placeholder blocks with an outlined button beneath them. The
 * card's width and height come from the theme's mini product preview dimensions. The caller owns
 * all state: showLoader picks what the button shows, and onClick goes straight to the button. The
 * button is enabled in both cases, so taps still reach onClick while the spinner is showing.
 */
package com.torletor.platform.cms.constructor.android.goodscarousel

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.loading

/**
 * The function holds no state of its own and only reflects its two parameters. When showLoader is
 * true, the button shows a circular progress indicator sized 36dp with 6dp padding inside that
 * size, so the ring is drawn in a 24dp area. When showLoader is false, it shows the repeat string
 * as a bold footnote label. Both the spinner and the label take mainPrimary from LocalAppColors
 * and not from Theme.colors.
 */
@Composable
internal fun CarouselNextPageErrorItem(
    showLoader: Boolean,
    onClick: () -> Unit
) {
    // These dimensions are read once and give the card the same width and height as the mini
    // product previews.
    val miniPdpInCollectionsDimensions = Theme.dimens.verticalProductPreview.miniPdpInCollections

    // The shadow is applied before the background, and both use buttonShape, so the shadow and the
    // fill follow the same rounded outline. The Column stacks its children from the top and
    // centres each one horizontally. The placeholders are a 124dp square with mediumSpacing
    // padding on all sides, then bars 132, 91 and 66dp wide and 16dp tall. The button has a fixed
    // 40dp height. Its horizontal padding comes before fillMaxWidth, so it spans the card's width
    // minus mediumSpacing on each side. Its zero content padding leaves the whole 40dp height free
    // for the 36dp spinner.
    Box(
        modifier = Modifier
            .width(miniPdpInCollectionsDimensions.width)
            .height(miniPdpInCollectionsDimensions.height)
            .shadow(
                elevation = Theme.dimens.elevationDefault,
                shape = Theme.shapes.buttonShape
            )
            .background(
                color = Theme.colors.backgroundPrimary,
                shape = Theme.shapes.buttonShape
            ),
        contentAlignment = Alignment.TopStart,
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                content = {
                    Box(
                        modifier = Modifier
                            .padding(Theme.dimens.mediumSpacing)
                            .size(124.dp)
                            .loading(AnimationParams.mainBgBreatheAnimationParams())
                    )
                    Box(
                        modifier = Modifier
                            .padding(bottom = Theme.dimens.smallSpacing)
                            .size(132.dp, 16.dp)
                            .loading(AnimationParams.mainBgBreatheAnimationParams())
                    )
                    Box(
                        modifier = Modifier
                            .padding(bottom = Theme.dimens.smallSpacing)
                            .size(91.dp, 16.dp)
                            .loading(AnimationParams.mainBgBreatheAnimationParams())
                    )
                    Box(
                        modifier = Modifier
                            .padding(bottom = Theme.dimens.mediumSpacing)
                            .size(66.dp, 16.dp)
                            .loading(AnimationParams.mainBgBreatheAnimationParams())
                    )
                    OutlinedButton(
                        onClick = onClick,
                        modifier = Modifier
                            .height(40.dp)
                            .padding(horizontal = Theme.dimens.mediumSpacing)
                            .fillMaxWidth(),
                        enabled = true,
                        shape = RoundedCornerShape(Theme.dimens.mediumSpacing),
                        border = BorderStroke(2.dp, SolidColor(Theme.colors.mainDisable)),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Theme.colors.backgroundPrimary,
                            disabledBackgroundColor = Theme.colors.mainDisable
                        ),
                        contentPadding = PaddingValues(0.dp),
                        content = {
                            if (showLoader) CircularProgressIndicator(
                                modifier = Modifier
                                    .size(36.dp)
                                    .padding(6.dp),
                                color = LocalAppColors.current.mainPrimary,
                                strokeWidth = LocalAppDimens.current.loaderStrokeWidth
                            )
                            else Texts.Footnote1Bold(
                                text = stringResource(R.string.lp_core_cms_constructor_android_repeat),
                                color = LocalAppColors.current.mainPrimary
                            )
                        }
                    )

                }
            )
        }
    )
}
