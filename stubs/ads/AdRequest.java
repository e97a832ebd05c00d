package ads;

import app.core.AdRequestData;

/** Stand-in for the ads SDK's ad request: the request data its Builder filled. */
public class AdRequest {
    public final AdRequestData data;

    public AdRequest(Builder builder) {
        data = builder.data;
    }

    /** Stand-in for the request's builder: callers fill its data, then make the request. */
    public static class Builder {
        public final AdRequestData data = new AdRequestData();
    }
}
