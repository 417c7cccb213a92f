/*
 * Declares the binding variable id table, holding only _all, set to zero.
 */
package com.pelsatia.family.circle.friends.tracker;

public class BR {
  public static final int _all = 0;
}
