package com.torletor.platform.mychoice

import android.os.Parcelable
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.mychoice.analytics.MyChoiceSource
import kotlinx.parcelize.Parcelize

@Parcelize
data class MyChoiceArgumentsParcelable(
    val preselectedTab: TabName,
    val source: MyChoiceSource,
    val previousLocalGoods: LinkedHashMap<String, LocalGoods>
) : Parcelable
