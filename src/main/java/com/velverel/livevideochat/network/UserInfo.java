package com.velverel.livevideochat.network;

/**
 * Holds a user name and id; only the id can be read back.
 */
public class UserInfo {

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    private String userName;
    private String userId;

}
