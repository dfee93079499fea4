/*
 * Creates health info with a freshly generated trace id on every call.
 */
package com.torletor.platform.health

fun generateHealthInfo(): HealthInfo = HealthInfo(createTraceId())
