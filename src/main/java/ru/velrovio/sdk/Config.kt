/*
 * Holds the settings for the tips payment screen: a required layout id plus an optional invoice
 * id, sum and amount. It implements Parcelable so it can travel inside an Intent. writeToParcel
 * and Creator.createFromParcel must handle the fields in the same order. Builder collects the
 * optional fields before build produces the instance.
 */
package ru.velrovio.sdk

import android.os.Parcel
import android.os.Parcelable

class Config(val layoutId: String, val invoiceId: String?, val sum: Double?, val amount: Double?) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(layoutId)
        dest.writeString(invoiceId)
        // A nullable double is written as an int marker followed by the value only when the marker
        // is 1. A null sum writes just 0, while a sum of 150.0 writes 1 and then 150.0, and the
        // reader mirrors this.
        if (sum == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(sum)
        }
        if (amount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(amount)
        }
    }

    class Creator : Parcelable.Creator<Config> {
        override fun createFromParcel(parcel: Parcel): Config {
            return Config(
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0)
                    null
                else parcel.readDouble(),
                if (parcel.readInt() == 0)
                    null
                else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<Config?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcel looks up by that
         * exact name to rebuild the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Config> = Creator()
    }

    class Builder(private val layoutId: String) {
        private var invoiceId: String? = null
        private var sum: Double? = null
        private var amount: Double? = null

        /**
         * Fields whose setters were never called stay null. The setters return Unit, so they
         * cannot be chained.
         */
        fun build(): Config {
            return Config(layoutId, invoiceId, sum, amount)
        }

        fun setAmount(value: Double) {
            amount = value
        }

        fun setInvoiceId(value: String) {
            invoiceId = value
        }

        fun setSum(value: Double) {
            sum = value
        }
    }
}
