package com.torletor.platform.application.type.runtime

enum class BuildConfigType {
    LA,
    LO,
}
