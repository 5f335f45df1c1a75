/*
 * Declares a suspendable check that verifies a Sim, plus retry-count and disconnect hooks.
 */
package billing;

import app.purchase.Sim;
import exceptions.VerificationException;

public interface LicenseChecker {
	void disconnect();

	Object verify(Sim sim, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) throws VerificationException;
	
	void setRetryCount(int count);
}
