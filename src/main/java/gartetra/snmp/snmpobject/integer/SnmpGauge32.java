/*
 * Gauge32 value: a negative value or one above 4294967295 throws SnmpBadValueException before the
 * super constructor stores it.
 */
package gartetra.snmp.snmpobject.integer;

import gartetra.snmp.messageformat.SnmpBadValueException;

import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Variable;

/**
 * Gauge32.
 */
public class SnmpGauge32 extends SnmpInteger {

	public SnmpGauge32(long value) throws SnmpBadValueException {
		super(checkUnsigned(value));
	}

	public Variable toVariable() {
		return new Gauge32(value);
	}
}
