package ru.talrolor.common;

/**
 * Build constants of the common module. The Qrator salt parts are left empty here, so the salt decodes
 * empty (a one-entry zero mask).
 */
public final class BuildConfig {
  public static final int[] QRTR_SALT_P0 = new int[0];
  public static final int[] QRTR_SALT_P1 = new int[0];
  public static final int[] QRTR_SALT_MASK = new int[] {0};
}
