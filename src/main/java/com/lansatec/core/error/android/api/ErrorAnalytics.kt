/*
 * Reports an AppErrorShown analytics event through one callback.
 */
package com.lansatec.core.error.android.api

import com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown.AppErrorShown

interface ErrorAnalytics {
    fun appErrorShown(event: AppErrorShown)
}
