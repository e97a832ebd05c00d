package app.core;

/** Stand-in for the ads SDK's error reporting interface. */
public interface ErrorLogger {
    void logError(Throwable error, String message);

    void logErrorWithValue(Throwable error, String message, float valueToLog);
}
