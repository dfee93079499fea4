package com.torletor.platform.cms.constructor.entity

enum class ClosableBannerHideReasonType {
    ALREADY_USE,
    NOT_INTERESTED,
    OBSESSIVE
}
