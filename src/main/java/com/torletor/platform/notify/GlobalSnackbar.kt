package com.torletor.platform.notify

/**
 * Marker models that can be shown by global snackbar host.
 */
public interface GlobalSnackbar
