/*
 * Holds shared mutable strings: the parts of the channel request URL, the screen name set before
 * an interstitial, and the keys that the broadcast receivers read boolean extras under.
 */
package com.velverel.livevideochat;

public class Constants {

    public static String  channelApiUrl = "", getChannelEndpoint = "?method=getChannel",leaveChannelEndpoint = "?method=leave", getChannelEndpointAlt = "?method=getChannel",lastActivityName = "";
    public static String channelBroadcastAction = "broadcastchannel",startCallBroadcastAction = "adsstartcallact",startCallBroadcastActionAlt = "adsstartcallact",aboutBroadcastAction = "adsaboutact";
}
