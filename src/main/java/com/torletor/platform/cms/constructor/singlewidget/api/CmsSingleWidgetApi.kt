package com.torletor.platform.cms.constructor.singlewidget.api

/**
 * Definition for CmsSingleWidget public API.
 */
interface CmsSingleWidgetApi
