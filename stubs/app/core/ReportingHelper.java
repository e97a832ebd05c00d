package app.core;

/** Stand-in for the ads SDK's reporting helper that AdRequestFactory holds. */
public class ReportingHelper {
}
