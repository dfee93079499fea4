/*
 * Predicate that accepts an id only when it is not blank.
 */
package com.torletor.kmp.notifications.list.middleware

internal val IdIsNotBlank: (String) -> Boolean = String::isNotBlank
