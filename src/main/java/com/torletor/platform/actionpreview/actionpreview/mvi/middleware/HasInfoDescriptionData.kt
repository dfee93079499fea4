/*
 * True only when the description map is non-empty and the UTM data is non-null.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.torletor.platform.action_preview.UserUtmData

private fun hasInfoDescriptionData(data: Pair<Map<String, Map<String, String>>, UserUtmData?>) =
    data.first.isNotEmpty() && data.second != null
