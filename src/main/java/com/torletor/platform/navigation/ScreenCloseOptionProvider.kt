/*
 * A marker interface with no members, so implementing it adds only the type.
 */
package com.torletor.platform.navigation

interface ScreenCloseOptionProvider
