package com.torletor.platform.startpage.startpage.mvi.middleware.nearbystores

enum class DeliveryStatus {
    WAITING,
    SUCCESS,
    ERROR,
}
