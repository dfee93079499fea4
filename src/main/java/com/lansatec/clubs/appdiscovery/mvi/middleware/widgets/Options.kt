/*
 * Serializable root options that nest the goods settings as an object under the goods key.
 */
package com.lansatec.clubs.appdiscovery.mvi.middleware.widgets

import kotlinx.serialization.Serializable

@Serializable
data class Options(val goods: GoodsOptions)
