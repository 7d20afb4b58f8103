/*
 * Declares the remote calls an asset pack service accepts, as a Binder IInterface, so an
 * implementation can be used in-process or reached through AssetModuleServiceProxy. Every call
 * takes a pack name first and a PackCallback last. All methods return void, so any result has to
 * come back through that callback. The list-taking calls pass a list and one Bundle, and the
 * others pass one or two Bundles.
 */
package oblanex;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface AssetModuleService extends IInterface {
  void getPackStates(String packName, List packNames, Bundle bundle, PackCallback callback) throws RemoteException;

  void startDownload(String packName, Bundle extras1, Bundle extras2, PackCallback callback) throws RemoteException;

  void requestDownloadInfo(String packName, Bundle extras1, Bundle extras2, PackCallback callback) throws RemoteException;

  void requestPackStates(String packName, List packNames, Bundle bundle, PackCallback callback) throws RemoteException;

  void notifyChunkTransferred(String packName, Bundle extras1, Bundle extras2, PackCallback callback) throws RemoteException;

  void removePack(String packName, Bundle bundle, PackCallback callback) throws RemoteException;

  void getPackInfos(String packName, List packNames, Bundle bundle, PackCallback callback) throws RemoteException;

  void notifyModuleCompleted(String packName, Bundle extras1, Bundle extras2, PackCallback callback) throws RemoteException;

  void getPackLocation(String packName, Bundle bundle, PackCallback callback) throws RemoteException;

  void notifyFileDownloaded(String packName, Bundle extras1, Bundle extras2, PackCallback callback) throws RemoteException;
}
