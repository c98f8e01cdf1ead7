// Stand-in for Audience Network's ad interface (outside code).
package com.facebook.ads;

public interface Ad {
}
