/*
 * Unchecked exception with no message or cause, visible only inside this module.
 */
package com.torletor.kmp.auth.methodselection.middleware

internal class StaleCommand : RuntimeException()
