/*
 * Runs the simulator as an Equinox application. start builds a JFace window whose contents are
 * three views stacked in a vertical sash, opens it, and blocks until the user closes it. It then
 * disposes the display and returns EXIT_OK. The views go into static fields while the window
 * creates its contents, so the static getters return null until open has built them.
 */
package gartetra.application;

import gartetra.snmpagent.AgentCommunicationMonitorView;
import gartetra.snmpagent.AgentOperationView;
import gartetra.snmpagent.AgentTableView;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * The application: opens the main window with the agent views and returns when it is closed.
 */
public class GarteTraApplication implements IApplication {

	private static AgentTableView agentTableView = null;
	private static AgentOperationView agentOperationView = null;
	private static AgentCommunicationMonitorView agentCommunicationMonitorView = null;

	public Object start(IApplicationContext context) throws Exception {
		Display display = Display.getDefault();
		ApplicationWindow window = createWindow();
		// With blocking on, open runs the event loop and returns only after the window closes, so
		// the display is disposed only afterwards.
		window.setBlockOnOpen(true);
		window.open();
		display.dispose();
		return IApplication.EXIT_OK;
	}

	public void stop() {
		// The application ends when its window is closed.
	}

	/**
	 * The main window, with a status line; its views are made when it is created.
	 */
	ApplicationWindow createWindow() {
		return new ApplicationWindow(null) {
			{
				// Runs before the window is created, so getStatusLineManager already has a manager
				// when createContents hands it to the agent table.
				addStatusLine();
			}

			protected void configureShell(Shell shell) {
				super.configureShell(shell);
				shell.setText("SNMP Agent Simulator");
			}

			protected Point getInitialSize() {
				return new Point(1000, 750);
			}

			protected Control createContents(Composite parent) {
				SashForm sashForm = new SashForm(parent, SWT.VERTICAL);
				agentTableView = new AgentTableView(sashForm, getStatusLineManager());
				agentOperationView = new AgentOperationView(sashForm);
				agentCommunicationMonitorView = new AgentCommunicationMonitorView(sashForm);
				// Weights follow the order in which the children were added: the table gets 6/10
				// of the height, the operation view 1/10 and the monitor 3/10.
				sashForm.setWeights(new int[] { 6, 1, 3 });
				return sashForm;
			}
		};
	}

	public static AgentTableView getAgentTableView() {
		return agentTableView;
	}

	public static AgentOperationView getAgentOperationView() {
		return agentOperationView;
	}

	public static AgentCommunicationMonitorView getAgentCommunicationMonitorView() {
		return agentCommunicationMonitorView;
	}
}
