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
	 * The unsigned types take no negative value.
	 */
	protected static long checkUnsigned(long value) throws SnmpBadValueException {
		if (value < 0) {
			throw new SnmpBadValueException("Negative value for an unsigned type : " + value);
		}
		return value;
	}
}
