/*
 * Client-side proxy that turns each AssetModuleService call into a Binder transaction on the
 * wrapped IBinder. Every method follows the same pattern. It takes a parcel from obtainParcel,
 * writes the pack name, then the list or bundles, then the callback as a strong binder. It then
 * passes the parcel to transact with a fixed code per method. The code and the write order are the
 * contract with the receiving side, which has to read the fields in the same order.
 */
package oblanex;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public final class AssetModuleServiceProxy extends BinderProxy implements AssetModuleService {

  public AssetModuleServiceProxy(IBinder binder) {
    // This is the same descriptor string that AssetModuleServiceStub passes to InterfaceStub,
    // which checks it against each incoming call.
    super(binder, "com.google.android.play.core.oblanex.protocol.IAssetModuleService");
  }

  @Override
  public final void getPackStates(String packName, List list, Bundle bundle, PackCallback callback) throws RemoteException {
    Parcel parcel = this.obtainParcel();
    parcel.writeString(packName);
    // writeTypedList requires every element to be Parcelable, so the raw list must hold only
    // Parcelable items.
    parcel.writeTypedList(list);
    ParcelUtils.writeBundle(parcel, bundle);
    // The callback travels as a binder so the service can call back into this process; the cast
    // throws ClassCastException unless the callback object is itself an IBinder.
    parcel.writeStrongBinder((IBinder)callback);
    // Code 2 must match the case the receiving side dispatches for this call.
    this.transact(2, parcel);
  }

  @Override
  public final void startDownload(String packName, Bundle extras1, Bundle extras2, PackCallback callback) throws RemoteException {
    Parcel parcel = this.obtainParcel();
    parcel.writeString(packName);
    ParcelUtils.writeBundle(parcel, extras1);
    ParcelUtils.writeBundle(parcel, extras2);
    parcel.writeStrongBinder((IBinder)callback);
    // The two-bundle calls share one layout, so only the code, 9 here, tells them apart on the
    // receiving side.
    this.transact(9, parcel);
  }

  @Override
  public final void requestDownloadInfo(String packName, Bundle extras1, Bundle extras2, PackCallback callback) throws RemoteException {
    Parcel parcel = this.obtainParcel();
    parcel.writeString(packName);
    ParcelUtils.writeBundle(parcel, extras1);
    ParcelUtils.writeBundle(parcel, extras2);
    parcel.writeStrongBinder((IBinder)callback);
    this.transact(13, parcel);
  }

  @Override
  public final void requestPackStates(String packName, List list, Bundle bundle, PackCallback callback) throws RemoteException {
    Parcel parcel = this.obtainParcel();
    parcel.writeString(packName);
    parcel.writeTypedList(list);
    ParcelUtils.writeBundle(parcel, bundle);
    parcel.writeStrongBinder((IBinder)callback);
    this.transact(12, parcel);
  }

  @Override
  public final void notifyChunkTransferred(String packName, Bundle extras1, Bundle extras2, PackCallback callback) throws RemoteException {
    Parcel parcel = this.obtainParcel();
    parcel.writeString(packName);
    ParcelUtils.writeBundle(parcel, extras1);
    ParcelUtils.writeBundle(parcel, extras2);
    parcel.writeStrongBinder((IBinder)callback);
    this.transact(6, parcel);
  }

  @Override
  public final void removePack(String packName, Bundle bundle, PackCallback callback) throws RemoteException {
    Parcel parcel = this.obtainParcel();
    parcel.writeString(packName);
    ParcelUtils.writeBundle(parcel, bundle);
    parcel.writeStrongBinder((IBinder)callback);
    // The three-argument calls write a single bundle, so the receiver must read exactly one bundle
    // before the callback binder.
    this.transact(10, parcel);
  }

  @Override
  public final void getPackInfos(String packName, List list, Bundle bundle, PackCallback callback) throws RemoteException {
    Parcel parcel = this.obtainParcel();
    parcel.writeString(packName);
    parcel.writeTypedList(list);
    ParcelUtils.writeBundle(parcel, bundle);
    parcel.writeStrongBinder((IBinder)callback);
    this.transact(14, parcel);
  }

  @Override
  public final void notifyModuleCompleted(String packName, Bundle extras1, Bundle extras2, PackCallback callback) throws RemoteException {
    Parcel parcel = this.obtainParcel();
    parcel.writeString(packName);
    ParcelUtils.writeBundle(parcel, extras1);
    ParcelUtils.writeBundle(parcel, extras2);
    parcel.writeStrongBinder((IBinder)callback);
    this.transact(7, parcel);
  }

  @Override
  public final void getPackLocation(String packName, Bundle bundle, PackCallback callback) throws RemoteException {
    Parcel parcel = this.obtainParcel();
    parcel.writeString(packName);
    ParcelUtils.writeBundle(parcel, bundle);
    parcel.writeStrongBinder((IBinder)callback);
    this.transact(5, parcel);
  }

  @Override
  public final void notifyFileDownloaded(String packName, Bundle extras1, Bundle extras2, PackCallback callback) throws RemoteException {
    Parcel parcel = this.obtainParcel();
    parcel.writeString(packName);
    ParcelUtils.writeBundle(parcel, extras1);
    ParcelUtils.writeBundle(parcel, extras2);
    parcel.writeStrongBinder((IBinder)callback);
    this.transact(11, parcel);
  }
}
