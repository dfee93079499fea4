/*
 * Carries launch parameters through a Bundle, with zoneType and marketType kept as raw strings
 * that the fragment converts into typed values.
 */
package com.torletor.platform.actionpreview.actionpreview

import android.os.Parcelable
import com.torletor.kmp.receivemethod.data.DeliveryType
import kotlinx.parcelize.Parcelize

@Parcelize
data class ActionPreviewParcelable(
    val typeId: Int,
    val pageId: Int,
    val alias: Int?,
    val deliveryType: DeliveryType?,
    val zoneType: String?,
    val marketType: String?,
) : Parcelable
