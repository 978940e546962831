package com.velverel.livevideochat.network;

/**
 * Plain holder; url and name stay null until their setters run.
 */
public class LinkInfo {
    private String url,name;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
