/*
 * Wraps the stamps product source in a Parcelable so it can be passed to the fragment inside its
 * arguments Bundle.
 */
package com.lansatec.cardnumberone.stamps.details

import android.os.Parcelable
import com.lansatec.cardnumberone.api.analytics.stamps.ProductForStampsSource
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductForStampsArgumentsParcelable(
    val source: ProductForStampsSource
) : Parcelable
