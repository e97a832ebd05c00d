/*
 * Adapts a load request to AsyncTransform: under the sharedState lock, load marks that a load was
 * requested and copies the current LoadConfig settings onto the request. It then either loads at
 * once or defers. Both branches return an already completed future, holding null or a PendingLoad.
 */
package app.core;

public final class LoadBinder implements AsyncTransform {
  public final SharedLoadState sharedState;
  public final ConfigHolder configHolder;
  public final Loader loader;
  public final RequestFactory requestFactory;

  public LoadBinder(SharedLoadState sharedState,
        ConfigHolder configHolder,
        Loader loader,
        RequestFactory requestFactory) {
    this.sharedState = sharedState;
    this.configHolder = configHolder;
    this.loader = loader;
    this.requestFactory = requestFactory;
  }

  @Override
  public final ResultFuture load(Object argument) {
    LoadRequestParams request = (LoadRequestParams) argument;
    ResultFuture result;
    // Holding this lock makes the flag write and the deferLoads check one step for any other code
    // that locks the same object.
    synchronized (sharedState) {
      sharedState.loadRequested = true;
      request.settings = ((LoadConfig) configHolder.value).settings;
      // Load right away unless loads are deferred; otherwise hand back a pending load.
      if (!sharedState.deferLoads) {
        LoadRequest loadRequest = requestFactory.create();
        ((RequestLoader) loader).load(loadRequest, request);
        result = ResultFutures.immediate(null);
      } else {
        result = ResultFutures.immediate(new PendingLoad<>(request, requestFactory));
      }
    }
    return result;
  }
}
