/*
 * Server-side base for AssetModuleService. A null binder yields null. Otherwise asInterface
 * returns the local implementation when queryLocalInterface finds one in this process, and wraps
 * the binder in AssetModuleServiceProxy when it does not.
 */
package oblanex;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AssetModuleServiceStub extends InterfaceStub implements AssetModuleService {
  public static AssetModuleService asInterface(IBinder binder) {
    if (binder == null) {
      return null;
    } else {
      IInterface iInterface = binder.queryLocalInterface("com.google.android.play.core.oblanex.protocol.IAssetModuleService");
      return iInterface instanceof AssetModuleService ? (AssetModuleService)iInterface : new AssetModuleServiceProxy(binder);
    }
  }

  protected AssetModuleServiceStub() {
    super("com.google.android.play.core.oblanex.protocol.IAssetModuleService");
  }
}
