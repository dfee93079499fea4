/*
 * Declares an empty interface, so implementers share only the type and no behavior.
 */
package com.torletor.platform.appdiagnostics

public interface AppDiagnosticsLogger
