/*
 * Declares an empty marker interface, so implementers need no members.
 */
package com.torletor.kmp.toggle.session

interface ToggleRefreshTrigger
