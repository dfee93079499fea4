/*
 * Renders one personal promotion card for a carousel with Jetpack Compose: an image on top, a
 * title with an optional date, an action button, and corner markers drawn over the card.
 * PersonalPromoCarouselItemRedesign builds the card and, as the last child of its outer Box, calls
 * LabelsRowRedesign so the discount pill and club badge sit above the content at the top end
 * corner. The caller owns all state. isActive and isLoading only choose colors, the button content
 * and whether a button tap is forwarded. ClubBadge pairs a drawable with a fill color picked from
 * the offer type.
 */
package com.torletor.platform.cms.constructor.android.personalpromo.carousel

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.icemobile.lenta.prod.R
import com.torletor.platform.cms.constructor.android.personalpromo.PersonalPromosViewState.CarouselData
import com.torletor.platform.entity.promo.PersonalPromotion
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.shadowLayer
import kotlinx.collections.immutable.ImmutableList

/**
 * Only the bottom-start corner is rounded, by 12 dp, and the other three stay square.
 */
private val ClubBadgeShape = RoundedCornerShape(topEnd = 0.dp, topStart = 0.dp, bottomEnd = 0.dp, bottomStart = 12.dp)

/**
 * Rounds the top-end and bottom-start corners by 12 dp, giving the discount pill a diagonal shape.
 */
private val DiscountShape = RoundedCornerShape(topEnd = 12.dp, topStart = 0.dp, bottomEnd = 0.dp, bottomStart = 12.dp)

/**
 * The three colors are spread evenly from the top edge to the bottom edge of whatever area the
 * discount label's background fills.
 */
private val DiscountBrush = Brush.verticalGradient(
    colors = listOf(
        Color(0xFFC62828), Color(0xFFE53935), Color(0xFFFF7043),
    ),
)

private val DiscountLetterSpacing = 0.0605F.sp

private val DateLetterSpacing = 0.066F.sp

/**
 * At default font scale, two title lines take 28.8 sp of the 45 dp text block, which leaves room
 * for the 4 dp gap and the date line.
 */
private val TitleLineHeight = 14.4.sp

private val CardShadow = Color(0x1A000000)

/**
 * Used with CardShadow in shadowLayer. The Card's own elevation is set to zero, so it adds no
 * elevation shadow of its own.
 */
private val CardShadowBlur = 12.0F.dp

/**
 * Stacks up to two markers at the end edge: the discount pill first, then the club badge under it.
 * Each one is left out when its condition fails, and if both fail the column stays empty.
 */
@Composable
private fun LabelsRowRedesign(
    list: ImmutableList<CarouselData.PromoItem.Label>,
    type: PersonalPromotion.OfferType,
) {
    // The discount label is the one without a type
    val discountLabel: CarouselData.PromoItem.Label? = list.firstOrNull { label -> label.type == null }
    // fillMaxWidth combined with End alignment pushes the markers against the card's end edge, and
    // Top arrangement keeps them at the top.
    Column(
        modifier = Modifier.fillMaxWidth(1.0F),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End,
    ) {
        // A missing discount label and an empty value both skip the pill. For example, a list
        // whose labels all have a type shows no pill.
        if (discountLabel != null && discountLabel.value.isNotEmpty()) {
            Box(
                modifier = Modifier
                    .testTag("PersonalPromoRedesignDiscount")
                    .height(17.0F.dp)
                    .background(brush = DiscountBrush, shape = DiscountShape)
                    .padding(horizontal = 9.0F.dp),
                contentAlignment = Alignment.Center,
            ) {
                // One line with ellipsis keeps the pill at its fixed 17 dp height. The pill widens
                // with the text plus 9 dp of padding on each side.
                Texts.Caption1Bold(
                    text = discountLabel.value,
                    color = LocalAppColors.current.backgroundPrimary,
                    style = TextStyle(letterSpacing = DiscountLetterSpacing),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        // Club offer types, matched by their position in the enum, get a badge
        val badge: ClubBadge? =
            when (type.ordinal) {
                // Ordinal 1 selects the bar badge icon on the lentaBar fill.
                1 -> ClubBadge(R.drawable.lp_core_uikit_ic_pp_bar_badge_16, LocalAppColors.current.lentaBar)
                // Ordinals 7, 8 and 9 share one icon and fill. Reordering the OfferType constants
                // changes which types land here.
                7, 8, 9 -> ClubBadge(R.drawable.lp_core_uikit_ic_pp_zoo_badge_16, LocalAppColors.current.zooYellow)
                else -> null
            }
        // Any other ordinal yields null, so no badge Box is composed.
        if (badge != null) {
            // clip comes before background so the shape trims the fill. The 6 dp start and 4 dp
            // end padding around a 16 dp icon give a badge 26 dp wide and 17 dp tall.
            Box(
                modifier = Modifier
                    .height(17.0F.dp)
                    .clip(ClubBadgeShape)
                    .background(color = badge.background, shape = RectangleShape)
                    .padding(start = 6.0F.dp, end = 4.0F.dp)
                    .testTag("PersonalPromoRedesignClubBadge"),
                contentAlignment = Alignment.Center,
            ) {
                Image(modifier = Modifier.size(16.0F.dp), painter = painterResource(id = badge.iconRes), contentDescription = null)
            }
        }
    }
}

/**
 * Tapping anywhere on the card calls onClick, while the action button calls onActionClick only
 * when isActive is true. Wide cards fill the available width, and all others are fixed at 120 by
 * 161 dp.
 */
@Composable
fun PersonalPromoCarouselItemRedesign(
    modifier: Modifier = Modifier,
    isWide: Boolean = false,
    promoId: String,
    labels: ImmutableList<CarouselData.PromoItem.Label>,
    imageUrl: String?,
    placeholder: Painter,
    title: String,
    dateText: String,
    isActive: Boolean,
    isLoading: Boolean,
    actionText: String,
    offerType: PersonalPromotion.OfferType,
    activeBackgroundColor: Color,
    onClick: () -> Unit,
    onActionClick: () -> Unit,
) {
    // remember keyed on isWide rebuilds the size modifier only when isWide changes. For example,
    // true keeps the 161 dp height but spans the full width.
    val sizeModifier = remember(isWide) { if (isWide) Modifier.fillMaxWidth().height(161.0F.dp) else Modifier.size(120.0F.dp, 161.0F.dp) }
    // Because sizeModifier comes before the caller's modifier, any size the caller passes is
    // measured inside the fixed size and cannot enlarge the card.
    Card(
        modifier = Modifier
            .testTag("PersonalPromoRedesignItem$promoId")
            .shadowLayer(CardShadow, 16.0F.dp, CardShadowBlur)
            .then(sizeModifier)
            .then(modifier),
        shape = RoundedCornerShape(16.0F.dp),
        onClick = onClick,
        backgroundColor = Color.White,
        elevation = 0.0F.dp,
    ) {
        // A Box lets LabelsRowRedesign, which is composed after the Column, draw over the image at
        // the top corner.
        Box(
            modifier = Modifier.fillMaxSize(1.0F),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize(1.0F)
                    .padding(bottom = 10.0F.dp),
                verticalArrangement = Arrangement.spacedBy(8.0F.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The weight gives the image area whatever height is left: 161 minus 10 bottom
                // padding, minus 8 spacing, minus 45 + 8 + 32 for the text and button, which is 58
                // dp. That exactly fits 6 dp of top padding plus the 52 dp image.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(1.0F)
                        .weight(1.0F, true),
                ) {
                    // The same painter serves as both placeholder and error image. Fit scaling
                    // keeps the whole picture inside the 52 dp square.
                    AsyncImage(
                        modifier = Modifier
                            .testTag("PersonalPromoRedesignItemImage$promoId")
                            .align(Alignment.TopCenter)
                            .padding(
                                top = 6.0F.dp,
                            )
                            .size(52.0F.dp),
                        model = imageUrl,
                        contentScale = ContentScale.Fit,
                        contentDescription = null,
                        error = placeholder,
                        placeholder = placeholder,
                    )
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth(1.0F)
                        .padding(horizontal = 10.0F.dp),
                    verticalArrangement = Arrangement.spacedBy(8.0F.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The fixed 45 dp height keeps this block the same size whether or not a date
                    // is shown, so the button's position does not depend on the text.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(1.0F)
                            .height(45.0F.dp),
                        verticalArrangement = Arrangement.spacedBy(4.0F.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Texts.CaptionMedium(
                            text = title,
                            modifier = Modifier
                                .testTag("PersonalPromoRedesignItemTitle$promoId")
                                .fillMaxWidth(1.0F),
                            maxLines = 2,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            lineHeight = TitleLineHeight,
                        )
                        // An empty dateText removes the date line entirely, and the block keeps
                        // its 45 dp height.
                        if (dateText.isNotEmpty()) {
                            Texts.Caption1Medium(
                                text = dateText,
                                modifier = Modifier
                                    .testTag("PersonalPromoRedesignItemDate$promoId")
                                    .fillMaxWidth(1.0F),
                                color = Color(0xFF898989),
                                style = TextStyle(letterSpacing = DateLetterSpacing),
                                maxLines = 1,
                                textAlign = TextAlign.Center,
                                overflow = TextOverflow.Clip,
                            )
                        }
                    }
                    // clickable comes after clip, so the tap ripple is confined to the 8 dp
                    // rounded corners.
                    Box(
                        modifier = Modifier
                            .testTag("PersonalPromoRedesignItemActionButton$promoId")
                            .height(32.0F.dp)
                            .fillMaxWidth(1.0F)
                            .clip(RoundedCornerShape(8.0F.dp))
                            .background(
                                color = when {
                                    // Loading takes precedence for the fill. For example,
                                    // isLoading true with isActive false still gives
                                    // backgroundPrimary.
                                    isLoading -> LocalAppColors.current.backgroundPrimary
                                    isActive -> activeBackgroundColor
                                    else -> LocalAppColors.current.mainDisable
                                },
                                shape = RectangleShape,
                            )
                            .clickable {
                                // When isActive is false the tap is still consumed here, so it
                                // does not fall through to the Card's onClick.
                                if (isActive) onActionClick()
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        // While loading, the progress indicator replaces the label, so actionText
                        // is not shown.
                        if (isLoading) {
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .size(LocalAppDimens.current.iconsMediumSize)
                                    .padding(LocalAppDimens.current.smallSpacing),
                                color = LocalAppColors.current.mainPrimary,
                                strokeWidth = LocalAppDimens.current.loaderStrokeWidth,
                            )
                        } else {
                            // Active buttons show mainPrimary text on activeBackgroundColor, and
                            // inactive ones show accentGreen text on mainDisable. Long text is cut
                            // off at the edge rather than ellipsized.
                            Texts.Footnote1SemiBold(
                                text = actionText,
                                color = if (isActive) LocalAppColors.current.mainPrimary else LocalAppColors.current.accentGreen,
                                style = TextStyle(letterSpacing = 0.sp),
                                maxLines = 1,
                                textAlign = TextAlign.Center,
                                overflow = TextOverflow.Clip,
                            )
                        }
                    }
                }
            }
            // Composed last inside the Box, so the markers draw above the image and the text.
            LabelsRowRedesign(labels, offerType)
        }
    }
}

/**
 * Holds the icon and fill chosen from the offer type ordinal in LabelsRowRedesign. Being a data
 * class, two instances with the same icon and color are equal.
 */
private data class ClubBadge(
    @DrawableRes val iconRes: Int,
    val background: Color,
)
