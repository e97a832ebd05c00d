package app.core;

/** Stand-in for the ads SDK's load state shared by loads: whether one was asked for, and whether loads wait. */
public class SharedLoadState {
    public boolean loadRequested;
    public boolean deferLoads;
}
