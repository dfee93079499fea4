package com.lansatec.cardnumberone.api

enum class CardViewType {
    DEFAULT,
    PRO
}
