package app.core;

/** Stand-in for the media player library's metadata output. */
public interface MetadataOutput {
	void onMetadataChanged(Metadata metadata);
}
