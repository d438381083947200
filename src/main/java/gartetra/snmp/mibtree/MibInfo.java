package gartetra.snmp.mibtree;

import java.util.ArrayList;

import gartetra.snmp.snmpobject.message.AbstractSnmpObject;

/**
 * One MIB definition, or one agent instance of a definition.
 */
public class MibInfo {

	private String oid;
	private String descrip;
	/** Syntax word, such as "INTEGER" or "DisplayString" */
	private String syntax;
	/** "ro" read-only, "rw" read-write, anything else not-accessible */
	private String access;
	/** The value as the agent table shows it */
	private String value;
	private int instanceNo;
	/** True for an agent instance, false for a definition */
	private boolean agentInstance = false;
	/** The OID that follows this one for GETNEXT, null for the last */
	private String nextMibOid;
	private AbstractSnmpObject agentMibValue;
	/** A definition's agent instances, in import order */
	private ArrayList<MibInfo> agentMibInfoList = new ArrayList<MibInfo>();

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getDescrip() {
		return descrip;
	}

	public void setDescrip(String descrip) {
		this.descrip = descrip;
	}

	public String getSyntax() {
		return syntax;
	}

	public void setSyntax(String syntax) {
		this.syntax = syntax;
	}

	public String getAccess() {
		return access;
	}

	public void setAccess(String access) {
		this.access = access;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setInstanceNo(int instanceNo) {
		this.instanceNo = instanceNo;
	}

	public boolean isAgentInstance() {
		return agentInstance;
	}

	public void setAgentInstance(boolean agentInstance) {
		this.agentInstance = agentInstance;
	}

	public String getNextMibOid() {
		return nextMibOid;
	}

	public void setNextMibOid(String nextMibOid) {
		this.nextMibOid = nextMibOid;
	}

	public AbstractSnmpObject getAgentMibValue() {
		return agentMibValue;
	}

	public void setAgentMibValue(AbstractSnmpObject agentMibValue) {
		this.agentMibValue = agentMibValue;
	}

	public ArrayList<MibInfo> getAgentMibInfoList() {
		return agentMibInfoList;
	}
}
