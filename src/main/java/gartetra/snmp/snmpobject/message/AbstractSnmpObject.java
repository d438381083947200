package gartetra.snmp.snmpobject.message;

import org.snmp4j.smi.Variable;

/**
 * An SNMP value as the agent data holds it. toString gives the value as the agent table shows it.
 */
public abstract class AbstractSnmpObject {

	public abstract Object getValue();

	/**
	 * The value in the form the agent sends it.
	 */
	public abstract Variable toVariable();

	public String toString() {
		return String.valueOf(getValue());
	}
}
