package com.torletor.platform.main.home

import javax.inject.Qualifier

@Qualifier
internal annotation class ExpClNewTapbar
