package app.core;

/** Stand-in for the ads SDK's mediation adapter creator, handed to the start-up remote. */
public class AdapterCreator {
}
