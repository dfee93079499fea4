package com.torletor.platform.loyalty.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class CategorySelectionResult : Parcelable {
    CANCELLED,
    CATEGORIES_CHANGED,
    IGNORE,
}
