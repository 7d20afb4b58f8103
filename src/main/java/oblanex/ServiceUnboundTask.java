/*
 * Runs after the service disconnects: it notifies the owner, then clears the binder and bound flag
 * so later calls see no live service.
 */
package oblanex;

public final class ServiceUnboundTask extends ServiceTask {
  public final ServiceConnectionImpl connection;

  public ServiceUnboundTask(ServiceConnectionImpl connection) {
    super();
    this.connection = connection;
  }

  @Override
  public final void execute() {
    AssetPackService.notifyDisconnected(connection.owner);
    AssetPackService.setBinder(connection.owner, null);
    AssetPackService.setBound(connection.owner, false);
  }
}
