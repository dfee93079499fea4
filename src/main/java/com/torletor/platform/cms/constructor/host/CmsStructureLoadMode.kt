package com.torletor.platform.cms.constructor.host

enum class CmsStructureLoadMode {
    Instant,
}
