package com.torletor.platform.goals.di.goaltasks

import com.lansatec.core.error.errors.BaseError

/** Error without details, used to get the formatter's generic error text. */
internal class UnspecifiedBaseError : BaseError
