package com.torletor.kmp.root.services

interface SelectorReceivingMethod
