/*
 * An empty class with no constructor parameters, members or nested types.
 */
package com.torletor.kmp.gateway.v1

public class PaymentsApi
