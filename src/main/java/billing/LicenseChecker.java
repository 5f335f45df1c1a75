package billing;

import app.purchase.Sim;
import exceptions.VerificationException;

public interface LicenseChecker {
	void disconnect();

	/**
	 * verify may throw VerificationException, so callers must catch or propagate it.
	 */
	Object verify(Sim sim, v7.d_2<? super t7.j_2> continuation) throws VerificationException;
	
	void setRetryCount(int count);
}
