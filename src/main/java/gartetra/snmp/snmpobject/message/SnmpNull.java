/*
 * Value-less SNMP NULL: getValue gives null, which the inherited toString shows as "null".
 */
package gartetra.snmp.snmpobject.message;

import org.snmp4j.smi.Null;
import org.snmp4j.smi.Variable;

/**
 * SNMP NULL.
 */
public class SnmpNull extends AbstractSnmpObject {

	public Object getValue() {
		return null;
	}

	public Variable toVariable() {
		return new Null();
	}
}
