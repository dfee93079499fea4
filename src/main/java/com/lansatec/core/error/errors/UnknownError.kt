package com.lansatec.core.error.errors

object UnknownError : BaseError
