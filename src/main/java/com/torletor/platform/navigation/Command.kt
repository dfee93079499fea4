package com.torletor.platform.navigation

interface Command
