package com.torletor.platform.useraddress.formatter

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.useraddress.data.UserStore

/**
 * Подзаголовок магазина: признак онлайн-заказа и часы работы.
 */
fun UserStore.subtitle(context: Context): String = buildString {
    // The ecom marker goes first, joined by " • " to the hours text.
    if (isEcomAvailable) {
        append(context.getString(R.string.lp_core_user_address_android_store_ecomm))
        append(" • ")
    }
    if (is24hStore) {
        append(context.getString(R.string.lp_core_user_address_android_store_24h))
    } else {
        // Both times are cut to HH:mm first, so "08:00:00" shows as "08:00".
        append(
            String.format(
                context.getString(R.string.lp_core_user_address_android_store_not_24h),
                storeOpen.normalizeTimeToHoursMinutes(),
                storeClose.normalizeTimeToHoursMinutes()
            )
        )
    }
}

/**
 * Лейбл статуса самовывоза для UI:
 * - самовывоз 00:01–23:59 и isRecommended == true → круглосуточная фраза
 * - самовывоз и isRecommended == true → часовой диапазон (новый дизайн)
 * - самовывоз → часовой диапазон
 * - isRecommended == true, но самовывоз недоступен → пусто
 * - иначе → lp_core_user_address_android_store_no_ecomm
 */
fun UserStore.pickupLabel(context: Context, isRecommended: Boolean?): String {
    val open = opensAt
    val close = closesAt

    // Only the exact pair 00:01–23:59, with or without seconds, counts as round-the-clock. Any
    // other pair, 00:00–00:00 included, shows a range.
    val is24h = pickupEnable &&
            (open == "00:01" || open == "00:01:00") &&
            (close == "23:59" || close == "23:59:00")

    // Order matters: the 24h branch must come before the recommended-range branch, which also
    // matches 24h stores. A null isRecommended acts as false.
    return when {
        is24h && isRecommended == true -> context.getString(
            R.string.lp_core_user_address_android_pickup_24h_new_address_design
        )
        pickupEnable && isRecommended == true -> context.getString(
            R.string.lp_core_user_address_android_pickup_not_24h_new_address_design,
            open.normalizeTimeToHoursMinutes(),
            close.normalizeTimeToHoursMinutes()
        )
        pickupEnable -> context.getString(
            R.string.lp_core_user_address_android_pickup_not_24h,
            open.normalizeTimeToHoursMinutes(),
            close.normalizeTimeToHoursMinutes()
        )
        // A recommended store without pickup shows an empty label instead of the no-ecomm text.
        isRecommended == true -> ""
        else -> context.getString(R.string.lp_core_user_address_android_store_no_ecomm)
    }
}

/** Цвет строки статуса самовывоза: null, если самовывоз доступен; иначе WARNING. */
fun UserStore.pickupLabelColor(): Int? =
    if (pickupEnable) null else WARNING

/** Приводит строку времени (HH:mm[:ss]) к виду HH:mm. */
fun String?.normalizeTimeToHoursMinutes(): String =
    (this ?: "").trim().split(":").let { parts ->
        if (parts.size >= 2) "${parts[0]}:${parts[1]}" else (this ?: "").trim()
    }

// Цветовые константы (ARGB)
private const val WARNING = -592138
