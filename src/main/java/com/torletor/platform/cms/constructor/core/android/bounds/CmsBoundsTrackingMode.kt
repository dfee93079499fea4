package com.torletor.platform.cms.constructor.core.android.bounds

enum class CmsBoundsTrackingMode {
    RealTime,
    Adaptive
}
