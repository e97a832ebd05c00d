package app.core;

import java.util.Comparator;

/** Stand-in for the ads SDK's string ordering: null sorts below every string. */
public class an {
    public static final Comparator<String> g = Comparator.nullsFirst(Comparator.<String>naturalOrder());
}
