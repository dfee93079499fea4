package ru.talrolor.common;

public final class BuildConfig {
  public static final int[] QRTR_SALT_P0 = new int[0];
  public static final int[] QRTR_SALT_P1 = new int[0];
  public static final int[] QRTR_SALT_MASK = new int[] {0};
}
