/*
 * Carries the my-subscriptions screen arguments across a Parcel by hand. writeToParcel writes the
 * list size, then each subscription, then the coupon flag as an int. The private constructor reads
 * them back in that same order, so the two must change together. CREATOR is what Android uses to
 * rebuild the object.
 */
package lansatec.subscriptions.mysubscriptions

import android.os.Parcel
import android.os.Parcelable

import com.torletor.platform.subscriptions.api.SubscriptionParcelable

data class MySubscriptionsArgumentsParcelable(
    val actualSubscriptions: List<SubscriptionParcelable>,
    val hasCouponSubscriptions: Boolean
) : Parcelable {

    private constructor(source: Parcel) : this(
        arrayListOf<SubscriptionParcelable>().apply {
            // The count written first decides how many elements are read, and each element is
            // loaded with this class's class loader. The !! throws if an element comes back null.
            repeat(source.readInt()) {
                add(source.readParcelable<SubscriptionParcelable>(MySubscriptionsArgumentsParcelable::class.java.classLoader)!!)
            }
        },
        source.readInt() != 0
    )

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        with(dest) {
            writeInt(actualSubscriptions.size)
            for (i in actualSubscriptions) writeParcelable(i, flags)
            // The flag is stored as 1 or 0, and the reader treats any nonzero int as true.
            writeInt((if (hasCouponSubscriptions) 1 else 0))
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MySubscriptionsArgumentsParcelable> = object : Parcelable.Creator<MySubscriptionsArgumentsParcelable> {
            override fun createFromParcel(source: Parcel): MySubscriptionsArgumentsParcelable =
                MySubscriptionsArgumentsParcelable(source)

            override fun newArray(size: Int): Array<MySubscriptionsArgumentsParcelable?> =
                arrayOfNulls(size)
        }
    }
}
