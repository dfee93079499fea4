/*
 * Carries host services into the combo goods widget as a plain value holder: each constructor
 * argument is stored unchanged and exposed as the matching dependency property.
 */
package com.torletor.platform.cms.constructor.widgets.combogoods.android.di

import android.content.Context

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.navigation.Router

internal class CmsComboGoodsWidgetDependenciesImpl(
    override val context: Context,
    override val router: Router,
    override val dispatchers: AppDispatchers,
    override val logger: LentaLogger,
    override val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader
) : CmsComboGoodsWidgetDependencies
