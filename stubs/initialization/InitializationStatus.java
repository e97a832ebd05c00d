package initialization;

/** Stand-in for the ads SDK's initialization status, handed to start-up listeners. */
public interface InitializationStatus {
}
