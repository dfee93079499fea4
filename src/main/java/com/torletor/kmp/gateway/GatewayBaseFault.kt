/*
 * Holds no data; each instance marks one sub-error that has a code or message.
 */
package com.torletor.kmp.gateway

class GatewayBaseFault
