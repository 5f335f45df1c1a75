package billing;

public interface OperatorSource {
	
	/**
	 * Renaming a constant changes its name() and what valueOf() accepts.
	 */
	public enum Carrier {
		USSD,
		MiCubacel,
		Unknown
	}
	
}
