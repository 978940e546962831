package com.velverel.livevideochat;

import android.app.Activity;
import android.os.Bundle;

import app.settings.PreferenceStore;

import com.velverel.livevideochat.network.AdsActivity;

public abstract class BaseActivity extends AdsActivity {

  public static Activity currentActivity = null;
  public PreferenceStore prefs2;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    currentActivity = this;
    prefs2 = new PreferenceStore(this);
  }
}
