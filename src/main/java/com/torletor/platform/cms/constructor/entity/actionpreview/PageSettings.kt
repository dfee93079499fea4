/*
 * Immutable page settings: an activity flag, integer-id lists, optional store aliases, and start
 * and finish dates kept as unparsed strings.
 */
package com.torletor.platform.cms.constructor.entity.actionpreview

data class PageSettings(
    val activity: Boolean,
    val retailBrands: List<Int>,
    val channels: List<Int>,
    val deliveryTypes: List<Int>,
    val platforms: List<Int>,
    val dateStart: String,
    val dateFinish: String,
    val storeAlias: List<Int>?
)
