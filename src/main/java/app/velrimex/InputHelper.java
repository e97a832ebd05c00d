package app.velrimex;

import android.os.Parcel;
import android.widget.EditText;

import remote.RemoteService;

public final class InputHelper {
    /** Parses the text of an EditText as a double. */
    public static double readDouble(EditText editText) {
        // Throws NumberFormatException on empty or non-numeric text.
        return Double.parseDouble(editText.getText().toString());
    }

    /** Reads the strong binder from a Parcel, recycles it, and returns the interface for it. */
    public static RemoteService readBinderInterface(Parcel in) {
        // The binder is read before recycle. The Parcel must not be used after this call.
        RemoteService iface = RemoteService.Stub.asInterface(in.readStrongBinder());
        in.recycle();
        return iface;
    }
}
