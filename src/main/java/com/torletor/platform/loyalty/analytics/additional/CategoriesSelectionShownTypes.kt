package com.torletor.platform.loyalty.analytics.additional

enum class CategoriesSelectionShownTypes {
    CURRENT_MONTH,
    NEXT_MONTH_NEW,
    NEXT_MONTH_EDIT,
}
