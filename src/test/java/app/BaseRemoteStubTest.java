/*
 * Tests, under Robolectric, how the base stub answers same-process lookups, token-checked user
 * codes, system codes and service stub registration. Each test sends parcels through transact and
 * reads the reply back.
 */
package app;

import static org.junit.Assert.*;

import android.os.IBinder;
import android.os.Parcel;
import app.service.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseRemoteStubTest {

    // The caller's part: answers any code with the code and the string sent.
    static class Echo extends ServiceStubI {
        @Override
        public boolean handleTransaction(int code, Parcel data, Parcel reply) {
            reply.writeString(code + ":" + data.readString());
            return true;
        }
    }

    final Echo echo = new Echo();
    /**
     * JUnit makes a new instance per test, so each test starts with a fresh Echo and empty
     * parcels.
     */
    final Parcel data = Parcel.obtain(), reply = Parcel.obtain();

    @Test
    public void lookup() {
        assertSame(echo, echo.queryLocalInterface(Echo.class.getName()));
        assertNull(echo.queryLocalInterface("other"));
        assertSame(echo, echo.asBinder());
    }

    @Test
    public void callsNeedTheToken() throws Exception {
        data.writeInterfaceToken(Echo.class.getName());
        data.writeString("hi");
        assertTrue(echo.transact(IBinder.LAST_CALL_TRANSACTION, data, reply, 0));
        assertEquals(IBinder.LAST_CALL_TRANSACTION + ":hi", reply.readString());

        Parcel wrong = Parcel.obtain(), refused = Parcel.obtain();
        wrong.writeInterfaceToken("other");
        // Code 1 is a user code, so the token check throws before the echo runs; the reply should
        // carry that exception.
        echo.transact(1, wrong, refused, 0);
        assertThrows(SecurityException.class, refused::readException);
    }

    @Test
    public void systemCodes() throws Exception {
        assertTrue(echo.transact(IBinder.INTERFACE_TRANSACTION, data, reply, 0));
        assertEquals(Echo.class.getName(), reply.readString());
        Parcel pinged = Parcel.obtain();
        // The framework declines a ping, so it reaches the echo unchecked and reads null from the
        // empty data.
        assertTrue(echo.transact(IBinder.PING_TRANSACTION, data, pinged, 0));
        assertEquals(IBinder.PING_TRANSACTION + ":null", pinged.readString());

        // With no handler added here, the ping should go unanswered.
        assertFalse(new ServiceStubJ() {}.transact(IBinder.PING_TRANSACTION, data, reply, 0));
    }

    @Test
    public void serviceStubsRegisterUnderTheirClassNames() {
        for (IBinder stub : new IBinder[] {new ServiceStubI() {}, new ServiceStubJ() {},
                new ServiceStubK() {}, new ServiceStubL() {}, new ServiceStubM() {},
                new ServiceStubN() {}, new ServiceStubO() {}}) {
            // These are anonymous subclasses, so each descriptor is the subclass's generated name.
            assertSame(stub, stub.queryLocalInterface(stub.getClass().getName()));
        }
    }
}
