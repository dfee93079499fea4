/*
 * Wraps a subscription for transfer between Android components and converts it to and from the
 * domain Subscription model. SubscriptionParcelable writes its two strings and then hands the same
 * Parcel to DataParcelable, which writes a presence flag before an optional PromoParcelable;
 * reading mirrors that exact sequence through the companion CREATORs. Nullable non-string fields
 * use an int flag (0 absent, 1 present) ahead of the value, enums travel by constant name, and
 * lists travel as a count followed by items. The extension functions at the end copy field by
 * field between the parcel types and the domain types.
 */
package com.torletor.platform.subscriptions.api

import com.torletor.platform.entity.Image
import com.torletor.platform.entity.coupons.AboutSubscriptionItem
import com.torletor.platform.entity.coupons.Subscription
import com.torletor.platform.entity.coupons.SubscriptionCategory
import java.util.UUID
import android.os.Parcel
import android.os.Parcelable

/**
 * Top level of the parcel form; contentGuid and webUrl are required, and data is always present,
 * with only its promo optional.
 */
public data class SubscriptionParcelable(

    public val contentGuid: String,

    public val webUrl: String,

    public val data: DataParcelable

) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Nested data is written inline with its own writeToParcel rather than as a tagged Parcelable,
     * so no class name enters the parcel and createFromParcel must read it back by calling
     * DataParcelable.createFromParcel directly at the same position.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) = with(parcel) {
        writeString(contentGuid)
        writeString(webUrl)
        data.writeToParcel(parcel, flags)
    }

    /**
     * A companion object named CREATOR appears to Java as a static CREATOR field on the class,
     * which is what the platform needs to rebuild the object.
     */
    public companion object CREATOR : Parcelable.Creator<SubscriptionParcelable> {

        /**
         * A null in contentGuid or webUrl makes !! throw NullPointerException before data is read.
         */
        override fun createFromParcel(parcel: Parcel): SubscriptionParcelable = with(parcel) {
            SubscriptionParcelable(
                contentGuid = readString()!!,
                webUrl = readString()!!,
                data = DataParcelable.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SubscriptionParcelable?> = arrayOfNulls(size)
    }

    public data class DataParcelable(

        public val promo: PromoParcelable?

    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) = with(parcel) {
            // Presence flag: a null promo writes just [0], otherwise [1] followed by the whole
            // promo, so createFromParcel must read this int before anything else.
            if (promo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                promo.writeToParcel(parcel, flags)
            }
        }

        public companion object CREATOR : Parcelable.Creator<DataParcelable> {

            override fun createFromParcel(parcel: Parcel): DataParcelable = with(parcel) {
                // Any non-zero flag counts as present, matching the 1 written above.
                DataParcelable(
                    promo = if (readInt() == 0) {
                        null
                    } else {
                        PromoParcelable.createFromParcel(parcel)
                    }
                )
            }

            override fun newArray(size: Int): Array<DataParcelable?> = arrayOfNulls(size)
        }

        /**
         * Flat parcel copy of a subscription's promo details. Non-null strings are read back with
         * !!, so a parcel that does not follow writeToParcel's layout fails with
         * NullPointerException.
         */
        public data class PromoParcelable(

            public val restrictionText: String?,

            public val price: String?,

            public val isAvailableForOnlinePurchase: Boolean?,

            public val isAutoProlongationEnabled: Boolean?,

            public val isNotAvailableInStore: Boolean?,

            public val nextWithdrawalDate: String?,

            public val categories: List<SubscriptionCategoryParcelable>?,

            public val startDate: String?,

            public val endDate: String?,

            public val shortDescription: String,

            public val shortDescriptionActive: String,

            public val status: Subscription.Data.Subscription.Status,

            public val benefitType: Subscription.Data.Subscription.BenefitType,

            public val benefitLimit: String,

            public val benefitCurrentValue: String,

            public val promoCode: String,

            public val displayType: Subscription.Data.Subscription.DisplayType,

            public val imageLogoMobile: ImageParcelable?,

            public val discountValue: String?,

            public val discountValueDetail: String?,

            public val urlButton: String,

            public val openUrlViaBrowser: Boolean,

            public val id: String,

            public val title: String?,

            public val subtitle: String?,

            public val rulesFull: String,

            public val offerType: String,

            public val isOnline: Boolean?,

            public val mainImage: String?,

            public val list: List<AboutSubscriptionItemParcelable>,

            public val checkoutText: String
        ) : Parcelable {

            override fun describeContents(): Int = 0

            // The sequence below is the layout createFromParcel reads in the same order, so
            // adding, removing or reordering a field here needs the identical change there, or
            // every later read shifts onto the wrong value.
            override fun writeToParcel(
                parcel: Parcel,
                flags: Int
            ) = with(parcel) {
                writeString(restrictionText)
                writeString(price)
                // A nullable Boolean takes two ints: null writes [0], false writes [1, 0], true
                // writes [1, 1]; the reader reads the second int only when the first is non-zero.
                if (isAvailableForOnlinePurchase == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (isAvailableForOnlinePurchase) 1 else 0)
                }
                if (isAutoProlongationEnabled == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (isAutoProlongationEnabled) 1 else 0)
                }
                if (isNotAvailableInStore == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (isNotAvailableInStore) 1 else 0)
                }
                writeString(nextWithdrawalDate)
                // A presence flag and then a count keep null and empty apart: null writes [0], an
                // empty list writes [1, 0], two categories write [1, 2] followed by each
                // category's two strings.
                if (categories == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(categories.size)
                    categories.forEach { it.writeToParcel(parcel, flags) }
                }
                writeString(startDate)
                writeString(endDate)
                writeString(shortDescription)
                writeString(shortDescriptionActive)
                // Enums are written by constant name and read with valueOf, so a name that no
                // longer matches a constant, for example after a rename, throws
                // IllegalArgumentException.
                writeString(status.name)
                writeString(benefitType.name)
                writeString(benefitLimit)
                writeString(benefitCurrentValue)
                writeString(promoCode)
                writeString(displayType.name)
                // The image follows a presence flag, written inline the same way DataParcelable
                // writes its promo.
                if (imageLogoMobile == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    imageLogoMobile.writeToParcel(parcel, flags)
                }
                writeString(discountValue)
                writeString(discountValueDetail)
                writeString(urlButton)
                // A non-null Boolean needs no flag: a single int, 1 for true and 0 for false.
                writeInt(if (openUrlViaBrowser) 1 else 0)
                writeString(id)
                writeString(title)
                writeString(subtitle)
                writeString(rulesFull)
                writeString(offerType)
                if (isOnline == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (isOnline) 1 else 0)
                }
                writeString(mainImage)
                // list is non-null, so it has only a count and no presence flag, unlike
                // categories; an empty list writes just [0].
                writeInt(list.size)
                list.forEach { it.writeToParcel(parcel, flags) }
                writeString(checkoutText)
            }

            public companion object CREATOR : Parcelable.Creator<PromoParcelable> {

                /**
                 * Named arguments are evaluated in source order, so the reads run top to bottom
                 * exactly as in writeToParcel; each inline if consumes the flag int and reads the
                 * value int only when the flag is non-zero.
                 */
                override fun createFromParcel(parcel: Parcel): PromoParcelable = with(parcel) {
                    PromoParcelable(
                        restrictionText = readString(),
                        price = readString(),
                        isAvailableForOnlinePurchase = if (readInt() == 0) null else readInt() != 0,
                        isAutoProlongationEnabled = if (readInt() == 0) null else readInt() != 0,
                        isNotAvailableInStore = if (readInt() == 0) null else readInt() != 0,
                        nextWithdrawalDate = readString(),
                        categories = if (readInt() == 0) {
                            null
                        } else {
                            // List(n) calls the lambda n times in index order, each call reading
                            // one category from the current parcel position.
                            List(readInt()) {
                                SubscriptionCategoryParcelable.CREATOR.createFromParcel(parcel)
                            }
                        },
                        startDate = readString(),
                        endDate = readString(),
                        shortDescription = readString()!!,
                        shortDescriptionActive = readString()!!,
                        status = Subscription.Data.Subscription.Status.valueOf(readString()!!),
                        benefitType = Subscription.Data.Subscription.BenefitType.valueOf(readString()!!),
                        benefitLimit = readString()!!,
                        benefitCurrentValue = readString()!!,
                        promoCode = readString()!!,
                        displayType = Subscription.Data.Subscription.DisplayType.valueOf(readString()!!),
                        imageLogoMobile = if (readInt() == 0) {
                            null
                        } else {
                            ImageParcelable.CREATOR.createFromParcel(parcel)
                        },
                        discountValue = readString(),
                        discountValueDetail = readString(),
                        urlButton = readString()!!,
                        openUrlViaBrowser = readInt() != 0,
                        id = readString()!!,
                        title = readString(),
                        subtitle = readString(),
                        rulesFull = readString()!!,
                        offerType = readString()!!,
                        isOnline = if (readInt() == 0) null else readInt() != 0,
                        mainImage = readString(),
                        list = List(readInt()) {
                            AboutSubscriptionItemParcelable.CREATOR.createFromParcel(parcel)
                        },
                        checkoutText = readString()!!
                    )
                }

                override fun newArray(size: Int): Array<PromoParcelable?> = arrayOfNulls(size)
            }
        }
    }
}

/**
 * The first constructor argument gets a fresh random UUID string on every call, so converting the
 * same parcelable twice gives different values there, and toParcelable does not carry that value,
 * so a round trip does not keep it.
 */
fun SubscriptionParcelable.toDomain(): Subscription {
    return Subscription(
        UUID.randomUUID().toString(),
        contentGuid = contentGuid,
        webUrl = webUrl,
        data = Subscription.Data(
            subscription = data.promo?.toDomain()
        )
    )
}

/**
 * A null subscription becomes a DataParcelable whose promo is null.
 */
fun Subscription.toParcelable(): SubscriptionParcelable {
    return SubscriptionParcelable(
        contentGuid = contentGuid,
        webUrl = webUrl,
        data = SubscriptionParcelable.DataParcelable(
            promo = data.subscription?.toParcelable()
        )
    )
}

/**
 * Copies field by field, mapping id to idParam and rebuilding the image, categories and about
 * items as domain objects with the same strings; a null image or null categories stay null.
 */
fun SubscriptionParcelable.DataParcelable.PromoParcelable.toDomain(): Subscription.Data.Subscription {
    return Subscription.Data.Subscription(
        idParam = id,
        title = title,
        subtitle = subtitle,
        price = price,
        displayType = displayType,
        promoCode = promoCode,
        imageLogoMobile = imageLogoMobile?.let {
            Image(
                thumbnail = it.thumbnail,
                medium = it.medium,
                full = it.full,
                mediumLossy = it.mediumLossy
            )
        },
        discountValue = discountValue,
        discountValueDetail = discountValueDetail,
        rulesFull = rulesFull,
        offerType = offerType,
        startDate = startDate,
        endDate = endDate,
        shortDescription = shortDescription,
        shortDescriptionActive = shortDescriptionActive,
        status = status,
        benefitType = benefitType,
        benefitLimit = benefitLimit,
        benefitCurrentValue = benefitCurrentValue,
        categories = categories?.map {
            SubscriptionCategory(
                title = it.title,
                image = it.image
            )
        },
        isAutoProlongationEnabled = isAutoProlongationEnabled,
        isAvailableForOnlinePurchase = isAvailableForOnlinePurchase,
        isNotAvailableInStore = isNotAvailableInStore,
        nextWithdrawalDate = nextWithdrawalDate,
        restrictionText = restrictionText,
        urlButton = urlButton,
        openUrlViaBrowser = openUrlViaBrowser,
        isOnline = isOnline,
        list = list.map {
            AboutSubscriptionItem(
                image = it.image,
                title = it.title,
                subtitle = it.subtitle
            )
        },
        mainImage = mainImage,
        checkoutText = checkoutText,
    )
}

/**
 * Reverse of the function above, mapping idParam back to id.
 */
fun Subscription.Data.Subscription.toParcelable(): SubscriptionParcelable.DataParcelable.PromoParcelable {
    // rulesFull and urlButton pass through orEmpty, so a null there becomes an empty string and
    // fills the non-null parcel field; converting back then gives an empty string, not null.
    return SubscriptionParcelable.DataParcelable.PromoParcelable(
        id = idParam,
        title = title,
        subtitle = subtitle,
        price = price,
        displayType = displayType,
        promoCode = promoCode,
        imageLogoMobile = imageLogoMobile?.let {
            ImageParcelable(
                thumbnail = it.thumbnail,
                medium = it.medium,
                full = it.full,
                mediumLossy = it.mediumLossy
            )
        },
        discountValue = discountValue,
        discountValueDetail = discountValueDetail,
        rulesFull = rulesFull.orEmpty(),
        offerType = offerType,
        startDate = startDate,
        endDate = endDate,
        shortDescription = shortDescription,
        shortDescriptionActive = shortDescriptionActive,
        status = status,
        benefitType = benefitType,
        benefitLimit = benefitLimit,
        benefitCurrentValue = benefitCurrentValue,
        categories = categories?.map {
            SubscriptionCategoryParcelable(
                title = it.title,
                image = it.image
            )
        },
        isAutoProlongationEnabled = isAutoProlongationEnabled,
        isAvailableForOnlinePurchase = isAvailableForOnlinePurchase,
        isNotAvailableInStore = isNotAvailableInStore,
        nextWithdrawalDate = nextWithdrawalDate,
        restrictionText = restrictionText,
        urlButton = urlButton.orEmpty(),
        openUrlViaBrowser = openUrlViaBrowser,
        isOnline = isOnline,
        list = list.map {
            AboutSubscriptionItemParcelable(
                image = it.image,
                title = it.title,
                subtitle = it.subtitle
            )
        },
        mainImage = mainImage,
        checkoutText = checkoutText,
    )
}
