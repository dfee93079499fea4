package com.torletor.platform.auth.phone.viewstate

enum class PdConsentTextType {
    OMNI_WITH_LOYALTY,
    OMNI_WITHOUT_LOYALTY,
}
