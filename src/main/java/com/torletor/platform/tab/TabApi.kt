/*
 * Marker interface for the tab feature that adds nothing to Component.
 */
package com.torletor.platform.tab

import com.lansatec.feature.api.Component

interface TabApi : Component
