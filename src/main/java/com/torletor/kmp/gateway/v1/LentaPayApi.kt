/*
 * Declares LentaPayApi with no constructor parameters, members or operations.
 */
package com.torletor.kmp.gateway.v1

class LentaPayApi
