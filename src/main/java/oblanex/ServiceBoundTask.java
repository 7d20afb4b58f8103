/*
 * Runs once the service is bound. It resolves the binder into an AssetModuleService, stores it on
 * the owner, signals the connection, and then runs the calls queued while binding was pending.
 */
package oblanex;

import android.os.IBinder;

import java.util.List;

public final class ServiceBoundTask extends ServiceTask {

  public final IBinder binder;
  public final ServiceConnectionImpl connection;

  public ServiceBoundTask(ServiceConnectionImpl connection, IBinder binder) {
    super();
    this.binder = binder;
    this.connection = connection;
  }

  @Override
  public final void execute() {
    final AssetModuleService asInterface = AssetModuleServiceStub.asInterface(binder);
    AssetPackService.setBinder(connection.owner, asInterface);
    AssetPackService.notifyConnected(connection.owner);
    AssetPackService.setBound(connection.owner, false);
    // Run the calls that were queued while the service was being bound
    for (Runnable task : (List<Runnable>) AssetPackService.getPendingTasks(connection.owner)) {
      task.run();
    }
    // The list is cleared only after the loop, because removing entries while iterating over it
    // would break the iteration.
    AssetPackService.getPendingTasks(connection.owner).clear();
  }
}
