package com.torletor.platform.toggle.authconsent

enum class AuthConsentLinkKind {
    PERSONAL_DATA_PROCESSING,
    PERSONAL_DATA_PROCESSING_DESCRIPTION,
    LOYALTY_PROGRAM,
    LOYALTY_PROGRAM_DESCRIPTION,
    MARKETING,
    ADVERTISING_MAILING_SUBSCRIBE;

    companion object {
        fun fromUrl(url: String): AuthConsentLinkKind =
            if (LOYALTY_URL_PATH_REGEX.containsMatchIn(url)) LOYALTY_PROGRAM else PERSONAL_DATA_PROCESSING
    }
}
