/*
 * TimeTicks value, range-checked at construction: 100 (one second) passes, while -1 throws
 * SnmpBadValueException.
 */
package gartetra.snmp.snmpobject.integer;

import gartetra.snmp.messageformat.SnmpBadValueException;

import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.Variable;

/**
 * TimeTicks, in hundredths of a second.
 */
public class SnmpTimeTicks extends SnmpInteger {

	public SnmpTimeTicks(long value) throws SnmpBadValueException {
		super(checkUnsigned(value));
	}

	public Variable toVariable() {
		return new TimeTicks(value);
	}
}
