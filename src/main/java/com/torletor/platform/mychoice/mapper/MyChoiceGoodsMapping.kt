package com.torletor.platform.mychoice.mapper

import com.torletor.kmp.mychoice.publicstate.MyChoicePublicState
import com.torletor.platform.goods.entity.Goods

/**
 * Badge title becomes the nameplate text; a null tooltip stays null rather than becoming an empty
 * one.
 */
fun MyChoicePublicState.GoodsItem.Badge.toNameplate() = Goods.Nameplate(
    backgroundColor = backgroundColor,
    text = title,
    tooltip = tooltip?.let { Goods.Tooltip(it) },
    textColor = textColor,
    webLink = webLink,
    deeplink = deeplink
)
