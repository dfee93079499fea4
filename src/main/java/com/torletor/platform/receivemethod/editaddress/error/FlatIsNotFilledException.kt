package com.torletor.platform.receivemethod.editaddress.error

class FlatIsNotFilledException : RuntimeException()
