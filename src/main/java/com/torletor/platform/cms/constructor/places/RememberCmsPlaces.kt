/*
 * Gives Compose the CmsPlacesAndroidApi component, looked up from the Application context and
 * remembered, so the lookup runs again only when that context changes.
 */
package com.torletor.platform.cms.constructor.places

import android.app.Application

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import com.lansatec.core.feature.getComponent
import com.torletor.platform.cms.constructor.places.api.CmsPlacesAndroidApi

@Composable
fun rememberCmsPlacesAndroidApi(): CmsPlacesAndroidApi {
    val context = LocalContext.current.applicationContext as Application
    return remember(context) {
        context.getComponent(CmsPlacesAndroidApi::class.java)
    }
}
