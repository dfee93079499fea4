/*
 * Declares an empty interface with no members.
 */
package com.torletor.uikit.components

interface Type
