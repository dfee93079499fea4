/*
 * Draws a row of receive-method filter chips for a personal promo carousel, where each chip shows
 * an icon and a label and all chips share the row width equally. The first overload only draws the
 * chips, and the second ties them to a carousel's LazyListState and CoroutineScope. In the second
 * overload, picking a chip first asks for the carousel to scroll to that method and then passes
 * the choice to the caller, while FilterChipsOnCarouselLaunchedEffects gets the same list, state
 * and scope together with the chips' params. RedesignChip draws each chip: a selected chip gets
 * two shadow layers and a primary border, and a disabled chip gets a disable-colored border and
 * takes no clicks.
 */
package com.torletor.platform.cms.constructor.android.personalpromo.carousel

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.icemobile.lenta.prod.R
import com.torletor.platform.cms.constructor.android.personalpromo.PersonalPromosViewState
import com.torletor.platform.entity.promo.PersonalPromoReceiveMethodType
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.shadowLayer

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope

/**
 * Both shadow layers of a selected chip use these values, and the offset and blur are turned into
 * dp where they are used.
 */
private val ChipShadow = Color(0x1F007BFF)
private const val ChipShadowBlur = 8f
private const val ChipShadowOffset = 2f
private val ChipLineHeight = 19.6.sp

@Composable
internal fun PersonalPromoCarouselFilterChipsRedesign(
    items: ImmutableList<PersonalPromosViewState.CarouselData.FilterChips.ChipItem>,
    backgroundColor: Color,
    onReceiveMethodSelected: (PersonalPromoReceiveMethodType) -> Unit,
    modifier: Modifier = Modifier,
    isDisabled: Boolean = false,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .testTag(tag = "PersonalPromoCarouselFilterChipsRedesign")
            .padding(horizontal = LocalAppDimens.current.largeSpacing),
        horizontalArrangement = Arrangement.spacedBy(space = 7.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Chips follow list order, and each gets weight 1f, so with two chips each takes half of
        // the width left after the 7dp gap and the horizontal padding.
        items.forEach { chipItem ->
            val contentData = chipItem.content.data
            // This when has no else branch, so it must cover every receive-method type, and a new
            // type will not compile until it has an icon here.
            val iconRes = when (chipItem.type) {
                PersonalPromoReceiveMethodType.Delivery -> R.drawable.lp_core_uikit_ic_missions_courier_24
                PersonalPromoReceiveMethodType.PickupOrShop -> R.drawable.lp_core_uikit_ic_take_away_24
            }

            // The click handler reads isSelected when the chip is tapped, so tapping the chip that
            // is already selected does nothing and the callback runs only when the selection
            // changes.
            RedesignChip(
                text = contentData.text,
                isSelected = contentData.isSelected,
                iconRes = iconRes,
                backgroundColor = backgroundColor,
                onClick = {
                    if (!chipItem.content.data.isSelected)
                        onReceiveMethodSelected(chipItem.type)
                },
                modifier = Modifier.weight(1f),
                isDisabled = isDisabled,
            )
        }
    }
}

@Composable
internal fun PersonalPromoCarouselFilterChipsRedesign(
    promoItems: List<PersonalPromosViewState.CarouselData.PromoItem>,
    chips: PersonalPromosViewState.CarouselData.FilterChips,
    state: LazyListState,
    scope: CoroutineScope,
    backgroundColor: Color,
    onReset: () -> Unit,
    onReceiveMethodChanged: (PersonalPromoReceiveMethodType) -> Unit,
    onReceiveMethodSelected: (PersonalPromoReceiveMethodType) -> Unit,
    modifier: Modifier = Modifier,
) {
    // isDisabled is left out here, so these chips always use the default of false.
    PersonalPromoCarouselFilterChipsRedesign(
        modifier = modifier,
        items = chips.items,
        backgroundColor = backgroundColor,
        onReceiveMethodSelected = { receiveMethod ->
            scrollCarouselToReceiveMethod(
                receiveType = receiveMethod,
                list = promoItems,
                carouselScrollState = state,
                scope = scope,
            )
            onReceiveMethodSelected.invoke(receiveMethod)
        },
    )

    // onReset and onReceiveMethodChanged go in as the effect callbacks, and initOrUpdateFlag and
    // deliveryType come from the chips' params.
    FilterChipsOnCarouselLaunchedEffects(
        promoItemList = promoItems,
        scrollState = state,
        initOrUpdateFlag = chips.params.initOrUpdateFlag,
        deliveryType = chips.params.deliveryType,
        coroutineScope = scope,
        setCarouselScrollStateEffect = onReset,
        markFilterChipEffect = onReceiveMethodChanged,
    )
}

@Composable
private fun RedesignChip(
    text: String,
    isSelected: Boolean,
    iconRes: Int,
    backgroundColor: Color,
    onClick: () -> Unit,
    modifier: Modifier,
    isDisabled: Boolean,
) {
    val shape = RoundedCornerShape(16.dp)
    // The two layers have mirrored offsets, +2/+2 and -2/-2, so the shadow spreads on every side
    // instead of leaning toward one corner.
    val shadowModifier = if (isSelected) {
        Modifier
            .shadowLayer(
                color = ChipShadow,
                offsetX = ChipShadowOffset.dp,
                offsetY = ChipShadowOffset.dp,
                blurRadius = ChipShadowBlur.dp,
                cornerRadius = 16.dp
            )
            .shadowLayer(
                color = ChipShadow,
                offsetX = -ChipShadowOffset.dp,
                offsetY = -ChipShadowOffset.dp,
                blurRadius = ChipShadowBlur.dp,
                cornerRadius = 16.dp
            )
    } else {
        Modifier
    }

    // Selection is checked before isDisabled, so a chip that is both selected and disabled shows
    // the primary border.
    val borderModifier = if (isSelected)
        Modifier.border(
            border = BorderStroke(1.dp, LocalAppColors.current.mainPrimary),
            shape = shape
        )
    else if (isDisabled) {
        Modifier.border(
            border = BorderStroke(1.dp, LocalAppColors.current.mainDisable),
            shape = shape
        )
    } else {
        Modifier
    }

    // The shadow comes before clip, so it can draw outside the rounded shape. The border comes
    // after the background, so it sits on top. clickable comes after clip, so its ripple stays
    // inside the shape, and padding comes last, so the whole padded area responds to taps.
    Column(
        modifier = modifier
            .then(shadowModifier)
            .clip(shape = shape)
            .background(color = backgroundColor, shape = shape)
            .then(borderModifier)
            .clickable(enabled = !isDisabled, onClick = onClick)
            .testTag(tag = "PersonalPromoRedesignChip")
            .padding(
                start = LocalAppDimens.current.mediumSpacing,
                top = LocalAppDimens.current.mediumSpacing,
                end = LocalAppDimens.current.mediumSpacing,
                bottom = LocalAppDimens.current.smallSpacing,
            ),
        verticalArrangement = Arrangement.spacedBy(space = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon has no content description, so only the text below it describes the chip.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(LocalAppDimens.current.iconsMediumSize),
        )

        // letterSpacing is set to 0.sp on top of the footnote style so the centered label does not
        // get extra spacing between letters.
        Texts.FootnoteMedium(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = LocalAppColors.current.textPrimary,
            lineHeight = ChipLineHeight,
            textAlign = TextAlign.Center,
            style = TextStyle(letterSpacing = 0.sp),
        )
    }
}
