/*
 * Groups the Android string resource IDs a palette supplies, so screens can look up texts per
 * palette. Each field holds an integer ID marked @StringRes, not the text itself.
 */
package com.torletor.platform.palette

import androidx.annotation.StringRes

/**
 * As a data class, a variant can be made with copy() by swapping single IDs. The palette below
 * reuses the default strings unchanged.
 */
data class PlatformStringResources(
    @StringRes val savingWith: Int,
    @StringRes val savedWith: Int,
    @StringRes val savingWithComplete: Int,
    @StringRes val goodsExclusiveOffers: Int,
    @StringRes val tipsToPickerSubtitle: Int,
    @StringRes val tipsToCourierSubtitle: Int,
    @StringRes val loyaltyTutorialTableStaticHint: Int,
    @StringRes val loyaltyTutorialTableDynamicHint: Int,
    @StringRes val catalogFindIn: Int,
    @StringRes val successBindCard: Int,
    @StringRes val successCreateCard: Int,
    @StringRes val loyaltyCard: Int,
    @StringRes val goToLentaApp: Int,
    @StringRes val openSberbankDialogText: Int,
    @StringRes val advertising: Int
)
