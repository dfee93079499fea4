/*
 * An exception type that holds only a message, with no cause.
 */
package com.torletor.kmp.goods.reviews.create.middleware

class NegativeReasonsLoadException(message: String) : Exception(message)
