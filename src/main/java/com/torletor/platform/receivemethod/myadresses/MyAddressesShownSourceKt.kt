/*
 * Maps each MyAddressesShownSource case to a lowercase name; the when has no else, so a new enum
 * case won't compile until it gets a string here. ACTION gives "promo" and PERSONAL_PROMO_DETAIL
 * gives "poffer".
 */
@file:JvmName("MyAddressesShownSourceKt")

package com.torletor.platform.receivemethod.myadresses

fun MyAddressesShownSource.toLONaming(): String {
    return when (this) {
        MyAddressesShownSource.CHECKOUT -> "checkout"
        MyAddressesShownSource.MAIN_PAGE -> "main_page"
        MyAddressesShownSource.START_PAGE -> "start_page"
        MyAddressesShownSource.CART -> "cart"
        MyAddressesShownSource.PROFILE -> "profile"
        MyAddressesShownSource.ACTION -> "promo"
        MyAddressesShownSource.PERSONAL_PROMO_DETAIL -> "poffer"
        MyAddressesShownSource.ACTION_PREVIEW -> "action_preview"
    }
}
