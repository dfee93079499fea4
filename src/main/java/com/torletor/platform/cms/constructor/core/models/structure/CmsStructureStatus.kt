package com.torletor.platform.cms.constructor.core.models.structure

enum class CmsStructureStatus {
    Content,
    Error,
    NotFound
}
