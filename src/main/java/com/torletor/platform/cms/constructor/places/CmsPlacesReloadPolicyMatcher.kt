package com.torletor.platform.cms.constructor.places

import com.torletor.platform.cms.constructor.core.stores.CmsConstructorPageWidgetsIndex
import com.torletor.platform.cms.constructor.host.reload.CmsReloadPolicyPluginResolver

internal class CmsPlacesReloadPolicyMatcher(
    val pluginResolver: CmsReloadPolicyPluginResolver,
    val pageWidgetsIndex: CmsConstructorPageWidgetsIndex,
)
