package app.gms.api;

public interface FailureListener {
  /**
   * Called when a client cannot connect; errorCode says why.
   */
  void onConnectionFailed(int errorCode);
}
