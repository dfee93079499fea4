/*
 * Holds a single goods preview image URL, which may be null.
 */
package com.torletor.platform.orderstatus.redesign.viewstate

public data class GoodsPreviewViewState(val imageUrl: String?)
