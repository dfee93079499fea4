/*
 * Parcelable argument holder carrying a goods id and a CustomQtySource, so it fits in a Bundle.
 */
package com.torletor.platform.goods.availability.fakedoor

import android.os.Parcelable
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import kotlinx.parcelize.Parcelize

@Parcelize
data class FakeDoorSheetArguments(
    val goodsId: String,
    val source: CustomQtySource,
) : Parcelable
