package com.torletor.platform.catalog.filters.common.viewstate

/** UI-состояние радиокнопки фильтра. */
data class RadioButtonViewState(
    val id: String?,
    val text: String,
    val isChecked: Boolean,
)
