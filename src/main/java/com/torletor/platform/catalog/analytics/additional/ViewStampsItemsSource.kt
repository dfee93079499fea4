package com.torletor.platform.catalog.analytics.additional

import java.util.Locale

enum class ViewStampsItemsSource {
    CARD1,
    PROFILE;

    val text: String get() = name.lowercase(Locale.ROOT)
}
