package gartetra.snmpagent.model;

import java.util.HashMap;

import gartetra.snmp.mibtree.MibInfo;

/**
 * The agent instances as the agent table shows them, by their full OID.
 */
public class AgentInstanceDataMap {

	private static final AgentInstanceDataMap instance = new AgentInstanceDataMap();

	private final HashMap<String, MibInfo> agentInstanceDataMap = new HashMap<String, MibInfo>();

	public static AgentInstanceDataMap getInstance() {
		return instance;
	}

	public void setAgentInstanceDataMap(String oid, MibInfo mibInfo) {
		agentInstanceDataMap.put(oid, mibInfo);
	}
}
