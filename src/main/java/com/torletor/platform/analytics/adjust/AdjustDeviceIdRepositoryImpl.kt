package com.torletor.platform.analytics.adjust

import com.lansatec.core.analytics.adjust.AdjustDeviceIdRepository
import com.adjust.sdk.Adjust

class AdjustDeviceIdRepositoryImpl : AdjustDeviceIdRepository {

    var cachedAdjustDeviceId: String? = null

    // The Adjust id arrives asynchronously; only a non-null id is reported and cached
    override fun init(lambda: (String) -> Unit) {
        Adjust.getAdid { adid ->
            adid?.let {
                lambda.invoke(it)
                // Set only after the callback runs, so getSavedDeviceId still returns null while
                // the lambda executes.
                cachedAdjustDeviceId = it
            }
        }
    }

    override val savedDeviceId: String?
        get() = cachedAdjustDeviceId
}
