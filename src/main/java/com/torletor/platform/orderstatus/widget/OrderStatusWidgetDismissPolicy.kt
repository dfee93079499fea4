package com.torletor.platform.orderstatus.widget

public enum class OrderStatusWidgetDismissPolicy {
    OnFullVisibility,
    OnScreenLeave,
}
