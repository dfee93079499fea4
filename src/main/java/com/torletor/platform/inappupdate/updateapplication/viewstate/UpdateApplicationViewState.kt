package com.torletor.platform.inappupdate.updateapplication.viewstate

/**
 * promocode is null when no promo block should appear.
 */
public data class UpdateApplicationViewState(
    val showClose: Boolean,
    val imageUrl: String,
    val title: String,
    val titleHighlight: String,
    val description: String,
    val buttonName: String,
    val updateUrl: String,
    val promocode: UpdateApplicationPromocodeViewState?,
    val isPromocodeCopied: Boolean,
)
