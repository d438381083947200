/*
 * Unsigned32 value, checked by checkUnsigned at construction; 4294967295 passes, and 4294967296
 * throws SnmpBadValueException.
 */
package gartetra.snmp.snmpobject.integer;

import gartetra.snmp.messageformat.SnmpBadValueException;

import org.snmp4j.smi.UnsignedInteger32;
import org.snmp4j.smi.Variable;

/**
 * Unsigned32.
 */
public class SnmpUInteger32 extends SnmpInteger {

	public SnmpUInteger32(long value) throws SnmpBadValueException {
		super(checkUnsigned(value));
	}

	public Variable toVariable() {
		return new UnsignedInteger32(value);
	}
}
