/*
 * Wraps a structure load status with an optional structure and error. Every field except status
 * has a default: null, or false for the invalidation flag.
 */
package com.torletor.platform.cms.constructor.core.models.structure

import com.lansatec.core.error.errors.BaseError

data class CmsConstructorStructureEntry(
    val status: CmsStructureStatus,
    val structure: CmsConstructorStructure? = null,
    val error: BaseError? = null,
    val isInvalidated: Boolean = false,
    val lengthSeconds: Int? = null
)
