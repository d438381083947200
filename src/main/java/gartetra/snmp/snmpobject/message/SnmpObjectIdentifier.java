package gartetra.snmp.snmpobject.message;

import gartetra.snmp.messageformat.SnmpBadValueException;

import org.snmp4j.smi.OID;
import org.snmp4j.smi.Variable;

/**
 * OBJECT IDENTIFIER, given as dotted numbers such as 1.3.6.1.2.1.
 */
public class SnmpObjectIdentifier extends AbstractSnmpObject {

	private final String value;

	public SnmpObjectIdentifier(String value) throws SnmpBadValueException {
		// At least two arcs, each an unsigned 32 bit number.
		if (!value.matches("[0-9]{1,10}(\\.[0-9]{1,10})+")) {
			throw new SnmpBadValueException("Bad object identifier : " + value);
		}
		for (String arc : value.split("\\.")) {
			if (Long.parseLong(arc) > 0xFFFFFFFFL) {
				throw new SnmpBadValueException("Bad object identifier : " + value);
			}
		}
		this.value = value;
	}

	public Object getValue() {
		return value;
	}

	public Variable toVariable() {
		return new OID(value);
	}
}
