/*
 * Carries the selected bonus-history tab in a fragment argument bundle; Parcelize generates the
 * Parcelable code.
 */
package com.torletor.platform.bonushistory

import android.os.Parcelable
import com.torletor.platform.bonushistory.arguments.BonusHistorySelectedTab
import kotlinx.parcelize.Parcelize

@Parcelize
data class BonusHistoryArgumentsParcelable(
    val selectedTab: BonusHistorySelectedTab,
) : Parcelable
