/*
 * Carries the arguments for a goods details screen across an Android Parcel. writeToParcel
 * flattens every property into a fixed sequence of values, and the CREATOR companion reads them
 * back in exactly that sequence to rebuild an equal instance. Nullable numbers, Booleans and enums
 * are written as a 0/1 presence int followed by the value only when present. Enums travel as their
 * constant names, and non-null Booleans travel as ints. Both methods share no state besides the
 * Parcel, so the only contract between them is the write and read order: a new property must be
 * added at the same position in both.
 */
package com.torletor.platform.goods.details

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.cart.android.dto.LocalGoodsParcelable
import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.entity.analytics.GoodsDetailsMarketingActionPlace
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.goods.analytics.ProductPageSource
import java.math.BigDecimal

/**
 * Every property is a constructor val, so the data class equals, hashCode and copy cover all of
 * them, and createFromParcel has to supply each one to rebuild the object.
 */
data class GoodsDetailsArgumentsParcelable(
    val goodsId: String,
    val category: String?,
    val categoryId: String?,
    val subcategory: String?,
    val subcategoryId: String?,
    val itemName: String?,
    val itemPrice: BigDecimal?,
    val itemRating: Float?,
    val reviewsAmount: Int?,
    val productPageSource: ProductPageSource,
    val sourcePosition: Int?,
    val bannerId: String?,
    val bannerName: String?,
    val bannerNumber: Int?,
    val bannerPlace: BannerPlace?,
    val actionId: String?,
    val actionName: String?,
    val allPreviousLocalGoods: Map<String, LocalGoodsParcelable>,
    val recipeId: String?,
    val recipeName: String?,
    val setId: String?,
    val hasStamps: Boolean,
    val quantityDiscount: Boolean,
    val selectedQuantityDiscountIndex: Int?,
    val discount: String?,
    val discountHyper: String?,
    val pageVisitSource: PageVisitSource?,
    val actionPlace: GoodsDetailsMarketingActionPlace?,
    val needAddToHistory: Boolean,
    val recommendationListId: String?,
    val carouselName: String?,
    val mainSku: String?,
    val reviewEnabled: Boolean?,
    val listingName: String?,
    val carouselId: Int?,
    val marketingInstrumentPlace: MarketingInstrumentPlace?,
    val recommendationId: String?,
    val searchRequest: String?,
    val waterfallGoodsId: Int?,
    val waterfallGoodsName: String?,
    val goodsCollectionId: Long?,
    val comboId: Long?,
    val comboName: String?,
    val widgetId : String?,
    val widgetName: String?,
    val isPinned: Boolean?
) : Parcelable {

    // Returns 0 because nothing written here is a file descriptor or another special object that
    // needs flagging under the Parcelable contract.
    override fun describeContents(): Int = 0

    // Each write below must match a read at the same position in createFromParcel, since a Parcel
    // stores values without names; one missing or extra int shifts every later field.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // goodsId is non-null, and the reader relies on that with readString()!!.
            writeString(goodsId)
            writeString(category)
            writeString(categoryId)
            writeString(subcategory)
            writeString(subcategoryId)
            writeString(itemName)
            // BigDecimal is Serializable, so the price goes through Java serialization. A null
            // price is written as null, and the nullable cast on the read side accepts it.
            writeSerializable(itemPrice)
            // Presence-flag pattern used for every nullable primitive: a rating of 4.5 writes the
            // ints 1 then the float 4.5, while null writes a single 0 and no float, so the reader
            // must check the flag before reading the value.
            if (itemRating == null) {
                writeInt(0)
            } else {
                writeInt(1)
                parcel.writeFloat(itemRating)
            }
            if (reviewsAmount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                parcel.writeInt(reviewsAmount)
            }
            // The enum is stored by constant name. On read, valueOf throws
            // IllegalArgumentException if the name no longer matches a constant.
            parcel.writeString(productPageSource.name)
            if (sourcePosition == null) {
                writeInt(0)
            } else {
                writeInt(1)
                parcel.writeInt(sourcePosition)
            }
            writeString(bannerId)
            writeString(bannerName)
            if (bannerNumber == null) {
                writeInt(0)
            } else {
                writeInt(1)
                parcel.writeInt(bannerNumber)
            }
            // Nullable enums combine the flag with the name string, so a null place writes only 0
            // and no string.
            if (bannerPlace == null) {
                writeInt(0)
            } else {
                writeInt(1)
                parcel.writeString(bannerPlace.name)
            }
            writeString(actionId)
            writeString(actionName)
            // The size is written first so the reader knows how many tag/parcelable pairs follow.
            // An empty map writes just 0. Pairs follow the map's own iteration order.
            parcel.writeInt(allPreviousLocalGoods.size)
            allPreviousLocalGoods.forEach { (tag, good) ->
                writeString(tag)
                // writeParcelable records the concrete class name with the content, and the reader
                // resolves it with this class's class loader.
                writeParcelable(good, flags)
            }
            writeString(recipeId)
            writeString(recipeName)
            writeString(setId)
            // Non-null Booleans become 1 or 0 and are read back as readInt() != 0.
            writeInt(if (hasStamps) 1 else 0)
            writeInt(if (quantityDiscount) 1 else 0)
            if (selectedQuantityDiscountIndex == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(selectedQuantityDiscountIndex)
            }
            parcel.writeString(discount)
            parcel.writeString(discountHyper)
            if (pageVisitSource == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(pageVisitSource.name)
            }
            if (actionPlace == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(actionPlace.name)
            }
            parcel.writeInt(if (needAddToHistory) 1 else 0)
            parcel.writeString(recommendationListId)
            writeString(carouselName)
            writeString(mainSku)
            // A nullable Boolean takes two ints. true writes 1,1, false writes 1,0, and null
            // writes only 0.
            if (reviewEnabled == null) {
                writeInt(0)
            } else {
                writeInt(1)
                parcel.writeInt(if (reviewEnabled) 1 else 0)
            }
            writeString(listingName)
            if (carouselId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                parcel.writeInt(carouselId)
            }
            if (marketingInstrumentPlace == null) {
                writeInt(0)
            } else {
                writeInt(1)
                parcel.writeString(marketingInstrumentPlace.name)
            }
            parcel.writeString(recommendationId)

            writeString(searchRequest)

            if (waterfallGoodsId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(waterfallGoodsId)
            }
            writeString(waterfallGoodsName)

            // Long values keep the same int presence flag but write the value with writeLong, and
            // the reader must use readLong to stay aligned.
            if (goodsCollectionId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(goodsCollectionId)
            }

            if (comboId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(comboId)
            }
            writeString(comboName)

            writeString(widgetId)
            writeString(widgetName)

            // The last value written. Anything appended after it must also be read after isPinned.
            if (isPinned == null) {
                writeInt(0)
            } else {
                writeInt(1)
                parcel.writeInt(if (isPinned) 1 else 0)
            }
        }

    }

    // The companion is named CREATOR and implements Parcelable.Creator, which is how the
    // Parcelable mechanism rebuilds instances of this class from a Parcel.
    companion object CREATOR : Parcelable.Creator<GoodsDetailsArgumentsParcelable> {
        override fun createFromParcel(parcel: Parcel): GoodsDetailsArgumentsParcelable {
            return parcel.run {
                // Reads start at the same position as the writes, so each line must stay in
                // writeToParcel order. The !! throws if goodsId was somehow written as null.
                val goodsId = readString()!!
                val category = readString()
                val categoryId = readString()
                val subcategory = readString()
                val subcategoryId = readString()
                val itemName = readString()
                // Reading back a null Serializable yields null, which the nullable cast keeps as a
                // missing price.
                val itemPrice = readSerializable() as BigDecimal?
                val itemRating = if (readInt() == 0) null else readFloat()
                val reviewsAmount = if (readInt() == 0) null else readInt()
                val productPageSource = ProductPageSource.valueOf(readString()!!)
                val sourcePosition = if (readInt() == 0) null else readInt()
                val bannerId = readString()
                val bannerName = readString()
                val bannerNumber = if (readInt() == 0) null else readInt()
                // The flag guards the read, so !! is reached only when a name string was actually
                // written.
                val bannerPlace = if (readInt() == 0) null else BannerPlace.valueOf(readString()!!)
                val actionId = readString()
                val actionName = readString()
                // mutableMapOf keeps insertion order, so the rebuilt map iterates in the order the
                // entries were written.
                val allPreviousLocalGoods: MutableMap<String, LocalGoodsParcelable> = mutableMapOf()
                // The range bound is evaluated once, so this readInt consumes only the size. With
                // a size of 2, the loop then reads two key/parcelable pairs.
                for (i in 0 until readInt()) {
                    // Keys come from the original map and so cannot repeat. The !! expects every
                    // written entry to be non-null, which holds because the map's value type is
                    // non-nullable.
                    allPreviousLocalGoods[readString()!!] = readParcelable(GoodsDetailsArgumentsParcelable::class.java.classLoader)!!
                }
                val recipeId = readString()
                val recipeName = readString()
                val setId = parcel.readString()
                val hasStamps = readInt() != 0
                val quantityDiscount = readInt() != 0
                val selectedQuantityDiscountIndex = if (readInt() == 0) null else readInt()
                val discount = parcel.readString()
                val discountHyper = parcel.readString()
                val pageVisitSource = if (readInt() == 0) null else PageVisitSource.valueOf(readString()!!)
                // Same flag-then-name decoding as bannerPlace, written across several lines.
                val actionPlace = if (readInt() == 0) {
                    null
                } else {
                    GoodsDetailsMarketingActionPlace.valueOf(readString()!!)
                }
                val needAddToHistory = readInt() != 0
                val recommendationListId = readString()
                val carouselName = readString()
                val mainSku = readString()
                // Reading 1 then 0 gives false, reading 1 then 1 gives true, and reading a lone 0
                // gives null without consuming a second int.
                val reviewEnabled = if (readInt() == 0) null else readInt() != 0
                val listingName = parcel.readString()
                val carouselId = if (readInt() == 0) null else readInt()
                val marketingInstrumentPlace = if (readInt() == 0) {
                    null
                } else {
                    MarketingInstrumentPlace.valueOf(readString()!!)
                }

                val recommendationId = readString()

                val searchRequest = readString()

                val waterfallGoodsId = if (readInt() == 0) null else readInt()

                val waterfallGoodsName = readString()

                // The flag is followed by a long, matching the writeLong on the write side.
                val goodsCollectionId = if (readInt() == 0) null else readLong()

                val comboId = if (readInt() == 0) null else readLong()
                val comboName = readString()

                val widgetId = readString()
                val widgetName = readString()

                // The final read. It consumes the same ints that the isPinned block wrote last.
                val isPinned = if (readInt() == 0) null else readInt() != 0

                // Named arguments let this call list properties in any order. Only the reads above
                // must follow the parcel order.
                GoodsDetailsArgumentsParcelable(
                    bannerPlace = bannerPlace,
                    pageVisitSource = pageVisitSource,
                    actionPlace = actionPlace,
                    marketingInstrumentPlace = marketingInstrumentPlace,
                    productPageSource = productPageSource,
                    reviewEnabled = reviewEnabled,
                    isPinned = isPinned,
                    itemRating = itemRating,
                    reviewsAmount = reviewsAmount,
                    sourcePosition = sourcePosition,
                    bannerNumber = bannerNumber,
                    selectedQuantityDiscountIndex = selectedQuantityDiscountIndex,
                    mainSku = mainSku,
                    carouselId = carouselId,
                    listingName = listingName,
                    waterfallGoodsId = waterfallGoodsId,
                    goodsCollectionId = goodsCollectionId,
                    comboId = comboId,
                    goodsId = goodsId,
                    category = category,
                    categoryId = categoryId,
                    subcategory = subcategory,
                    subcategoryId = subcategoryId,
                    itemName = itemName,
                    bannerId = bannerId,
                    bannerName = bannerName,
                    actionId = actionId,
                    actionName = actionName,
                    recipeId = recipeId,
                    recipeName = recipeName,
                    setId = setId,
                    discount = discount,
                    discountHyper = discountHyper,
                    recommendationListId = recommendationListId,
                    carouselName = carouselName,
                    recommendationId = recommendationId,
                    searchRequest = searchRequest,
                    waterfallGoodsName = waterfallGoodsName,
                    comboName = comboName,
                    widgetId = widgetId,
                    widgetName = widgetName,
                    itemPrice = itemPrice,
                    allPreviousLocalGoods = allPreviousLocalGoods,
                    hasStamps = hasStamps,
                    quantityDiscount = quantityDiscount,
                    needAddToHistory = needAddToHistory
                )
            }
        }

        /**
         * Supplies a null-filled array of the requested size, as the Creator contract expects for
         * typed-array unparceling.
         */
        override fun newArray(size: Int): Array<GoodsDetailsArgumentsParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
