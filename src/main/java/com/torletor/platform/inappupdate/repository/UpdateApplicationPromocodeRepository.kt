package com.torletor.platform.inappupdate.repository

import com.torletor.platform.inappupdate.UpdateApplicationType

internal interface UpdateApplicationPromocodeRepository {
    /**
     * Failures are returned inside Result rather than thrown; the code itself may be null.
     */
    suspend fun generate(type: UpdateApplicationType): Result<String?>
}
