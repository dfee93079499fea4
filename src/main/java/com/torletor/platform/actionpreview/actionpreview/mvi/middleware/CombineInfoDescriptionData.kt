/*
 * Pairs the nested description map with the nullable user UTM data, as first and second.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.torletor.platform.action_preview.UserUtmData

private fun combineInfoDescriptionData(
    infoDescription: Map<String, Map<String, String>>,
    userUtmData: UserUtmData?
) = Pair(infoDescription, userUtmData)
