/*
 * Task that registers one ongoing call on an AssetPackService. Under the owner's lock it stores
 * the completion source and the task to run next, and it adds the call to the shared connection
 * count.
 */
package oblanex;

import tasks.CompletionSource;

public final class ConnectTask extends ServiceTask {

  public final CompletionSource completionSource;
  public final ServiceTask next;
  public final AssetPackService owner;

  public ConnectTask(AssetPackService owner, CompletionSource innerSource, CompletionSource completionSource, ServiceTask next) {
    super(innerSource);
    this.completionSource = completionSource;
    this.next = next;
    this.owner = owner;
  }

  @Override
  public final void execute() {
    synchronized (AssetPackService.getLock(owner)) {
      AssetPackService.setCompletionSource(owner, completionSource);
      // Each ongoing call holds one reference to the connection
      if (AssetPackService.getConnectionCount(owner).getAndIncrement() > 0) {
        // getAndIncrement returns the old count, so this logs only when another call already held
        // the connection; from 0 the count becomes 1 without a log.
        AssetPackService.getLogger(owner).d("Already connected to the service.");
      }
      AssetPackService.setNext(owner, next);
    }
  }
}
