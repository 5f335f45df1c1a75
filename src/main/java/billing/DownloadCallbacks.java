/*
 * Groups the listener calls an update download goes through: pending, progress, pause, done,
 * failure or cancel.
 */
package billing;

/** The states of an update download, as managers.UpdateChecker reads them from the system. */
public interface DownloadCallbacks {
	
	public interface DownloadListener {
		void onPending();
		
		void onDone();
		
		void onPaused(String message);
		
		void onFailed(String message);
		
		/**
		 * Progress is reported against max, both as long values.
		 */
		void onProgress(long progress, long max);
		
		void onCanceled();
	}
}
