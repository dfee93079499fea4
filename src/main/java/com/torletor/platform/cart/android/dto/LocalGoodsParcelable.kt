package com.torletor.platform.cart.android.dto

import com.torletor.platform.cart.entity.LocalGoods
import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.netclient.serializers.BigDecimalFromString
import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LocalGoodsParcelable(
    @SerialName("goodsCount") val goodsCount: GoodsCountParcelable,
    @SerialName("goodsStamps") val goodsStamps: GoodsStampsParcelable,
    @SerialName("bestGoodsStamps") val bestGoodsStamps: BestGoodsStampsParcelable?,
) : Parcelable {
    
    /**
     * Count constraints for the goods: the current count, optional minimum and maximum, a step,
     * and a BigDecimal weight serialized with BigDecimalFromString.
     */
    @Serializable
    data class GoodsCountParcelable(
        @SerialName("count") val count: Int,
        @SerialName("minCount") val minCount: Int?,
        @SerialName("maxCount") val maxCount: Int?,
        @SerialName("step") val step: Int,
        @Serializable(BigDecimalFromString::class)
        @SerialName("weight") val weight: BigDecimal,
    ): Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Writes count, then a flag and value for minCount and for maxCount, then step and weight.
         * For minCount = null and maxCount = 5, the ints written are count, 0, 1, 5, step.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeInt(count)

                if (minCount == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(minCount)
                }
                if (maxCount == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(maxCount)
                }

                writeInt(step)

                // The BigDecimal is written as a Java Serializable, so the reader must cast
                // readSerializable back to BigDecimal.
                writeSerializable(weight)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GoodsCountParcelable> = object : Parcelable.Creator<GoodsCountParcelable> {
                // Named arguments are evaluated in source order, so each read here consumes the
                // Parcel in exactly the order writeToParcel wrote it. Reordering these lines would
                // shift every later value. For each nullable field the flag is read first, and a 0
                // yields null without reading a value.
                override fun createFromParcel(parcel: Parcel) = GoodsCountParcelable(
                    count = parcel.readInt(),
                    minCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                    maxCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                    step = parcel.readInt(),
                    weight = parcel.readSerializable() as BigDecimal,
                )

                override fun newArray(size: Int) = arrayOfNulls<GoodsCountParcelable>(size)
            }
        }
    }

    @Serializable
    data class GoodsStampsParcelable(
        @SerialName("stampsPerItem") val stampsPerItem: Int,
    ): Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeInt(stampsPerItem)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GoodsStampsParcelable> = object : Parcelable.Creator<GoodsStampsParcelable> {
                override fun createFromParcel(parcel: Parcel) = GoodsStampsParcelable(
                    stampsPerItem = parcel.readInt(),
                )

                override fun newArray(size: Int) = arrayOfNulls<GoodsStampsParcelable>(size)
            }
        }
    }

    @Serializable
    data class BestGoodsStampsParcelable(
        @SerialName("stampsPerItem") val stampsPerItem: Int,
        @Serializable(BigDecimalFromString::class)
        @SerialName("price") val price: BigDecimal,
    ): Parcelable {
        override fun describeContents(): Int = 0

        /**
         * The order is stampsPerItem, then price; the createFromParcel below reads them in the
         * same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeInt(stampsPerItem)
                writeSerializable(price)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BestGoodsStampsParcelable> = object : Parcelable.Creator<BestGoodsStampsParcelable> {
                override fun createFromParcel(parcel: Parcel) = BestGoodsStampsParcelable(
                    stampsPerItem = parcel.readInt(),
                    price = parcel.readSerializable() as BigDecimal,
                )

                override fun newArray(size: Int) = arrayOfNulls<BestGoodsStampsParcelable>(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Nested objects are written inline through their own writeToParcel, so no type information is
     * stored. Reading therefore depends only on the fixed order: goodsCount, goodsStamps, the
     * flag, then bestGoodsStamps.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            goodsCount.writeToParcel(dest, flags)
            goodsStamps.writeToParcel(dest, flags)

            // A flag of 0 marks a missing best-stamp entry, and nothing follows it for that field.
            if (bestGoodsStamps == null) {
                writeInt(0)
            } else {
                writeInt(1)
                bestGoodsStamps.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalGoodsParcelable> = object : Parcelable.Creator<LocalGoodsParcelable> {
            // Reads the nested parts with their CREATORs in write order; bestGoodsStamps is built
            // only when its flag is nonzero.
            override fun createFromParcel(parcel: Parcel) = LocalGoodsParcelable(
                goodsCount = GoodsCountParcelable.CREATOR.createFromParcel(parcel),
                goodsStamps = GoodsStampsParcelable.CREATOR.createFromParcel(parcel),
                bestGoodsStamps = if (parcel.readInt() == 0)
                    null
                else
                    BestGoodsStampsParcelable.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int) = arrayOfNulls<LocalGoodsParcelable>(size)
        }
    }
}

/**
 * Copies each field into the LocalGoods domain types; a null bestGoodsStamps stays null.
 */
internal fun LocalGoodsParcelable.toDomain() = LocalGoods(
    goodsCount = with(goodsCount) {
        LocalGoods.GoodsCount(
            count = count,
            minCount = minCount,
            maxCount = maxCount,
            step = step,
            weight = weight
        )
    },
    goodsStamps = with(goodsStamps) { LocalGoods.GoodsStamps(stampsPerItem = stampsPerItem) },
    bestGoodsStamps = bestGoodsStamps?.let { bestStamps ->
        LocalGoods.BestGoodsStamps(
            stampsPerItem = bestStamps.stampsPerItem,
            price = bestStamps.price
        )
    }
)

internal fun LocalGoods.toParcelable() = LocalGoodsParcelable(
    goodsCount = with(goodsCount) {
        LocalGoodsParcelable.GoodsCountParcelable(
            count = count,
            minCount = minCount,
            maxCount = maxCount,
            step = step,
            weight = weight
        )
    },
    goodsStamps = with(goodsStamps) { LocalGoodsParcelable.GoodsStampsParcelable(stampsPerItem = stampsPerItem) },
    bestGoodsStamps = bestGoodsStamps?.let { bestStamps ->
        LocalGoodsParcelable.BestGoodsStampsParcelable(
            stampsPerItem = bestStamps.stampsPerItem,
            price = bestStamps.price
        )
    }
)
