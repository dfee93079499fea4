package com.torletor.platform.cms.constructor.singlewidget.api

import com.lansatec.feature.api.Component

/**
 *  Contains only public API for the CmsSingleWidget feature.
 */
interface CmsSingleWidgetAndroidApi : Component
