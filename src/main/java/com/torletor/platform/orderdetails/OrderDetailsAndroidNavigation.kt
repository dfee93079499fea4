package com.torletor.platform.orderdetails

/**
 * Android-specific navigation API provided by OrderDetails feature.
 */
public interface OrderDetailsAndroidNavigation
