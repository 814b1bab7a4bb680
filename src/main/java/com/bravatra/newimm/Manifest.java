package com.bravatra.newimm;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Permission name string for JPush messages, scoped by the application id.
     */
    public static final String JPUSH_MESSAGE = "com.bravatra.newimm.permission.JPUSH_MESSAGE";
  }
}
