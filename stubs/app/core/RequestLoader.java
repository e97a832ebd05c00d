package app.core;

/** Stand-in for the ads SDK's request loader: it keeps the last request and params it loaded. */
public class RequestLoader extends Loader {
    public LoadRequest lastRequest;
    public LoadRequestParams lastParams;

    public void load(LoadRequest request, LoadRequestParams params) {
        lastRequest = request;
        lastParams = params;
    }
}
