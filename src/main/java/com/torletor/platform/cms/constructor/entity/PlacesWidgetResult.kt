/*
 * Pairs a place id string with the widget built for that place.
 */
package com.torletor.platform.cms.constructor.entity

data class PlacesWidgetResult(
    val placeId: String,
    val widget: CmsConstructorWidget
)
