// Stand-in for the ad library's ad request, made as new AdRequest(new AdRequest.Builder()).
package com.google.android.gms.ads;

public class AdRequest {

    public AdRequest(Builder builder) {
    }

    /** The request's builder. */
    public static class Builder {
    }
}
