/*
 * Holds the application's permission name strings as compile-time constants, grouped under the
 * nested permission class so code can refer to them by field instead of repeating the literals.
 */
package com.galvovex.caijing;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.galvovex.caijing.permission.C2D_MESSAGE";
    public static final String MESSAGE = "com.galvovex.caijing.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.galvovex.caijing.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = "com.galvovex.caijing.permission.PROCESS_PUSH_MSG";
    public static final String caijing = "getui.permission.GetuiService.com.founder.caijing";
  }
}
