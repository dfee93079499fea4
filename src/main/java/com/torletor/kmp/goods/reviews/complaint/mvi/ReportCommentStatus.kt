package com.torletor.kmp.goods.reviews.complaint.mvi

enum class ReportCommentStatus { Idle, Sending, Sent, Failed }
