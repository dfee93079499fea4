package com.torletor.platform.cms.constructor.widgets.promocode.analytics

enum class PromocodeWidgetSource {
    MAIN_PAGE,
    PROMOACTION,
}
