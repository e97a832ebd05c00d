package app.core;

/** Stand-in for the ads SDK's loader base type. */
public abstract class Loader {
}
