/*
 * Base Binder that registers itself under an interface descriptor and sends incoming transactions
 * from onTransact to dispatchTransaction.
 */
package oblanex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceStub extends Binder implements IInterface {
  public boolean dispatchTransaction(int code, Parcel in, Parcel out, int flags)
          throws RemoteException {
    throw null;
  }

  public InterfaceStub(String descriptor) {
    // attachInterface is what lets queryLocalInterface in the same process return this object
    // instead of a proxy.
    this.attachInterface(this, descriptor);
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  @Override
  public final boolean onTransact(int code, Parcel in, Parcel out, int flags)
          throws RemoteException {
    // Codes above FIRST_CALL_TRANSACTION's user range go to the system handler first
    if (code > 16777215) {
      if (super.onTransact(code, in, out, flags)) {
        return true;
      }
    } else {
      // enforceInterface reads the interface token from the parcel and throws SecurityException if
      // it differs from this descriptor.
      in.enforceInterface(this.getInterfaceDescriptor());
    }

    return this.dispatchTransaction(code, in, out, flags);
  }
}
