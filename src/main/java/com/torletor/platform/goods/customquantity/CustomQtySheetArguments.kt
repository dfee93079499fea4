package com.torletor.platform.goods.customquantity

import android.os.Parcelable
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/**
 * Custom quantity sheet arguments
 *
 * @param goodsId goods identifier
 * @param isWeight whether the goods item is weight-only
 * @param foldQuantity folding value in goods item quantity
 * @param weightNet weight of item (netto)
 * @param cost goods item cost
 * @param source source that identifies the calling feature
 * @param searchRequest (optional) original search request that yielded to found that goods
 */
@Parcelize
data class CustomQtySheetArguments(
    val goodsId: String,
    val isWeight: Boolean,
    val minSaleQuantity: Int,
    val maxSaleQuantity: Int,
    val foldQuantity: Int,
    val weightNet: BigDecimal,
    val countAdded: Int,
    val name: String,
    val cost: BigDecimal,
    val costRegular: BigDecimal?,
    val source: CustomQtySource,
    val searchRequest: String?,
    val categoryId: String?,
    val subcategoryId: String?
) : Parcelable
