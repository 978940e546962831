/*
 * Application subclass whose onCreate adds nothing beyond the superclass call.
 */
package com.velverel.livevideochat;

import android.app.Application;

public class BaseApplication extends Application {
    private String logTag = BaseApplication.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();

    }


}
