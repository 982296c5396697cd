/*
 * Gives binding variable names fixed ids: _all is 0, viewModel is 1, vm is 2.
 */
package com.jalrevio.main_scroll;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;

  public static final int vm = 2;
}
