/*
 * Maps a goods badge to a platform Nameplate, copying its colors, title and links and wrapping any
 * tooltip text in a Tooltip.
 */
package com.torletor.platform.mychoice.mapper

import com.torletor.kmp.mychoice.publicstate.MyChoicePublicState
import com.torletor.platform.goods.entity.Goods

fun MyChoicePublicState.GoodsItem.Badge.toNameplate() = Goods.Nameplate(
    backgroundColor = backgroundColorHex,
    title = title,
    tooltip = tooltipText?.let { Goods.Tooltip(it) },
    textColor = textColorHex,
    webLink = webLink,
    deeplink = deeplink
)
