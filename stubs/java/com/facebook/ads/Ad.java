/*
 * Stand-in for the Facebook Audience Network SDK, written for this app: the common type of the
 * ads passed to listeners.
 */
package com.facebook.ads;

public interface Ad {
}
