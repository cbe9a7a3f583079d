/* Stand-in for the ad SDK's Ad: this stand-in never shows an ad. */
package com.facebook.ads;

public interface Ad {
    void destroy();
}
