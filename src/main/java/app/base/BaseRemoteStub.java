package app.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BaseRemoteStub extends Binder implements IInterface {

    public BaseRemoteStub() {
        // Service stubs declare no constructor, so each registers under its own class name.
        attachInterface(this, getClass().getName());
    }

    public BaseRemoteStub(String descriptor) {
        // Registers the descriptor so queryLocalInterface returns this object directly to callers
        // in the same process.
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // User-defined transaction codes must carry this stub's interface token.
        if (code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface(getInterfaceDescriptor());
        }
        // System transaction codes go to the framework first.
        else if (super.onTransact(code, data, reply, flags)) {
            return true;
        }
        // Also reached for system codes the framework declined, and those arrive without any
        // checked interface token.
        return handleTransaction(code, data, reply);
    }

    // Subclasses handle their own transaction codes; unhandled by default.
    public boolean handleTransaction(int code, Parcel data, Parcel reply) {
        return false;
    }
}
