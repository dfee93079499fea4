/*
 * Bundles the application type, store type, a token feature flag and the Adjust API key as
 * read-only constructor properties.
 */
package com.torletor.platform.analytics.adjust

import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.entity.StoreType

class AdjustEventNameProvider(
    val applicationType: ApplicationType,
    val storeType: StoreType,
    val isHuaweiAdjustNewTokensEnabled: Boolean,
    val adjustApiKey: String
)
