package com.torletor.platform.receivemethod.editaddress

enum class ChooseMissionSource {
    ADDRESS,
    START_PAGE,
}
