/*
 * Provides the internal implementation of CmsSingleWidgetLifecycleController, which takes no
 * constructor parameters.
 */
package com.torletor.platform.cms.constructor.singlewidget

import com.torletor.platform.cms.constructor.singlewidget.api.CmsSingleWidgetLifecycleController

internal class DefaultCmsSingleWidgetLifecycleController :
    CmsSingleWidgetLifecycleController
