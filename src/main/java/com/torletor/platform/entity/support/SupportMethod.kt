package com.torletor.platform.entity.support

enum class SupportMethod {
    CALL,
    TELEGRAM,
    HELPDESK,
}
