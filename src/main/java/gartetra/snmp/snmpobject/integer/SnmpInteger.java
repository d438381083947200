package gartetra.snmp.snmpobject.integer;

import gartetra.snmp.messageformat.SnmpBadValueException;
import gartetra.snmp.snmpobject.message.AbstractSnmpObject;

import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.Variable;

/**
 * INTEGER, and the base of the other integer types.
 */
public class SnmpInteger extends AbstractSnmpObject {

	protected final long value;

	public SnmpInteger(long value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}

	public Variable toVariable() {
		return new Integer32((int) value);
	}

	/**
	 * The unsigned 32-bit types take values from 0 to 2^32-1.
	 */
	protected static long checkUnsigned(long value) throws SnmpBadValueException {
		if (value < 0 || value > 0xFFFFFFFFL) {
			throw new SnmpBadValueException("Value out of range for an unsigned type : " + value);
		}
		return value;
	}
}
