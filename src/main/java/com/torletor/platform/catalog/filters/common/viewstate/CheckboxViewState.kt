package com.torletor.platform.catalog.filters.common.viewstate

/** UI-состояние чекбокса фильтра. */
data class CheckboxViewState(
    val id: Int,
    val text: String,
    val isChecked: Boolean,
)
