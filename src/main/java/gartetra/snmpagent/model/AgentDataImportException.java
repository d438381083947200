package gartetra.snmpagent.model;

/**
 * Thrown when agent data cannot be imported; the message names the file and the entry.
 */
public class AgentDataImportException extends Exception {

	private static final long serialVersionUID = 1L;

	public AgentDataImportException(String message) {
		super(message);
	}
}
