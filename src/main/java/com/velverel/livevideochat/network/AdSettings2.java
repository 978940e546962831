package com.velverel.livevideochat.network;

/**
 * Groups the settings objects for one ad response. Each field is null until its setter runs, and
 * only show_rate can be read back.
 */
public class AdSettings2 {
    private AdConfig adsPriority;
    private LabelCount adsType;
    private ServerReply showRate;
    private UserInfo rateFlag;
    private SettingsEntry liveUserRange;
    private LinkInfo adsSequence;

    public void setAdsSequence(LinkInfo adsSequence) {
        this.adsSequence = adsSequence;
    }

    public void setAdsPriority(AdConfig adsPriority) {
        this.adsPriority = adsPriority;
    }

    public void setAdsType(LabelCount adsType) {
        this.adsType = adsType;
    }

    public ServerReply getShowRate() {
        return showRate;
    }

    public void setShowRate(ServerReply showRate) {
        this.showRate = showRate;
    }

    public void setRateFlag(UserInfo rateFlag) {
        this.rateFlag = rateFlag;
    }

    public void setLiveUserRange(SettingsEntry liveUserRange) {
        this.liveUserRange = liveUserRange;
    }
}
