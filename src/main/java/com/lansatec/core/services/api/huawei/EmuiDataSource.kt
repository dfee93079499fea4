/*
 * Holds a logger and declares no members of its own.
 */
package com.lansatec.core.services.api.huawei

import com.lansatec.core.log.LentaLogger

class EmuiDataSource(
    private val logger: LentaLogger
)
