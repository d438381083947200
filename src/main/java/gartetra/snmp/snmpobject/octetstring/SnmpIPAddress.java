/*
 * Dotted IPv4 address, validated in two steps at construction: the pattern demands four groups of
 * one to three digits, and then each group must be at most 255.
 */
package gartetra.snmp.snmpobject.octetstring;

import gartetra.snmp.messageformat.SnmpBadValueException;
import gartetra.snmp.snmpobject.message.AbstractSnmpObject;

import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.Variable;

/**
 * IpAddress, an IPv4 address given as four dotted numbers.
 */
public class SnmpIPAddress extends AbstractSnmpObject {

	private final String value;

	public SnmpIPAddress(String value) throws SnmpBadValueException {
		if (!value.matches("([0-9]{1,3}\\.){3}[0-9]{1,3}")) {
			throw new SnmpBadValueException("Bad IP address : " + value);
		}
		for (String octet : value.split("\\.")) {
			if (Integer.parseInt(octet) > 255) {
				throw new SnmpBadValueException("Bad IP address : " + value);
			}
		}
		this.value = value;
	}

	public Object getValue() {
		return value;
	}

	public Variable toVariable() {
		return new IpAddress(value);
	}
}
