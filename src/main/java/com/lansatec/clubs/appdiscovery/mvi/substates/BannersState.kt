/*
 * Holds the banners widget's screen state: the CMS banners widget, scroll settings, an autoscroll
 * counter, and a loading flag that starts true.
 */
package com.lansatec.clubs.appdiscovery.mvi.substates

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.entity.toggles.BannersScrollingSettings

data class BannersState(
    val widget: CmsConstructorWidget.Banners = CmsConstructorWidget.Banners(relationId = 0, items = emptyList(), denyAutoscroll = false, widgetName = ""),
    val bannersScrollingSettings: BannersScrollingSettings = BannersScrollingSettings(),
    val autoScrollCounter: Long = 0L,
    val isLoading: Boolean = true
)
