/*
 * Maps a store's market type, zone type or custom name to the strings, drawable ids and colors the
 * receive-method screens show. getNameByType must run inside a composition because it reads
 * strings through stringResource. The icon and attribute lookups return plain resource ids that
 * callers resolve themselves. The functions share no state: each is a switch over enum values, and
 * most of them fall back to hypermarket resources. toAlias and mapStoreWorkingTime format store
 * numbers and opening hours as text.
 */
package com.torletor.platform.receivemethod.utils

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.receivemethod.entity.MarketType
import com.torletor.platform.receivemethod.entity.ZoneType

/**
 * Branches are tried top to bottom, and each one matches on either argument, so a mixed pair takes
 * the first match: marketType SM with zoneType COMMON yields the hypermarket name, not the
 * supermarket one. When both types are null or match no branch, the empty-method string is
 * returned.
 */
@Composable
internal fun getNameByType(
    marketType: MarketType?,
    zoneType: ZoneType?,
    customName: String?
): String {
    // A non-blank custom name always wins, while null, empty or whitespace-only names fall through
    // to the lookup by type.
    return if (!customName.isNullOrBlank()) {
        customName
    } else {
        when {
            marketType == MarketType.HM || zoneType == ZoneType.COMMON -> {
                stringResource(id = R.string.lp_core_receive_method_bottom_sheet_hyper_store)
            }
            marketType == MarketType.SM || zoneType == ZoneType.FAST -> {
                stringResource(id = R.string.lp_core_receive_method_bottom_sheet_super_store)
            }
            marketType == MarketType.EC || zoneType == ZoneType.ECO -> {
                stringResource(id = R.string.lp_core_receive_method_bottom_sheet_eco_store)
            }
            marketType == MarketType.ZO || zoneType == ZoneType.ZOO -> {
                stringResource(id = R.string.lp_core_receive_method_bottom_sheet_zoo_store)
            }
            marketType == MarketType.AL || zoneType == ZoneType.AL -> {
                stringResource(id = R.string.lp_core_receive_method_bottom_sheet_al_store)
            }
            marketType == MarketType.FA || zoneType == ZoneType.SMY -> {
                stringResource(id = R.string.lp_core_receive_method_bottom_sheet_family_store)
            }
            else -> {
                stringResource(id = R.string.lp_core_receive_method_empty)
            }
        }
    }
}

/**
 * Returns the 32-sized icon id for a zone. isAlternative only changes the ECO and SMY cases, and
 * COMMON or any other unlisted zone gets the hypermarket icon.
 */
@DrawableRes
internal fun getFillIcon(zoneType: ZoneType, isAlternative: Boolean): Int {
    return when (zoneType) {
        ZoneType.FAST -> {
            R.drawable.lp_core_uikit_ic_lenta_super_32
        }
        ZoneType.ECO -> {
            if (isAlternative) {
                R.drawable.lp_core_uikit_ic_eco_exp_redesign_mission_32
            } else {
                R.drawable.lp_core_uikit_ic_eco_32
            }
        }
 
        ZoneType.ZOO -> {
            R.drawable.lp_core_uikit_ic_zoo_32
        }
        ZoneType.SMY -> {
            // The alternative design falls back to the hypermarket icon
            if (isAlternative) {
                R.drawable.lp_core_uikit_ic_lenta_hyper_32
            } else {
                R.drawable.lp_core_uikit_ic_family_100
            }
        }
        ZoneType.AL -> {
            R.drawable.lp_core_uikit_ic_alcohol_32
        }
        else -> {
            R.drawable.lp_core_uikit_ic_lenta_hyper_32
        }
    }
}

/**
 * Unlike in getFillIcon, isAlternative here matters only for zones not listed below, such as
 * COMMON, which then switch from the hypermarket icon to the alternative one.
 */
@DrawableRes
internal fun getIcon(zoneType: ZoneType, isAlternative: Boolean): Int {
    return when (zoneType) {
        ZoneType.FAST -> {
            R.drawable.lp_core_uikit_ic_lenta_super
        }
        ZoneType.ECO -> {
            R.drawable.lp_core_uikit_ic_eco
        }
 
        ZoneType.ZOO -> {
            R.drawable.lp_core_uikit_ic_zoo
        }
        ZoneType.SMY -> {
            R.drawable.lp_core_uikit_ic_family_100
        }
        ZoneType.AL -> {
            R.drawable.lp_core_uikit_ic_full_alcohol
        }
        else -> {
            if (isAlternative) {
                R.drawable.lp_core_uikit_ic_antares
            } else {
                R.drawable.lp_core_uikit_ic_lenta_hyper
            }
        }
    }
}

/**
 * Left-pads the number with zeros to at least four characters: 7 becomes "0007", 42 becomes
 * "0042", and 12345 stays "12345" because the loop range is empty once the length reaches four.
 */
internal fun Int.toAlias(): String {
    return StringBuilder(toString()).apply {
        // length is read from the builder, but the range end is fixed when the loop starts, so
        // exactly four minus the initial length zeros are inserted.
        for (i in length until 4) {
            insert(0, "0")
        }
    }.toString()
}

/**
 * Drops everything from the last colon of each time, so "09:00:00" and "22:00:00" give "09:00 -
 * 22:00". A value without a colon is kept whole.
 */
internal fun mapStoreWorkingTime(from: String, to: String): String {
    return "${from.substringBeforeLast(":")} - ${to.substringBeforeLast(":")}"
}

/**
 * Only HM, SM and the fallback set icon, and the other market types leave it null. SM is the only
 * type that overrides alternativeIcon, so every other type keeps the default from StoreAttributes.
 */
@Suppress("LongMethod")
internal fun getStoreAttributes(storeType: MarketType): StoreAttributes {
    return when (storeType) {
        // The fallback branch repeats these HM attributes exactly, so a change here usually needs
        // the same change there.
        MarketType.HM -> {
            StoreAttributes(
                color = R.color.lp_core_receive_method_android_stores_bg_hypermarket,
                fillIcon = R.drawable.lp_core_uikit_ic_lenta_hyper_32,
                icon = R.drawable.lp_core_uikit_ic_lenta_hyper,
                title = R.string.lp_core_receive_method_android_hypermarket,
                titleNewAddressDesign = R.string.lp_core_receive_method_android_hypermarket_new_address_design,
                titleBackground = R.color.lp_core_receive_method_android_stores_title_bg_hypermarket
            )
        }
        MarketType.SM -> {
            StoreAttributes(
                color = R.color.lp_core_receive_method_android_stores_bg_supermarket,
                fillIcon = R.drawable.lp_core_uikit_ic_lenta_super_32,
                icon = R.drawable.lp_core_uikit_ic_lenta_super,
                alternativeIcon = R.drawable.lp_receive_method_ic_express_24,
                title = R.string.lp_core_receive_method_android_supermarket,
                titleNewAddressDesign = R.string.lp_core_receive_method_android_supermarket_new_address_design,
                titleBackground = R.color.lp_core_receive_method_android_stores_title_bg_supermarket
            )
        }
 
        MarketType.EC -> {
            StoreAttributes(
                color = R.color.lp_core_receive_method_android_stores_bg_lentaeconom,
                fillIcon = R.drawable.lp_core_uikit_ic_eco_32,
                title = R.string.lp_core_receive_method_android_lentaeconom,
                titleNewAddressDesign = R.string.lp_core_receive_method_android_lentaeconom,
                titleBackground = R.color.lp_core_receive_method_android_stores_title_bg_lentaeconom
            ) //TODO CHECK NEW ADDRESS DESIGN
        }
        MarketType.ZO -> {
            StoreAttributes(
                color = R.color.lp_core_receive_method_android_stores_bg_zoo,
                fillIcon = R.drawable.lp_core_uikit_ic_zoo_32,
                title = R.string.lp_core_receive_method_android_zoo,
                titleNewAddressDesign = R.string.lp_core_receive_method_android_zoo_new_address_design,
                titleBackground = R.color.lp_core_receive_method_android_stores_title_bg_zoo
            )
        }
        MarketType.AL -> {
            StoreAttributes(
                color = R.color.lp_core_receive_method_android_stores_bg_alcomarket,
                fillIcon = R.drawable.lp_core_uikit_ic_alcohol_32,
                title = R.string.lp_core_receive_method_android_alcomarket,
                titleNewAddressDesign = R.string.lp_core_receive_method_android_alcomarket,
                titleBackground = R.color.lp_core_receive_method_android_stores_title_bg_alcomarket
            )
        }
        MarketType.FA -> {
            StoreAttributes(
                color = R.color.lp_core_receive_method_android_stores_bg_family,
                fillIcon = R.drawable.lp_core_uikit_ic_family_24,
                title = R.string.lp_core_receive_method_android_family,
                titleNewAddressDesign = R.string.lp_core_receive_method_android_family,
                titleBackground = R.color.lp_core_receive_method_android_stores_bg_family
            )
        }
 
        else -> {
            // Any market type not listed above gets the same attributes as HM.
            StoreAttributes(
                color = R.color.lp_core_receive_method_android_stores_bg_hypermarket,
                fillIcon = R.drawable.lp_core_uikit_ic_lenta_hyper_32,
                icon = R.drawable.lp_core_uikit_ic_lenta_hyper,
                title = R.string.lp_core_receive_method_android_hypermarket,
                titleNewAddressDesign = R.string.lp_core_receive_method_android_hypermarket_new_address_design,
                titleBackground = R.color.lp_core_receive_method_android_stores_title_bg_hypermarket
            )
        }
    }
}
