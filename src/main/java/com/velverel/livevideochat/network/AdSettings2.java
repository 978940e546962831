package com.velverel.livevideochat.network;

/**
 * Groups the settings objects for one ad response. Each field is null until its setter runs, and
 * only the tracker can be read back.
 */
public class AdSettings2 {
    private AdConfig adItem;
    private LabelCount counter;
    private ServerReply tracker;
    private UserInfo display;
    private SettingsEntry behavior;
    private LinkInfo linkInfo;

    public void setLinkInfo(LinkInfo linkInfo) {
        this.linkInfo = linkInfo;
    }

    public void setAdItem(AdConfig adItem) {
        this.adItem = adItem;
    }

    public void setCounter(LabelCount counter) {
        this.counter = counter;
    }

    public ServerReply getTracker() {
        return tracker;
    }

    public void setTracker(ServerReply tracker) {
        this.tracker = tracker;
    }

    public void setDisplay(UserInfo display) {
        this.display = display;
    }

    public void setBehavior(SettingsEntry behavior) {
        this.behavior = behavior;
    }
}
