/*
 * Records how a terminal response was handled: skipped, handled, or failed with a parsing error
 * message.
 */
package com.torletor.kmp.network

public sealed interface NetworkHandling {
    public object Skipped : NetworkHandling
    public object Handled : NetworkHandling
    public class Failed public constructor(public val parsingError: String) : NetworkHandling
}
