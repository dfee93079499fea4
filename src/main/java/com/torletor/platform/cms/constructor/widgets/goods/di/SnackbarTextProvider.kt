package com.torletor.platform.cms.constructor.widgets.goods.di

interface SnackbarTextProvider {
    fun notEnoughStampsString(): String

    fun nextPageRequestFailedString(): String
}
