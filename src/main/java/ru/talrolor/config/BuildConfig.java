package ru.talrolor.config;

public final class BuildConfig {
  public static final int VERSION_CODE = 0;
  public static final String DEFAULT_URL_PUSH_STATISTICS_SERVICE_STAGE = "https://push-statistics-stage.example/";
  public static final String DEFAULT_URL_PUSH_STATISTICS_SERVICE_PROD = "https://push-statistics.example/";
}
