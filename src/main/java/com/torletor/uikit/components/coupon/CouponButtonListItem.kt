package com.torletor.uikit.components.coupon

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

@Composable
fun CouponListItem(
    size: DpSize,
    imageSize: DpSize,
    clientName: String,
    @DrawableRes clientImage: Int,
    merchantImage: Painter,
    couponTitle: String,
    couponSubtitle: String,
    promoCodeName: List<String>,
    buttonText: String,
    isButtonEnabled: Boolean,
    isButtonLoading: Boolean,
    buttonClick: () -> Unit = {},
) {
    val dimens = LocalAppDimens.current
    Card(
        modifier = Modifier.size(size),
        shape = RoundedCornerShape(dimens.roundedCorners.medium),
        backgroundColor = LocalAppColors.current.backgroundPrimary,
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier.padding(dimens.mediumSpacing),
            verticalArrangement = Arrangement.spacedBy(dimens.smallSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                Image(
                    painter = painterResource(id = clientImage),
                    contentDescription = clientName,
                    modifier = Modifier.size(imageSize)
                )
                if (clientName.isNotEmpty()) {
                    Image(
                        painter = merchantImage,
                        contentDescription = clientName,
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .size(24.dp)
                    )
                }
            }
            Texts.BodySemiBold(text = couponTitle, maxLines = 2)
            Texts.Footnote1Medium(
                text = couponSubtitle,
                color = LocalAppColors.current.textSecondary,
                maxLines = 3
            )
            promoCodeName.forEach { name ->
                Texts.Footnote1Medium(text = name, color = LocalAppColors.current.textSecondary)
            }
            Spacer(modifier = Modifier.weight(1f))
            Buttons.PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = buttonText,
                isLoading = isButtonLoading,
                isMini = true,
                onClick = buttonClick,
                isActive = isButtonEnabled
            )
        }
    }
}
