/*
 * Message-less exception marking a review submitted without any rating.
 */
package com.torletor.platform.goods.comments.create.error

internal class CommentNotRatedException : Exception()
