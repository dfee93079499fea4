package com.torletor.platform.entity.support

enum class SupportMethod {
    TELEGRAM,
    CALL,
    HELPDESK,
}
