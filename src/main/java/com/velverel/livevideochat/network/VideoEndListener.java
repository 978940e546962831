/*
 * Video-end callback for native ads that only defers to its base class.
 */
package com.velverel.livevideochat.network;

final class VideoEndListener extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {
    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
