package com.torletor.platform.orderdetails.ui

/**
 * UI-модель типа магазина: заголовок и иконка.
 */
internal data class StoreTypeGbUi(
    val title: String,
    val icon: StoreTypeGbIcon
)
