// Stand-in for Facebook Audience Network (not available here): an ad, as handed to the listener.
package com.facebook.ads;

public interface Ad {
}
