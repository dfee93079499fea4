package com.torletor.kmp.root.app

import com.torletor.kmp.root.core.CoreConfiguration
import com.torletor.kmp.root.core.ExecutionConfiguration

/** App-level configuration holding the core and execution settings. */
public data class AppConfiguration(
    public val core: CoreConfiguration,
    public val execution: ExecutionConfiguration = ExecutionConfiguration(),
)
