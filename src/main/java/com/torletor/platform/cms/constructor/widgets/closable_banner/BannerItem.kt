/*
 * Plain value record for one banner, whose image and image dimensions may be absent.
 */
package com.torletor.platform.cms.constructor.widgets.closable_banner

public data class BannerItem(
    val id: String,
    val name: String,
    val image: String?,
    val imageWidth: Int?,
    val imageHeight: Int?,
    val deepLink: String,
)
