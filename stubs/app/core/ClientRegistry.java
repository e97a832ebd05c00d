package app.core;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the ads SDK's client registry: the flag values in force. */
public class ClientRegistry {
    public static final ClientRegistry instance = new ClientRegistry();

    public final Flags flags = new Flags();

    /** The value set for each flag; an unset flag reads its default, so get never gives null. */
    public static class Flags {
        public final Map<Flag<?>, Object> values = new HashMap<>();

        public void register(Flag<?> flag) {
            values.putIfAbsent(flag, flag.defaultValue);
        }

        @SuppressWarnings("unchecked")
        public <T> T get(Flag<T> flag) {
            Object value = values.get(flag);
            return value == null ? flag.defaultValue : (T) value;
        }
    }
}
