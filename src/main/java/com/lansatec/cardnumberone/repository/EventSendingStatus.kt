package com.lansatec.cardnumberone.repository

enum class EventSendingStatus {
    EXPECTS_FIRST_TIME,
    EXPECTS_AFTER_AUTH,
    NOT_EXPECTS
}
