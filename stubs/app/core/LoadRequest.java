package app.core;

/** Stand-in for the ads SDK's load request. */
public class LoadRequest {
}
