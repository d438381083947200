/*
 * Counter32 value: checkUnsigned runs before the inherited long is stored, so values outside 0 to
 * 2^32-1 throw.
 */
package gartetra.snmp.snmpobject.integer;

import gartetra.snmp.messageformat.SnmpBadValueException;

import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Variable;

/**
 * Counter32.
 */
public class SnmpCounter32 extends SnmpInteger {

	public SnmpCounter32(long value) throws SnmpBadValueException {
		super(checkUnsigned(value));
	}

	public Variable toVariable() {
		return new Counter32(value);
	}
}
