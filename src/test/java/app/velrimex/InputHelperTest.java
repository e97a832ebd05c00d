/*
 * Checks that InputHelper.readBinderInterface returns the same service object whose binder was
 * written to a parcel, and null when a null binder was written.
 */
package app.velrimex;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import remote.RemoteService;

@RunWith(RobolectricTestRunner.class)
public class InputHelperTest {
    @Test
    public void readBinderInterfaceReturnsTheInterfaceTheParcelCarries() {
        RemoteService service = new RemoteService.Stub() { };
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(service.asBinder());
        // Rewinds the parcel so the read starts at the written binder; the empty parcel below is
        // rewound the same way.
        parcel.setDataPosition(0);
        assertSame(service, InputHelper.readBinderInterface(parcel));

        Parcel empty = Parcel.obtain();
        empty.writeStrongBinder(null);
        empty.setDataPosition(0);
        assertNull(InputHelper.readBinderInterface(empty));
    }
}
