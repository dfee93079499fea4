/*
 * Carries the order-status screen's arguments across Android Parcel boundaries, together with
 * three nested Parcelable value types for the delivery window and analytics data. Each
 * writeToParcel writes its fields in a fixed sequence, and the matching CREATOR.createFromParcel
 * reads them back in exactly that sequence. The outer class frames every nullable nested object,
 * and the source enum, with an int presence flag, while nullable strings rely on Parcel's own null
 * handling. Enums travel as their names and are restored with valueOf, and the time zone travels
 * as a Serializable. Two extension functions map the delivery window field by field between this
 * form and OrderStatusArguments.FromDelivery.
 */
package com.torletor.platform.orderstatus

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.cart.entity.order.CheckoutDeliveryIntervalType
import java.util.TimeZone

/**
 * The reader consumes values strictly in sequence, with no keys, so a new field must be added at
 * the same position in writeToParcel and in createFromParcel.
 */
data class OrderStatusArgumentsParcelable(
    val orderId: String,
    val cartItemClearAddOnStart: Boolean,
    val fromDelivery: FromDeliveryParcelable?,
    val source: OrderStatusArguments.Source?,
    val needShowAboutOrderPopUp: Boolean,
    val backNavigationScreenKey: String?,
    val completePurchase: Boolean,
    val needShowEditOrderBottomSheet: Boolean,
    val allowPushClosedAnalyticsParams: AllowPushClosedAnalyticsParamsParcelable?,
    val purchaseAnalyticsParams: PurchaseAnalyticsParamsParcelable?,
    val storeOpen: String?,
    val storeClose: String?,
    val ulybkaCheckoutIntervalKind: String?,
    val ordersAnalyticsSource: String?
) : Parcelable {

    data class FromDeliveryParcelable(
        val checkoutDeliveryIntervalType: CheckoutDeliveryIntervalType,
        val deliveryDate: String?,
        val deliveryTimeFrom: String?,
        val deliveryTimeTo: String?,
        val timeZone: TimeZone?
    ) : Parcelable {

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<FromDeliveryParcelable> {

                // The interval type is read first, matching the first write in writeToParcel. A
                // null string fails at !!, and a name with no matching constant makes valueOf
                // throw IllegalArgumentException.
                override fun createFromParcel(parcel: Parcel): FromDeliveryParcelable {
                    return FromDeliveryParcelable(
                        checkoutDeliveryIntervalType = CheckoutDeliveryIntervalType.valueOf(parcel.readString()!!),
                        deliveryDate = parcel.readString(),
                        deliveryTimeFrom = parcel.readString(),
                        deliveryTimeTo = parcel.readString(),
                        timeZone = parcel.readSerializable() as TimeZone?
                    )

                }

                override fun newArray(size: Int): Array<FromDeliveryParcelable?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The enum is stored by name, so reading depends on a constant with that exact name still
         * existing. writeSerializable accepts a null timeZone, and the reader's cast to TimeZone?
         * returns it as null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeString(checkoutDeliveryIntervalType.name)
                writeString(deliveryDate)
                writeString(deliveryTimeFrom)
                writeString(deliveryTimeTo)
                writeSerializable(timeZone)
            }

        }
    }

    data class PurchaseAnalyticsParamsParcelable(
        val hubName: String?,
        val mission: String?,
        val cartId: String?
    ) : Parcelable {

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<PurchaseAnalyticsParamsParcelable> {

                // Each of the three strings may be null and comes back as null. They are read in
                // the order hubName, mission, cartId, as written below.
                override fun createFromParcel(parcel: Parcel): PurchaseAnalyticsParamsParcelable {
                    return PurchaseAnalyticsParamsParcelable(
                        hubName = parcel.readString(),
                        mission = parcel.readString(),
                        cartId = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<PurchaseAnalyticsParamsParcelable?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeString(hubName)
                writeString(mission)
                writeString(cartId)
            }
        }
    }

    data class AllowPushClosedAnalyticsParamsParcelable(
        val hubName: String,
        val receivingMethod: String,
        val cartId: String,
        val mission: String,
        val buyerId: String
    ) : Parcelable {

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<AllowPushClosedAnalyticsParamsParcelable> {

                // The properties are non-null, so writeToParcel never writes null here. The !! can
                // therefore only fail on a parcel whose bytes were not produced by this class.
                override fun createFromParcel(parcel: Parcel): AllowPushClosedAnalyticsParamsParcelable {
                    return AllowPushClosedAnalyticsParamsParcelable(
                        hubName = parcel.readString()!!,
                        receivingMethod = parcel.readString()!!,
                        cartId = parcel.readString()!!,
                        mission = parcel.readString()!!,
                        buyerId = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<AllowPushClosedAnalyticsParamsParcelable?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeString(hubName)
                writeString(receivingMethod)
                writeString(cartId)
                writeString(mission)
                writeString(buyerId)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderStatusArgumentsParcelable> {

            // Booleans come back as readInt() != 0, so any non-zero int is true. Nested objects
            // are read inline by calling the nested CREATOR on the same parcel, with no length or
            // class name, so each nested read must consume exactly what its writeToParcel wrote.
            override fun createFromParcel(parcel: Parcel): OrderStatusArgumentsParcelable {
                // Nullable values are preceded by a presence flag (0 means null)
                return OrderStatusArgumentsParcelable(
                    orderId = parcel.readString()!!,
                    cartItemClearAddOnStart = parcel.readInt() != 0,
                    fromDelivery = if (parcel.readInt() == 0) null else FromDeliveryParcelable.CREATOR.createFromParcel(parcel),
                    source = if (parcel.readInt() == 0) null else OrderStatusArguments.Source.valueOf(parcel.readString()!!),
                    needShowAboutOrderPopUp = parcel.readInt() != 0,
                    backNavigationScreenKey = parcel.readString(),
                    completePurchase = parcel.readInt() != 0,
                    needShowEditOrderBottomSheet = parcel.readInt() != 0,
                    allowPushClosedAnalyticsParams = if (parcel.readInt() == 0) null else AllowPushClosedAnalyticsParamsParcelable.CREATOR.createFromParcel(parcel),
                    purchaseAnalyticsParams = if (parcel.readInt() == 0) null else PurchaseAnalyticsParamsParcelable.CREATOR.createFromParcel(parcel),
                    storeOpen = parcel.readString(),
                    storeClose = parcel.readString(),
                    ulybkaCheckoutIntervalKind = parcel.readString(),
                    ordersAnalyticsSource = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<OrderStatusArgumentsParcelable?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returning 0 declares that no special objects, such as file descriptors, are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: with cartItemClearAddOnStart true, fromDelivery null and source set, the parcel
     * starts with orderId, 1, 0, then 1 followed by the source name. createFromParcel reads these
     * back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(orderId)
            writeInt(if (cartItemClearAddOnStart) 1 else 0)
            // The nested writeToParcel appends to this same parcel, so its fields sit inline
            // between the flag and the next outer field.
            if (fromDelivery == null) writeInt(0)
            else {
                writeInt(1)
                fromDelivery.writeToParcel(this, flags)
            }
            // Source is a nullable enum, so it gets a flag before its name. Writing its name
            // without the flag would make the reader treat the first characters as a flag int and
            // misread everything that follows.
            if (source == null) writeInt(0)
            else {
                writeInt(1)
                writeString(source.name)
            }
            writeInt(if (needShowAboutOrderPopUp) 1 else 0)
            // No flag is needed here: writeString accepts null and readString returns it as null.
            writeString(backNavigationScreenKey)
            writeInt(if (completePurchase) 1 else 0)
            writeInt(if (needShowEditOrderBottomSheet) 1 else 0)
            // Both analytics objects use the same flag-then-inline layout. Their order,
            // push-closed params before purchase params, must match the reads.
            if (allowPushClosedAnalyticsParams == null) writeInt(0)
            else {
                writeInt(1)
                allowPushClosedAnalyticsParams.writeToParcel(this, flags)
            }
            if (purchaseAnalyticsParams == null) writeInt(0)
            else {
                writeInt(1)
                purchaseAnalyticsParams.writeToParcel(this, flags)
            }
            // These four trailing nullable strings are read last, in this order. Appending after
            // them is the only change that leaves the earlier layout untouched.
            writeString(storeOpen)
            writeString(storeClose)
            writeString(ulybkaCheckoutIntervalKind)
            writeString(ordersAnalyticsSource)
        }
    }
}

/**
 * The mapping is a plain field-for-field copy with no validation. This converter and toParcelable
 * below must both change whenever a field is added to either type.
 */
fun OrderStatusArgumentsParcelable.FromDeliveryParcelable.toDomain() =
    OrderStatusArguments.FromDelivery(
        checkoutDeliveryIntervalType = checkoutDeliveryIntervalType,
        deliveryDate = deliveryDate,
        deliveryTimeFrom = deliveryTimeFrom,
        deliveryTimeTo = deliveryTimeTo,
        timeZone = timeZone,
    )

fun OrderStatusArguments.FromDelivery.toParcelable() =
    OrderStatusArgumentsParcelable.FromDeliveryParcelable(
        checkoutDeliveryIntervalType = checkoutDeliveryIntervalType,
        deliveryDate = deliveryDate,
        deliveryTimeFrom = deliveryTimeFrom,
        deliveryTimeTo = deliveryTimeTo,
        timeZone = timeZone,
    )
