/*
 * Holds a shared, observable flag that starts as true.
 */
package com.torletor.platform.profile.api

import kotlinx.coroutines.flow.MutableStateFlow

class UnAuthorizedCache {
    val firstOpenUnAuthorizedScreen = MutableStateFlow(true)
}
