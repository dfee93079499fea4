/*
 * Display-ready data for the tutorial screen: formatted sums, icon resources, a lock drawable
 * placeholder by default, FAQ, loading and retry flags, and a hint string.
 */
package com.torletor.platform.loyalty.tutorial

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.icemobile.lenta.prod.R
import kotlinx.collections.immutable.ImmutableList

data class TutorialViewState(
    val sums: ImmutableList<String>,
    val icons: ImmutableList<Int>,
    @DrawableRes val placeholder: Int = R.drawable.lp_loyalty_tutorial_ic_lock,
    val isShowFaq: Boolean,
    val isLoading: Boolean,
    val showRepeat: Boolean,
    @StringRes val hintTextId: Int
)
