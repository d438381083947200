package gartetra.snmp.snmpobject.integer;

import gartetra.snmp.messageformat.SnmpBadValueException;

import org.snmp4j.smi.Counter64;
import org.snmp4j.smi.Variable;

/**
 * Counter64.
 */
public class SnmpCounter64 extends SnmpInteger {

	public SnmpCounter64(long value) throws SnmpBadValueException {
		super(checkUnsigned(value));
	}

	public Variable toVariable() {
		return new Counter64(value);
	}
}
