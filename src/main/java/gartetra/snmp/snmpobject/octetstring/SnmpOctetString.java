/*
 * Holds a string as given, with no check, for OCTET STRING and DisplayString; toVariable builds an
 * snmp4j OctetString from it.
 */
package gartetra.snmp.snmpobject.octetstring;

import gartetra.snmp.snmpobject.message.AbstractSnmpObject;

import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;

/**
 * OCTET STRING, also used for DisplayString.
 */
public class SnmpOctetString extends AbstractSnmpObject {

	private final String value;

	public SnmpOctetString(String value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}

	public Variable toVariable() {
		return new OctetString(value);
	}
}
