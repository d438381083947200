/*
 * Two labels, stacked in a one-column grid, show whether ThreadAgent's thread is alive and what
 * its sysUpTime is. The constructor fills both once, so setText and setSysupTime must be called
 * again to refresh them.
 */
package gartetra.snmpagent;

import gartetra.snmpagent.process.ThreadAgent;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.snmp4j.smi.TimeTicks;

/**
 * Shows the state of the agent thread and the agent's sysUpTime.
 */
public class AgentOperationView {

	private Label statusLabel;
	private Label sysupTimeLabel;

	public AgentOperationView(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		statusLabel = new Label(composite, SWT.NONE);
		statusLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		sysupTimeLabel = new Label(composite, SWT.NONE);
		sysupTimeLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		setText();
		setSysupTime();
	}

	public void setText() {
		statusLabel.setText("Agent thread status : "
				+ (ThreadAgent.getInstance().checkThread() ? "active" : "stop"));
	}

	public void setSysupTime() {
		long sysUpTime = ThreadAgent.getInstance().getSysUpTime();
		// Shows the raw count in hundredths of a second, then snmp4j's TimeTicks rendering of it;
		// for example, 12345 is 2 minutes 3.45 seconds.
		sysupTimeLabel.setText("sysUpTime : " + sysUpTime + " (" + new TimeTicks(sysUpTime) + ")");
	}
}
