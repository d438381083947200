package gartetra.snmpagent.process;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import gartetra.snmp.mibtree.AgentMibTree;
import gartetra.snmp.mibtree.MibInfo;
import gartetra.snmpagent.model.AgentDataImport;

import org.snmp4j.PDU;
import org.snmp4j.asn1.BER;
import org.snmp4j.asn1.BERInputStream;
import org.snmp4j.asn1.BEROutputStream;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

/**
 * The SNMP agent: one thread that receives SNMP v1 and v2c requests on UDP port 161 of all local
 * addresses and answers GET and GETNEXT, whatever the community, from the agent instances of
 * AgentMibTree. Each exchange is recorded for the communication monitor.
 */
public class ThreadAgent {

	public static final int SNMP_AGENT_PORT = 161;

	/** The oldest exchanges are dropped while the monitor does not take them */
	private static final int MAX_COMMUNICATIONS = 1000;

	private static final ThreadAgent instance = new ThreadAgent();

	private static Logger logger = Logger.getLogger(ThreadAgent.class.getName());

	private DatagramSocket socket = null;
	private Thread thread = null;

	/** sysUpTime counts from this time; set when the agent is made */
	private long startSnmpAgentEngineTime = System.currentTimeMillis();

	/** Exchanges not yet taken by the monitor: time, manager, request, OIDs, answer */
	private final List<String[]> communications = new ArrayList<String[]>();

	public static ThreadAgent getInstance() {
		return instance;
	}

	/**
	 * Opens the agent's port and starts the agent thread, as a daemon thread or not.
	 *
	 * @return false when the agent thread is already alive
	 * @throws SocketException when the port cannot be bound
	 */
	public synchronized boolean startThread(boolean daemon) throws SocketException {
		if (checkThread()) {
			return false;
		}
		DatagramSocket receiveSocket = new DatagramSocket(SNMP_AGENT_PORT);
		socket = receiveSocket;
		thread = new Thread(() -> receive(receiveSocket), "ThreadAgent");
		thread.setDaemon(daemon);
		thread.start();
		return true;
	}

	/**
	 * Closes the socket and waits until the agent thread has ended.
	 */
	public synchronized void stopReceiving() {
		if (socket != null) {
			socket.close();
		}
		if (thread != null) {
			try {
				thread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	public synchronized boolean checkThread() {
		return thread != null && thread.isAlive();
	}

	public void setStartSnmpAgentEngineTime(long startSnmpAgentEngineTime) {
		this.startSnmpAgentEngineTime = startSnmpAgentEngineTime;
	}

	/**
	 * @return the time since the start time, in hundredths of a second
	 */
	public long getSysUpTime() {
		return (System.currentTimeMillis() - startSnmpAgentEngineTime) / 10;
	}

	/**
	 * Hands out the exchanges recorded since the last call.
	 */
	public List<String[]> takeCommunications() {
		synchronized (communications) {
			List<String[]> taken = new ArrayList<String[]>(communications);
			communications.clear();
			return taken;
		}
	}

	private void receive(DatagramSocket receiveSocket) {
		byte[] buffer = new byte[65535];
		while (!receiveSocket.isClosed()) {
			DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
			try {
				receiveSocket.receive(packet);
			} catch (IOException e) {
				// closed by stopReceiving
				break;
			}
			try {
				byte[] answer = answer(packet.getData(), packet.getLength(),
						packet.getAddress().getHostAddress() + "/" + packet.getPort());
				if (answer != null) {
					receiveSocket.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
				}
			} catch (Exception e) {
				logger.warning("SNMP request from " + packet.getSocketAddress() + " : " + e);
			}
		}
	}

	/**
	 * Decodes one SNMP message and encodes its response.
	 *
	 * @return null for a message that gets no answer
	 */
	private byte[] answer(byte[] message, int length, String manager) throws IOException {
		BERInputStream in = new BERInputStream(ByteBuffer.wrap(message, 0, length));
		BER.decodeHeader(in, new BER.MutableByte());
		Integer32 version = new Integer32();
		version.decodeBER(in);
		if (version.getValue() != SnmpConstants.version1 && version.getValue() != SnmpConstants.version2c) {
			return null;
		}
		OctetString community = new OctetString();
		community.decodeBER(in);
		PDU request = new PDU();
		request.decodeBER(in);
		String requestOids = request.getVariableBindings().stream()
				.map(vb -> vb.getOid().toString()).collect(Collectors.joining(", "));
		if (request.getType() != PDU.GET && request.getType() != PDU.GETNEXT) {
			addCommunication(manager, request, requestOids, "not answered");
			return null;
		}

		HashMap<String, MibInfo> oidMap = AgentMibTree.getInstance().getOidHashMap();
		PDU response = new PDU();
		response.setType(PDU.RESPONSE);
		response.setRequestID(request.getRequestID());
		for (int index = 0; index < request.size(); index++) {
			OID oid = request.get(index).getOid();
			MibInfo mibInfo = (request.getType() == PDU.GET) ? getAgentInstance(oidMap, oid)
					: getNextAgentInstance(oidMap, oid);
			if (mibInfo != null) {
				response.add(new VariableBinding(new OID(mibInfo.getOid()), getVariable(mibInfo)));
			} else if (version.getValue() == SnmpConstants.version1) {
				response.setVariableBindings(request.getVariableBindings());
				response.setErrorStatus(PDU.noSuchName);
				response.setErrorIndex(index + 1);
				break;
			} else {
				response.add(new VariableBinding(oid,
						(request.getType() == PDU.GET) ? Null.noSuchObject : Null.endOfMibView));
			}
		}
		addCommunication(manager, request, requestOids, (response.getErrorStatus() != PDU.noError)
				? response.getErrorStatusText()
				: response.getVariableBindings().stream().map(VariableBinding::toString)
						.collect(Collectors.joining(", ")));

		int messageLength = version.getBERLength() + community.getBERLength() + response.getBERLength();
		ByteBuffer buffer = ByteBuffer.allocate(messageLength + BER.getBERLengthOfLength(messageLength) + 1);
		BEROutputStream out = new BEROutputStream(buffer);
		BER.encodeHeader(out, BER.SEQUENCE, messageLength);
		version.encodeBER(out);
		community.encodeBER(out);
		response.encodeBER(out);
		return buffer.array();
	}

	private MibInfo getAgentInstance(HashMap<String, MibInfo> oidMap, OID oid) {
		MibInfo mibInfo = oidMap.get(oid.toDottedString());
		return (mibInfo != null && mibInfo.isAgentInstance()) ? mibInfo : null;
	}

	/**
	 * Follows the nextMibOid links from the OID, or for an OID that is not in the map from the
	 * nearest definition above it, to the first agent instance after the OID.
	 */
	private MibInfo getNextAgentInstance(HashMap<String, MibInfo> oidMap, OID oid) {
		OID searchOid = new OID(oid);
		MibInfo mibInfo = oidMap.get(searchOid.toDottedString());
		while (mibInfo == null && searchOid.size() > 1) {
			searchOid.removeLast();
			mibInfo = oidMap.get(searchOid.toDottedString());
		}
		// The links may form a loop when a file repeats an OID; no chain is longer than the map.
		for (int count = 0; mibInfo != null && count <= oidMap.size(); count++) {
			if (mibInfo.isAgentInstance() && new OID(mibInfo.getOid()).compareTo(oid) > 0) {
				return mibInfo;
			}
			mibInfo = (mibInfo.getNextMibOid() == null) ? null : oidMap.get(mibInfo.getNextMibOid());
		}
		return null;
	}

	private Variable getVariable(MibInfo mibInfo) {
		if (AgentDataImport.SYSUPTIME_OID.equals(mibInfo.getOid())) {
			return new TimeTicks(getSysUpTime());
		}
		return mibInfo.getAgentMibValue().toVariable();
	}

	private void addCommunication(String manager, PDU request, String requestOids, String answer) {
		String[] communication = { new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()), manager,
				PDU.getTypeString(request.getType()), requestOids, answer };
		synchronized (communications) {
			if (communications.size() >= MAX_COMMUNICATIONS) {
				communications.remove(0);
			}
			communications.add(communication);
		}
	}
}
