package gartetra.snmp.snmpobject.bit;

import java.nio.ByteBuffer;

import gartetra.snmp.snmpobject.message.AbstractSnmpObject;

import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;

/**
 * BITS, given as a number whose bits are the named bits. It is sent as a four octet string.
 */
public class SnmpBit extends AbstractSnmpObject {

	private final int value;

	public SnmpBit(int value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}

	public Variable toVariable() {
		return new OctetString(ByteBuffer.allocate(4).putInt(value).array());
	}
}
