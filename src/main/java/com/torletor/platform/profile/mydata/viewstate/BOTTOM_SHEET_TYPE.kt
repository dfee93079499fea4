package com.torletor.platform.profile.mydata.viewstate

enum class BOTTOM_SHEET_TYPE {
    AVATAR,
    SEX,
    PHONE,
    MAX,
}
