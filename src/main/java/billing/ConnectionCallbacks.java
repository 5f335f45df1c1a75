package billing;

public interface ConnectionCallbacks {
	
	public interface ConnectionListener {
		void onConnected();
		
		void onDisconnected();
		
		void onProductDetails(String productDetails);
		
		void onPurchaseFailed(String purchase);
		
		/**
		 * Progress is reported against max, both as long values.
		 */
		void onProgress(long progress, long max);
		
		void onFinished();
	}
}
