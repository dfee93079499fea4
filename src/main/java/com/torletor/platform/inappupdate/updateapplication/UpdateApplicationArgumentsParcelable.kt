package com.torletor.platform.inappupdate.updateapplication

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable copy of the update arguments, stored in the fragment bundle and turned back with
 * toUpdateApplicationArguments.
 */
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
