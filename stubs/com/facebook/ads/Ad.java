// Stand-in for Facebook Audience Network's Ad: the common type of its ad objects, passed back in callbacks.
package com.facebook.ads;

public interface Ad {
}
