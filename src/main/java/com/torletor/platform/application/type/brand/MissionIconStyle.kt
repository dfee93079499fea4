package com.torletor.platform.application.type.brand

enum class MissionIconStyle {
    DEFAULT,
    BRANDED,
}
