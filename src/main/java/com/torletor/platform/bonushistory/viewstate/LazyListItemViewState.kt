/*
 * Display data for one history row: headers fill only date and icon, and operations leave date
 * null.
 */
package com.torletor.platform.bonushistory.viewstate

import androidx.annotation.DrawableRes

public data class LazyListItemViewState(
    val date: String? = null,
    val title: String? = null,
    val value: String? = null,
    @DrawableRes val icon: Int? = null,
    val receipt: String? = null,
    val opensOrder: Boolean,
    val isOnline: Boolean,
)
