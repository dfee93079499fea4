package com.torletor.platform.cms.constructor.host

/**
 * Optional callbacks and data ports для узких host-каналов.
 * [pageDataPorts] — list для record equality.
 */
data class CmsHostChannels(
    val onHostState: (CmsConstructorHostState) -> Unit = {},
    val onHostActions: (CmsHostEmbeddingActions) -> Unit = {},
    val pageDataPorts: List<CmsHostPageDataPort> = emptyList(),
    val hostController: CmsHostController? = null,
)
