/*
 * Task that releases one call's hold on the AssetPackService connection. It unbinds and clears the
 * binder and connection only when no other call still holds them, and then cleans up the owner.
 */
package oblanex;

public final class DisconnectTask extends ServiceTask {

  public final AssetPackService owner;

  public DisconnectTask(AssetPackService owner) {
    super();
    this.owner = owner;
  }

  @Override
  public final void execute() {
    synchronized (AssetPackService.getLock(owner)) {
      // Only unbind once the last ongoing call has released the connection
      if (AssetPackService.getConnectionCount(owner).get() > 0 && AssetPackService.getConnectionCount(owner).decrementAndGet() > 0) {
        AssetPackService.getLogger(owner).d("Leaving the connection open for other ongoing calls.");
      } else {
        // This branch runs with a count of 1 (it drops to 0) or 0 (the decrement is skipped), so
        // the count never goes negative; a count of 2 leaves 1 and stays open.
        if (AssetPackService.getBinder(owner) != null) {
          AssetPackService.getLogger(owner).d("Unbind from service.");
          AssetPackService.getContext(owner).unbindService(AssetPackService.getConnection(owner));
          AssetPackService.setBound(owner, false);
          AssetPackService.setBinder(owner, null);
          AssetPackService.setConnection(owner, null);
        }
        AssetPackService.cleanUp(this.owner);
      }
    }
  }
}
