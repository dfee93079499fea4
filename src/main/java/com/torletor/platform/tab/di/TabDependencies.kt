/*
 * Marker for the tab feature's dependencies; it declares no members.
 */
package com.torletor.platform.tab.di

import com.lansatec.feature.api.Dependencies

interface TabDependencies : Dependencies
