/*
 * Holds the title and source passed when opening the all-goods stamps screen.
 */
package com.lansatec.cardnumberone.api.stamps.all

data class StampsAllGoodsArguments(
    val title: String,
    val source: String
)
