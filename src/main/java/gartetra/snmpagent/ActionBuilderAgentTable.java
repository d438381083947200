/*
 * Builds the JFace actions behind the agent table's toolbar and menus: starting, stopping and
 * restarting the SNMP agent thread, importing an agent data file, and starting, stopping and
 * restarting the communication monitor's timer. Agent actions go through the ThreadAgent singleton
 * and report on the status line, while monitor actions schedule or cancel a display timer on the
 * monitor view. Import first stops the agent, clears the table, reloads the MIB tree and loads the
 * file, then starts the agent again. Each action opens its own temporary Shell as the parent of
 * any message box and disposes it afterwards.
 */
package gartetra.snmpagent;

import java.io.FileNotFoundException;
import java.net.SocketException;

import gartetra.application.GarteTraApplication;
import gartetra.application.GarteTraPlugin;
import gartetra.snmp.mibtree.AgentMibTree;
import gartetra.snmpagent.model.AgentDataImport;
import gartetra.snmpagent.model.AgentDataImportException;
import gartetra.snmpagent.process.ThreadAgent;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.SubStatusLineManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.osgi.framework.Bundle;

public class ActionBuilderAgentTable {

	private Table agentTable;

	private SubStatusLineManager statusLineManager;

	/**
	 * Icons for every action are loaded from entries in this plugin bundle; each call to
	 * getImageDescriptor builds a new descriptor from the entry URL.
	 */
	private final Bundle bundle = GarteTraPlugin.getInstance().getBundle();

	/**
	 * Each action is created once per builder, so every accessor below returns the same instance
	 * on every call.
	 */
	private IAction startAgentAction = new ActionAgentStart();
	private IAction stopAgentAction = new ActionStopAgent();
	private IAction restartAgentAction = new ActionRestartAgent();

	private IAction importAgentFileAction = new ActionAgentImportFile();

	private IAction monitorStartAction = new ActionAgentMonitorStart();
	private IAction monitorStopAction = new ActionAgentMonitorStop();
	private IAction monitorRestartAction = new ActionAgentMonitorRestart();
	
	public ActionBuilderAgentTable(Table agentTable, SubStatusLineManager statusLineManager) {
		this.agentTable = agentTable;
		this.statusLineManager = statusLineManager;

	}

	/**
	 * Agentを起動するアクション */
	public IAction actionStartAgent() {
		return (startAgentAction);
	}
	
	/**
	 * Agentを停止するアクション */
	public IAction actionStopAgent() {
		return (stopAgentAction);
	}
	
	/**
	 * Agentを再起動するアクション */
	public IAction actionRestartAgent() {
		return (restartAgentAction);
	}

	/**
	 * Importのアクション */
	public IAction actionImportAgentFile() {
		return (importAgentFileAction);
	}

	/**
	 * monitor开始的处理 */
	public IAction actionMonitorStart() {
		return (monitorStartAction);
	}

	/**
	 * monitor停止的处理 */
	public IAction actionMonitorStop() {
		return (monitorStopAction);
	}

	/**
	 * monitor再开的处理 */
	public IAction actionMonitorRestart() {
		return (monitorRestartAction);
	}

	/**
	 * run is final and only calls doTask, so subclasses supply their behaviour through doTask and
	 * their labels and icons by overriding the getters rather than calling setters.
	 */
	private abstract class AbstractNodeAction extends Action {
		final public void run() {
			doTask();
		}
		
		abstract protected void doTask();
	}

	private final class ActionAgentStart extends AbstractNodeAction {
		public ImageDescriptor getImageDescriptor() {
			return (ImageDescriptor.createFromURL(bundle.getEntry("icons/agent.gif")));
		}
		public String getText() {
			return ("Agent Start");
		}
        public String getToolTipText() {
            return ("Agent Start");
        }

        protected void doTask() {
        	Shell shell = new Shell();
			// One warning box is prepared before any check so that the already-running case, the
			// refused start and the socket error can all reuse it.
			MessageBox alertMessageBox = new MessageBox(shell, SWT.YES | SWT.ICON_WARNING);  
			// If a live agent thread is found, no second start is attempted; the shell is disposed
			// here because this return comes before the try whose finally would otherwise dispose
			// it.
			if(ThreadAgent.getInstance().checkThread()) {  //開始の時に、agent threadがまだ生きていれば、警告して終了する。
				alertMessageBox.setMessage("Already agent thraed alive");  
				alertMessageBox.open();
				statusLineManager.setMessage("Agent thread status is active");
				shell.dispose();
				return;
			}
        	try {
				// startThread can fail in two ways: a false return is reported only in the message
				// box, and a SocketException also sets the status line to stopped.
				if(!ThreadAgent.getInstance().startThread(true)) {  //agent threadを開始する。
					alertMessageBox.setMessage("Abort agnet thread start");
					alertMessageBox.open();
					return;
				}
			} catch (SocketException e) {
				alertMessageBox.setMessage(e.getMessage());
				alertMessageBox.open();
				statusLineManager.setMessage("Agent thread status is stop");
				return;
			} finally {
				// This finally disposes the shell on the success path and on both failure paths,
				// so the view update below runs with the shell already gone.
				if(shell != null)
					shell.dispose();
			}

			statusLineManager.setMessage("Agent thread status is active");
			// The operation view may not be open, so its text and sysUpTime are refreshed only
			// when it exists.
			if(GarteTraApplication.getAgentOperationView() != null) {
				GarteTraApplication.getAgentOperationView().setText();
				GarteTraApplication.getAgentOperationView().setSysupTime();
			}

        }
	}

	private final class ActionStopAgent extends AbstractNodeAction {
		public ImageDescriptor getImageDescriptor() {
			return (ImageDescriptor.createFromURL(bundle.getEntry("icons/agentstop.gif")));
		}
		public String getText() {
			return ("Agent Stop");
		}
        public String getToolTipText() {
            return ("Agent Stop");
        }

        protected void doTask() {
			// Closing the receiving socket is treated as stopping the agent, and the status line
			// is set without any check on the result.
			ThreadAgent.getInstance().stopReceiving();
			statusLineManager.setMessage("Agent thread status is stop");
		}
	}

	
	private final class ActionRestartAgent extends AbstractNodeAction {
		public ImageDescriptor getImageDescriptor() {
			return (ImageDescriptor.createFromURL(bundle.getEntry("icons/agentrestart.gif")));
		}
		public String getText() {
			return ("Agent Restart");
		}
        public String getToolTipText() {
            return ("Agent Restart");
        }

        protected void doTask() {
			// The socket is closed before starting again; the shell and message box are created
			// only when the new start fails.
			ThreadAgent.getInstance().stopReceiving();  //ソケットClose
			try {
				if(ThreadAgent.getInstance().startThread(true)) {  //agent threadを開始する。
					statusLineManager.setMessage("Agent thread status is active");
				} else {
					Shell shell = new Shell();
					MessageBox alertMessageBox = new MessageBox(shell, SWT.YES | SWT.ICON_WARNING);  
					alertMessageBox.setMessage("Abort agnet thread restart");
					alertMessageBox.open();
					shell.dispose();
				}
			} catch (SocketException e) {
				Shell shell = new Shell();
				MessageBox alertMessageBox = new MessageBox(shell, SWT.YES | SWT.ICON_WARNING);  
				alertMessageBox.setMessage(e.getMessage());
				alertMessageBox.open();
				shell.dispose();
				return;
			}			
        }
	}

	/**
	 *  Agentでのimport用のoperation
	 */
	private final class ActionAgentImportFile extends AbstractNodeAction {
		public ImageDescriptor getImageDescriptor() {
			return (ImageDescriptor.createFromURL(bundle.getEntry("icons/import_wiz.gif")));
		}

		public String getText() {
			return "Import Agent file";
		}

		public String getToolTipText() {
			return "Agent fileをインポートします。";
		}

		/**
		 * The shell is the parent for the file dialog and for any message box during import.
		 */
		protected void doTask() {
			Shell shell = new Shell();
			
			FileDialog openDialog = new FileDialog(shell,
					   SWT.OPEN);
			String openFileName = openDialog.open();  //読み込むファイル名
			// A null name means the dialog was cancelled, and then the agent and the table are
			// left untouched and only the shell is disposed.
			if(openFileName == null) {
				shell.dispose();
			} else {
				// Receiving is stopped and the table is cleared before import, so the loaded data
				// replaces the old rows and does not add to them.
				ThreadAgent.getInstance().stopReceiving();  //ソケットClose
				agentTable.removeAll();  //tableの内容を削除する。
				
				// The viewer is refreshed after removeAll so that it shows the empty table before
				// new data arrives.
				TableViewer view = GarteTraApplication.getAgentTableView().getViewer();
				view.refresh();
				
				//MIB定義を再読み込みする。
				AgentMibTree.getInstance().reloadOidTree(AgentMibTree.AGENT_MIB_DEFINED_FILE);
				AgentDataImport importData = new AgentDataImport();
				
				String resultSetAgentDataMessage = "";
				
				try {
					// setAgentData returns a message for the user; an empty string means there is
					// nothing to report and no box is shown.
					resultSetAgentDataMessage = importData.setAgentData(openFileName);  //Agent fileを読み込む。
					
					if(!resultSetAgentDataMessage.equals("")) {
						MessageBox infoMessageBox = new MessageBox(shell, SWT.YES|SWT.ICON_INFORMATION );  
						infoMessageBox.setMessage(resultSetAgentDataMessage);  
						infoMessageBox.open();
					}
					
				} catch (FileNotFoundException e) {
					MessageBox alertMessageBox = new MessageBox(shell, SWT.YES|SWT.ICON_WARNING );  
					alertMessageBox.setMessage(e.getMessage());  
					alertMessageBox.open();
					e.printStackTrace();
					// On a missing file or an import error, the return comes before the restart
					// block, so the agent is not started again after import.
					return;
					
				} catch (AgentDataImportException e) {
					MessageBox alertMessageBox = new MessageBox(shell, SWT.YES|SWT.ICON_WARNING );  
					alertMessageBox.setMessage(e.getMessage());  
					alertMessageBox.open();
					e.printStackTrace();
					return;
					
				} finally {
					shell.dispose();
				}
				
				try {
					// A new shell is created because the finally above has already disposed the
					// first one.
					shell = new Shell();
					ThreadAgent.getInstance().startThread(true);
				} catch (SocketException e) {
					MessageBox alertMessageBox = new MessageBox(shell, SWT.YES|SWT.ICON_WARNING );  
					alertMessageBox.setMessage(e.getMessage());  
					alertMessageBox.open();
					e.printStackTrace();
					return;
				} finally {
					shell.dispose();
				}
			}

		}
	}
	

	/**
	 * monitor切替のtimer処理を開始する。
	 */
	private final class ActionAgentMonitorStart extends AbstractNodeAction {

		public ImageDescriptor getImageDescriptor() {
			return (ImageDescriptor.createFromURL(bundle.getEntry("icons/monitor.gif")));
		}

		public String getText() {
			return ("Monitor Start");
		}

        public String getToolTipText() {
            return ("Monitor Start");
        }
        
        protected void doTask() {
        	AgentCommunicationMonitorView.TimerProcessorThread timerProcessor = GarteTraApplication.getAgentCommunicationMonitorView().getTimerProcessor();
        	// timerExec schedules one run of the monitor's timer processor on the UI thread after
        	// 1000 ms.
        	GarteTraApplication.getAgentCommunicationMonitorView().getDisplay().timerExec(1000, timerProcessor);
        }
		
	}

	
	private final class ActionAgentMonitorStop extends AbstractNodeAction {
		public ImageDescriptor getImageDescriptor() {
			return (ImageDescriptor.createFromURL(bundle.getEntry("icons/monitorstop.gif")));
		}

		public String getText() {
			return "Monitor Stop";
		}

        public String getToolTipText() {
            return "Monitor Stop";
        }

        protected void doTask() {
        	AgentCommunicationMonitorView.TimerProcessorThread timerProcessor = GarteTraApplication.getAgentCommunicationMonitorView().getTimerProcessor();
        	// A negative delay in timerExec cancels a pending run of this runnable instead of
        	// scheduling one.
        	GarteTraApplication.getAgentCommunicationMonitorView().getDisplay().timerExec(-1, timerProcessor);
		}
	}

	
	private final class ActionAgentMonitorRestart extends AbstractNodeAction {
		public ImageDescriptor getImageDescriptor() {
			return (ImageDescriptor.createFromURL(bundle.getEntry("icons/monitorrestart.gif")));
		}

		public String getText() {
			return "MonitorをRestart";
		}

        public String getToolTipText() {
            return "MonitorをRestartします。";
        }

        protected void doTask() {
        	AgentCommunicationMonitorView.TimerProcessorThread timerProcessor = GarteTraApplication.getAgentCommunicationMonitorView().getTimerProcessor();
        	// Cancelling first and then scheduling again leaves a single pending run 1000 ms from
        	// now, whether or not the monitor was already running.
        	GarteTraApplication.getAgentCommunicationMonitorView().getDisplay().timerExec(-1, timerProcessor);
        	GarteTraApplication.getAgentCommunicationMonitorView().getDisplay().timerExec(1000, timerProcessor);
		}
	}
	
}
