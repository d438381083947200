package gartetra.snmp.messageformat;

/**
 * Thrown when a text cannot be taken as the value of an SNMP type.
 */
public class SnmpBadValueException extends Exception {

	private static final long serialVersionUID = 1L;

	public SnmpBadValueException(String message) {
		super(message);
	}
}
