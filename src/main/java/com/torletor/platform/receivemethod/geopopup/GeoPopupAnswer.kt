package com.torletor.platform.receivemethod.geopopup

enum class GeoPopupAnswer {
    ALLOWED,
    NOT_ALLOWED,
}
