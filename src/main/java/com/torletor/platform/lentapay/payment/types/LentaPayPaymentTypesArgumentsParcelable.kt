/*
 * Carries the payment-types screen arguments across a Parcel by writing each enum as its name and
 * rebuilding it with valueOf. Each nullable enum is preceded by an int presence flag, 1 or 0, so
 * the reader must consume fields in exactly the order the writer produced them. The nested
 * PaymentTypeParcelable variants do the same: Order stores its id and then its amount, and
 * WithoutOrder stores one marker int and always restores the singleton.
 */
package com.torletor.platform.lentapay.payment.types

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.cart.InitialPaymentSnackbarType
import com.torletor.platform.cart.PaymentStartScreen
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesArguments.FromScreen
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesArguments.SubscriptionPushType
import java.math.BigDecimal

internal data class LentaPayPaymentTypesArgumentsParcelable(
    val startScreen: PaymentStartScreen,
    val fromScreen: FromScreen,
    val preselectedTab: PaymentTypeTab,
    val pushType: SubscriptionPushType?,
    val initialPaymentSnackbarType: InitialPaymentSnackbarType?
) : Parcelable {

    /**
     * The write order is startScreen, fromScreen, preselectedTab, then a flag and name for
     * pushType, then a flag and name for the snackbar type; createFromParcel reads in that same
     * order, so reordering one side breaks the other.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(startScreen.name)
            writeString(fromScreen.name)
            writeString(preselectedTab.name)
            // For example, a null pushType writes only 0, while a set one writes 1 followed by its
            // name; the reader checks readInt() != 0 before it reads a string.
            if (pushType != null) {
                writeInt(1)
                writeString(pushType.name)
            } else {
                writeInt(0)
            }
            if (initialPaymentSnackbarType != null) {
                writeInt(1)
                writeString(initialPaymentSnackbarType.name)
            } else {
                writeInt(0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion object named CREATOR is exposed as the static CREATOR field that Android looks
     * up when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<LentaPayPaymentTypesArgumentsParcelable> {
        override fun createFromParcel(parcel: Parcel): LentaPayPaymentTypesArgumentsParcelable =
            parcel.run {
                // valueOf throws IllegalArgumentException if a stored name is not a constant of
                // the current enum, and the !! throws if the string read back is null.
                LentaPayPaymentTypesArgumentsParcelable(
                    PaymentStartScreen.valueOf(readString()!!),
                    FromScreen.valueOf(readString()!!),
                    PaymentTypeTab.valueOf(readString()!!),
                    if (readInt() != 0) {
                        SubscriptionPushType.valueOf(readString()!!)
                    } else {
                        null
                    },
                    if (readInt() != 0) {
                        InitialPaymentSnackbarType.valueOf(readString()!!)
                    } else {
                        null
                    },
                )
            }

        override fun newArray(size: Int): Array<LentaPayPaymentTypesArgumentsParcelable?> = arrayOfNulls(size)
    }

    internal sealed interface PaymentTypeParcelable : Parcelable {
        class Order(
            val paySum: BigDecimal,
            val orderId: String
        ): PaymentTypeParcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.apply {
                    writeString(orderId)
                    writeSerializable(paySum)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Equality uses both fields, and BigDecimal equality also compares scale, so amounts
             * 1.0 and 1.00 are not equal here.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Order) return false
                return orderId == other.orderId && paySum == other.paySum
            }

            override fun hashCode(): Int {
                // Uses the same two fields as equals, combined with the usual multiplier 31, so
                // equal orders hash alike.
                return orderId.hashCode() * 31 + paySum.hashCode()
            }

            override fun toString(): String {
                return "Order(orderId=$orderId, paySum=$paySum)"
            }

            companion object CREATOR : Parcelable.Creator<Order> {
                override fun createFromParcel(parcel: Parcel): Order {
                    return parcel.run {
                        // Reads orderId before paySum to match writeToParcel; the cast throws
                        // ClassCastException if the serialized value is not a BigDecimal.
                        Order(
                            orderId = readString()!!,
                            paySum = readSerializable() as BigDecimal,
                        )
                    }
                }

                override fun newArray(size: Int): Array<Order?> {
                    return arrayOfNulls(size)
                }
            }
        }

        object WithoutOrder : PaymentTypeParcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Writes a marker int so that the parcel always holds content for this object.
                parcel.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            @JvmField
            val CREATOR: Parcelable.Creator<WithoutOrder?> =
                object : Parcelable.Creator<WithoutOrder?> {
                    override fun createFromParcel(parcel: Parcel): WithoutOrder? {
                        // Discards the marker so that later reads from the same parcel stay
                        // aligned.
                        parcel.readInt()
                        return WithoutOrder
                    }

                    override fun newArray(size: Int): Array<WithoutOrder?> {
                        return arrayOfNulls<WithoutOrder>(size)
                    }
                }
        }
    }
}
