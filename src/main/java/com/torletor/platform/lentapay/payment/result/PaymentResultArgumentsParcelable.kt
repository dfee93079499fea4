/*
 * Parcelable twin of the payment-result payload, so it can travel through an Android Parcel, for
 * example inside a Bundle. writeToParcel writes errorMessage, nameSub and tkAddress as strings,
 * then the type through writeParcelable. CREATOR reads them back in that same order, so both sides
 * must change together. Each Type variant is Parcelable on its own: the singletons write one int
 * marker and hand back the existing instance on read, while PaymentSuccess writes its count and
 * then its amount as a Serializable. Equality, hashing and toString match the plain
 * PaymentResultArguments class.
 */
package com.torletor.platform.lentapay.payment.result

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

public class PaymentResultArgumentsParcelable(
    public val errorMessage: String?,
    public val nameSub: String,
    public val tkAddress: String,
    public val type: Type,
) : Parcelable {
    /**
     * Extending Parcelable lets writeParcelable store any variant; it records the concrete class
     * name, and readParcelable uses it to find that class's static CREATOR, so every variant needs
     * one.
     */
    public sealed interface Type : Parcelable {
        public object PaymentCancelled : Type {

            @JvmField
            public val CREATOR: Parcelable.Creator<PaymentCancelled> =
                object : Parcelable.Creator<PaymentCancelled> {
                    override fun createFromParcel(parcel: Parcel): PaymentCancelled {
                        // Consumes the int written by writeToParcel so reads stay aligned; its
                        // value is not checked, and returning the singleton keeps identity
                        // equality valid after a round trip.
                        parcel.readInt()
                        return PaymentCancelled
                    }

                    override fun newArray(size: Int): Array<PaymentCancelled?> {
                        return arrayOfNulls(size)
                    }
                }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // A fixed marker gives the singleton a payload, so write and read consume the same
                // number of bytes.
                parcel.writeInt(1)
            }
        }

        /**
         * Same one-int marker scheme as PaymentCancelled.
         */
        public object PaymentRejected : Type {

            @JvmField
            public val CREATOR: Parcelable.Creator<PaymentRejected> =
                object : Parcelable.Creator<PaymentRejected> {
                    override fun createFromParcel(parcel: Parcel): PaymentRejected {
                        parcel.readInt()
                        return PaymentRejected
                    }

                    override fun newArray(size: Int): Array<PaymentRejected?> {
                        return arrayOfNulls(size)
                    }
                }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }
        }

        /**
         * Same one-int marker scheme as PaymentCancelled.
         */
        public object Timeout : Type {

            @JvmField
            public val CREATOR: Parcelable.Creator<Timeout> =
                object : Parcelable.Creator<Timeout> {
                    override fun createFromParcel(parcel: Parcel): Timeout {
                        parcel.readInt()
                        return Timeout
                    }

                    override fun newArray(size: Int): Array<Timeout?> {
                        return arrayOfNulls(size)
                    }
                }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }
        }

        /**
         * Same one-int marker scheme as PaymentCancelled.
         */
        public object SubscriptionDisabled : Type {

            @JvmField
            public val CREATOR: Parcelable.Creator<SubscriptionDisabled> =
                object : Parcelable.Creator<SubscriptionDisabled> {
                    override fun createFromParcel(parcel: Parcel): SubscriptionDisabled {
                        parcel.readInt()
                        return SubscriptionDisabled
                    }

                    override fun newArray(size: Int): Array<SubscriptionDisabled?> {
                        return arrayOfNulls(size)
                    }
                }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }
        }

        public class PaymentSuccess(
            public val numReceiptItems: Int,
            public val amount: BigDecimal
        ) : Type {

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Scale matters here too: an amount of 1.5 and one of 1.50 are unequal.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PaymentSuccess) return false

                if (numReceiptItems != other.numReceiptItems) return false
                if (amount != other.amount) return false

                return true
            }

            override fun hashCode(): Int {
                var result = numReceiptItems.hashCode()
                result = 31 * result + amount.hashCode()
                return result
            }

            override fun toString(): String {
                return "PaymentSuccess(" +
                    "numReceiptItems=$numReceiptItems, " +
                    "amount=$amount" +
                    ")"
            }

            /**
             * The order of writes (int first, then Serializable) must match the order of reads in
             * CREATOR.createFromParcel.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(numReceiptItems)
                // Java serialization keeps both the unscaled value and the scale, so 1.50 comes
                // back as 1.50 rather than 1.5.
                parcel.writeSerializable(amount)
            }

            public companion object {

                @JvmField
                public val CREATOR: Parcelable.Creator<PaymentSuccess> =
                    object : Parcelable.Creator<PaymentSuccess> {
                        override fun createFromParcel(parcel: Parcel): PaymentSuccess {
                            return PaymentSuccess(
                                numReceiptItems = parcel.readInt(),
                                amount = parcel.readSerializable() as BigDecimal
                            )
                        }

                        override fun newArray(size: Int): Array<PaymentSuccess?> {
                            return arrayOfNulls(size)
                        }
                    }
            }
        }
    }

    /**
     * Returns 0 because the payload holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentResultArgumentsParcelable) return false

        if (errorMessage != other.errorMessage) return false
        if (nameSub != other.nameSub) return false
        if (tkAddress != other.tkAddress) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = errorMessage?.hashCode() ?: 0
        result = 31 * result + nameSub.hashCode()
        result = 31 * result + tkAddress.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "PaymentResultArgumentsParcelable(" +
            "errorMessage=$errorMessage, " +
            "nameSub=$nameSub, " +
            "tkAddress=$tkAddress, " +
            "type=$type" +
            ")"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, and readString returns null for it, which matches the nullable
        // errorMessage.
        parcel.writeString(errorMessage)
        parcel.writeString(nameSub)
        parcel.writeString(tkAddress)
        // The flags are forwarded unchanged to the nested type's writeToParcel.
        parcel.writeParcelable(type, flags)
    }

    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<PaymentResultArgumentsParcelable> =
            object : Parcelable.Creator<PaymentResultArgumentsParcelable> {
                // Reads fields in write order. The `!!` assertions throw if nameSub, tkAddress or
                // type comes back null, which writeToParcel does not produce since those fields
                // are non-null. This class's loader is passed so that the nested Type classes can
                // be resolved.
                override fun createFromParcel(parcel: Parcel): PaymentResultArgumentsParcelable {
                    return PaymentResultArgumentsParcelable(
                        errorMessage = parcel.readString(),
                        nameSub = parcel.readString()!!,
                        tkAddress = parcel.readString()!!,
                        type = parcel.readParcelable<Type>(PaymentResultArgumentsParcelable::class.java.classLoader)!!
                    )
                }

                // Returns a null-filled array of the requested size, as the Creator contract
                // expects.
                override fun newArray(size: Int): Array<PaymentResultArgumentsParcelable?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
