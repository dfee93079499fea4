/*
 * Marker type for navigation commands that belong to the order-details screen.
 */
package com.torletor.platform.orderdetails.api

import com.torletor.platform.navigation.Command

interface OrderDetailsCommand : Command
