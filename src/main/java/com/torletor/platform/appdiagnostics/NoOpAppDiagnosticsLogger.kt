/*
 * Provides one shared singleton that implements the memberless diagnostics logger interface.
 */
package com.torletor.platform.appdiagnostics

public object NoOpAppDiagnosticsLogger : AppDiagnosticsLogger
