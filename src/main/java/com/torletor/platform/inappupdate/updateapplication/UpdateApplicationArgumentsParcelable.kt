/*
 * Flattens update-screen arguments into strings, booleans and nullable strings so Parcelize can
 * put them in an Android Bundle, and rebuilds the domain arguments from those fields.
 */
package com.torletor.platform.inappupdate.updateapplication

import android.os.Parcelable
import com.torletor.platform.entity.toggles.UpdateApplicationData
import com.torletor.platform.entity.toggles.UpdateApplicationPromoText
import com.torletor.platform.inappupdate.UpdateApplicationArguments
import com.torletor.platform.inappupdate.UpdateApplicationType
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdateApplicationArgumentsParcelable(
    val type: String,
    val version: String,
    val updateUrl: String,
    val store: String,
    val title: String,
    val text: String,
    val promo: Boolean,
    val promoTitle: String?,
    val promoDescription: String?,
    val promoExplanation: String?,
    val promoCategoryId: String?,
    val buttonName: String,
    val image: String,
    val promocode: String?,
) : Parcelable

/**
 * The type string must exactly match an UpdateApplicationType constant name, or valueOf throws
 * IllegalArgumentException; the other fields go into UpdateApplicationData by position, so their
 * order matters.
 */
fun UpdateApplicationArgumentsParcelable.toUpdateApplicationArguments(): UpdateApplicationArguments =
    UpdateApplicationArguments(
        type = UpdateApplicationType.valueOf(type),
        data = UpdateApplicationData(
            version,
            updateUrl,
            store,
            title,
            text,
            promo,
            if (promoTitle == null || promoDescription == null || promoExplanation == null) {
                // Promo text is all or nothing: if any one of the three promo strings is null, no
                // promo text is built, even when the other two are set.
                null
            } else {
                UpdateApplicationPromoText(promoTitle, promoDescription, promoExplanation)
            },
            promoCategoryId,
            buttonName,
            image,
        ),
        promocode = promocode,
    )
