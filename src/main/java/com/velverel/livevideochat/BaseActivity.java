/*
 * Base for the app's screens. onCreate records the newest created instance in the static
 * currentActivity, which other classes read in place of their own context.
 */
package com.velverel.livevideochat;

import android.app.Activity;
import android.os.Bundle;

import com.velverel.livevideochat.network.AdsActivity;

public abstract class BaseActivity extends AdsActivity {

  public static Activity currentActivity = null;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This is set after the superclass onCreate, so subclasses see themselves here once their
    // super call returns.
    currentActivity = this;
  }
}
