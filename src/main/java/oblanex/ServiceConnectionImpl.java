/*
 * ServiceConnection for the owner's bind. Both callbacks only log and post a task to the owner's
 * handler, so changes to binder state run on that handler's thread, in order with other posted
 * work.
 */
package oblanex;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ServiceConnectionImpl implements ServiceConnection {
  public final AssetPackService owner;

  public ServiceConnectionImpl(AssetPackService owner, ServiceListener listener) {
    this.owner = owner;
  }

  @Override
  public final void onServiceConnected(ComponentName name, IBinder binder) {
    AssetPackService.getLogger(owner).d("ServiceConnectionImpl.onServiceConnected(%s)", name);
    ServiceBoundTask task = new ServiceBoundTask(this, binder);
    // Handler.post only queues the task, so it runs later on the handler's looper and not inside
    // this callback.
    owner.getHandler().post(task);
  }

  @Override
  public final void onServiceDisconnected(ComponentName name) {
    AssetPackService.getLogger(owner).d("ServiceConnectionImpl.onServiceDisconnected(%s)", name);
    ServiceUnboundTask task = new ServiceUnboundTask(this);
    owner.getHandler().post(task);
  }
}
