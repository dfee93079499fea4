package com.torletor.kmp.auth.common.navigation

enum class AuthSupportDestination {
    HELPDESK,
    PHONE,
    TELEGRAM,
}
