package gartetra.snmp.snmpobject.integer;

import org.snmp4j.smi.Counter64;
import org.snmp4j.smi.Variable;

/**
 * Counter64. The long holds the value as an unsigned 64-bit number.
 */
public class SnmpCounter64 extends SnmpInteger {

	public SnmpCounter64(long value) {
		super(value);
	}

	public Object getValue() {
		return Long.toUnsignedString(value);
	}

	public Variable toVariable() {
		return new Counter64(value);
	}
}
