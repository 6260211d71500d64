/*
 * Adapts a DownloadWorker to CallbackToFutureAdapter.Resolver. CallbackToFutureAdapter.getFuture
 * calls attachCompleter once, with the completer of the future it creates, and this class
 * implements that method natively.
 */
package app.download;

import android.support.util.waeI;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class WorkerResolver implements CallbackToFutureAdapter.Resolver {

  public final DownloadWorker worker;

  static {
    waeI.classes2Init0(167);
  }

  public WorkerResolver(DownloadWorker worker) {
    this.worker = worker;
  }

  @Override
  public final native Object attachCompleter(CallbackToFutureAdapter.Completer it);
}
