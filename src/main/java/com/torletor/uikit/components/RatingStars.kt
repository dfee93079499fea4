package com.torletor.uikit.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.icemobile.lenta.prod.R
import com.torletor.platform.application.type.ApplicationType
import com.torletor.uikit.LocalAppColors

object RatingStars {

    data class RatingStarsData(
        val ratingStarSize: Int = 5,
        val indexOfSelectedRating: Int = -1,
        val isRatingUp: Boolean = false,
        val settings: Settings = Settings(),
        val delays: List<Long> = List(ratingStarSize) { 0L },
        val withAnimation: List<Boolean> = List(ratingStarSize) { false },
    ) {
        data class Settings(
            val stateUi: StateUi = StateUi.NEW,
            val starSize: StarSize = StarSize.LARGE,
        )

        enum class StateUi {
            OLD, NEW;

            companion object {
                fun getStateByAppType(appType: ApplicationType): StateUi? = NEW
            }
        }

        enum class StarSize { MINI, LARGE }
    }

    @Composable
    fun LineRatingStars(
        modifier: Modifier = Modifier,
        data: RatingStarsData = RatingStarsData(),
        starsSize: StarsSize = StarsSize.Dp44,
        onClick: (Int) -> Unit = {},
    ) {
        Row(
            modifier = modifier.padding(horizontal = starsSize.horizontalPadding.dp, vertical = starsSize.verticalPadding.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            repeat(data.ratingStarSize) { index ->
                Icon(
                    painter = painterResource(R.drawable.lp_core_uikit_ic_star_24),
                    contentDescription = null,
                    tint = if (index <= data.indexOfSelectedRating) {
                        LocalAppColors.current.accentYellow
                    } else {
                        LocalAppColors.current.mainDisable
                    },
                    modifier = Modifier
                        .size(starsSize.starSize.dp)
                        .clickable(onClick = RatingStarsLambda0(data, onClick, true, index)),
                )
            }
        }
    }

    @Composable
    fun MiniLineRatingStars(ratingState: RatingStarsData, modifier: Modifier = Modifier) {
        Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(2.dp)) {
            repeat(ratingState.ratingStarSize) { index ->
                Icon(
                    painter = painterResource(R.drawable.lp_core_uikit_ic_star_24),
                    contentDescription = null,
                    tint = if (index <= ratingState.indexOfSelectedRating) {
                        LocalAppColors.current.accentYellow
                    } else {
                        LocalAppColors.current.mainDisable
                    },
                    modifier = Modifier.size(12.dp),
                )
            }
        }
    }

    @Composable
    fun MaxiTextRatingStar(
        rating: String,
        modifier: Modifier = Modifier,
        unfilledStarsColor: Color = LocalAppColors.current.accentYellow,
        testTag: String = "",
    ) {
        Row(modifier = modifier.testTag(testTag), verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(R.drawable.lp_core_uikit_ic_star_24),
                contentDescription = null,
                tint = unfilledStarsColor,
                modifier = Modifier.size(24.dp),
            )
            Texts.H3Bold(text = rating, modifier = Modifier.padding(start = 4.dp))
        }
    }

    @Composable
    fun TextRatingStarInactive(modifier: Modifier, text: String, color: Color) {
        Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(R.drawable.lp_core_uikit_ic_star_24),
                contentDescription = null,
                tint = LocalAppColors.current.mainDisable,
                modifier = Modifier.size(16.dp),
            )
            Texts.Footnote1SemiBold(text = text, color = color, modifier = Modifier.padding(start = 4.dp))
        }
    }

    @Composable
    fun TextRatingStarWithBackground(
        rating: Float = 0f,
        modifier: Modifier = Modifier,
        ratingText: String = "",
        textSize: TextUnit? = null,
        starPainter: Painter? = null,
    ) {
        Row(
            modifier = modifier
                .background(LocalAppColors.current.backgroundPrimary, RoundedCornerShape(8.dp))
                .padding(horizontal = 4.dp, vertical = 2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = starPainter ?: painterResource(R.drawable.lp_core_uikit_ic_star_24),
                contentDescription = null,
                tint = LocalAppColors.current.accentYellow,
                modifier = Modifier.size(12.dp),
            )
            Texts.Caption1Bold(
                text = ratingText.ifEmpty { rating.toString() },
                modifier = Modifier.padding(start = 2.dp),
                fontSize = textSize ?: 11.sp,
            )
        }
    }
}
