package gartetra.snmp.mibtree;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;

import org.snmp4j.smi.OID;

/**
 * The agent's MIB definitions, read from a plain table with one definition a line: name, OID,
 * syntax and access, separated by white space; lines starting with "#" are comments. The same
 * MibInfo is held by name and by OID, and each definition's nextMibOid is the next definition in
 * OID order.
 */
public class AgentMibTree {

	public static final String AGENT_MIB_DEFINED_FILE = "resources/AgentMibDefined.tbl";

	private static Logger logger = Logger.getLogger(AgentMibTree.class.getName());

	private static AgentMibTree instance = null;

	private HashMap<String, MibInfo> mibDescripHashMap = new HashMap<String, MibInfo>();
	private HashMap<String, MibInfo> oidHashMap = new HashMap<String, MibInfo>();

	/**
	 * The tree is loaded from AGENT_MIB_DEFINED_FILE on first use.
	 */
	public static synchronized AgentMibTree getInstance() {
		if (instance == null) {
			instance = new AgentMibTree();
			instance.reloadOidTree(AGENT_MIB_DEFINED_FILE);
		}
		return instance;
	}

	/**
	 * Replaces the definitions, and so drops every agent instance, with those of the file.
	 */
	public void reloadOidTree(String file) {
		HashMap<String, MibInfo> descripMap = new HashMap<String, MibInfo>();
		HashMap<String, MibInfo> oidMap = new HashMap<String, MibInfo>();
		ArrayList<MibInfo> definitions = new ArrayList<MibInfo>();
		try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
			String line;
			while ((line = reader.readLine()) != null) {
				String[] columns = line.trim().split("\\s+");
				if (columns.length < 4 || columns[0].startsWith("#")) {
					continue;
				}
				MibInfo mibInfo = new MibInfo();
				mibInfo.setDescrip(columns[0]);
				mibInfo.setOid(columns[1]);
				mibInfo.setSyntax(columns[2]);
				mibInfo.setAccess(columns[3]);
				definitions.add(mibInfo);
				descripMap.put(mibInfo.getDescrip(), mibInfo);
				oidMap.put(mibInfo.getOid(), mibInfo);
			}
		} catch (IOException e) {
			logger.warning("MIB definition file : " + file + " : " + e.getMessage());
		}
		definitions.sort((a, b) -> new OID(a.getOid()).compareTo(new OID(b.getOid())));
		for (int i = 0; i + 1 < definitions.size(); i++) {
			definitions.get(i).setNextMibOid(definitions.get(i + 1).getOid());
		}
		mibDescripHashMap = descripMap;
		oidHashMap = oidMap;
	}

	public HashMap<String, MibInfo> getMibDescripHashMap() {
		return mibDescripHashMap;
	}

	public HashMap<String, MibInfo> getOidHashMap() {
		return oidHashMap;
	}
}
