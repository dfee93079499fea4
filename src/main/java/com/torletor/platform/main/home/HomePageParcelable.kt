/*
 * Parcelable form of the home page arguments carried in the fragment bundle; unlike
 * HomePageArguments it declares no defaults.
 */
package com.torletor.platform.main.home

import android.os.Parcelable
import com.torletor.platform.main.analytics.HomePageSource
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomePageParcelable(
    val source: HomePageSource,
    val initialFlags: List<HomePageAdditionalFlow>,
    val scrollToRelationId: Int?,
) : Parcelable
