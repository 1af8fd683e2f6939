/*
 * Singleton that finds nearby Bluetooth devices, searches each one for two service UUIDs and opens
 * a stream to a chosen service record. startDiscovery and connectToService each set mode (and
 * serviceIndex) and start a new thread running run, which discovers in mode 0 and connects in mode
 * 1. The discovery callbacks fill the devices and services vectors and wake the blocked run thread
 * through wait and notify on this object. connectToService indexes the services vector, so
 * startDiscovery must have run first; the opened connection goes to a ConnectionHandler, which
 * getConnection returns.
 */
package unnamed;

import java.util.Vector;

import javax.bluetooth.BluetoothStateException;
import javax.bluetooth.DeviceClass;
import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.DiscoveryListener;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.RemoteDevice;
import javax.bluetooth.ServiceRecord;
import javax.bluetooth.UUID;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

// Discovers Bluetooth devices and services and opens a connection to one
public final class BluetoothConnector implements Runnable, DiscoveryListener {
	
	private static BluetoothConnector instance = null;
	
	public static BluetoothConnector getInstance() {
		if(instance == null) {
			instance = new BluetoothConnector();
		}
		return instance;
	}
	
	// bluetooth connection references
	private DiscoveryAgent discoveryAgent;
	/**
	 * Filled in run with the serial port UUID and serviceUuid, and passed as the UUID set of every
	 * service search.
	 */
	private UUID[] serviceUuids;
	// custom service uuid
	private static final UUID serviceUuid
	= new UUID("F0E0D0C0B0A000908070605040302010", false);
	/**
	 * One transaction ID per device, in the same order as devices; -1 marks a search that failed
	 * to start or has completed.
	 */
	private int[] searchIds;
	private Vector devices;
	private Vector services;
	/**
	 * 0 selects discovery and 1 selects connecting in run; it is set just before the thread
	 * starts.
	 */
	private int mode;
	private int serviceIndex;
	private ConnectionHandler connection;
	
	private BluetoothConnector() {
	}
	
	// start device/service discovery
	public final void startDiscovery() {
		devices = new Vector();
		services = new Vector();
		mode = 0;
		new Thread(this).start();
	}
	
	// start socket handler to connect to indexed service
	public final void connectToService(int i) {
		mode = 1;
		serviceIndex = i;
		new Thread(this).start();
	}
	
	// called inside thread
	public final synchronized void run() {
		MenuCanvas menu = MenuCanvas.getInstance();
		if(mode == 0) {
			try {
				discoveryAgent = LocalDevice.getLocalDevice().getDiscoveryAgent();
			}
			catch(Exception e) {
				e.printStackTrace();
				menu.setScreen(22);
				menu.render();
				return;
			}
			serviceUuids = new UUID[2];
			// look for the serial port uuid plus ours
			serviceUuids[0] = new UUID(0x1101);
			serviceUuids[1] = serviceUuid;
			try {
				discoveryAgent.startInquiry(DiscoveryAgent.GIAC, this);
			}
			catch(BluetoothStateException e) {
				menu.setScreen(22);
				menu.render();
				return;
			}
			// wakes up at inquiryCompleted
			try {
				wait();
			}
			catch(InterruptedException e) {
				e.printStackTrace();
			}
			// With no devices found, no searches start and screen 22 is shown straight away.
			if(devices.size() > 0) {
				searchIds = new int[devices.size()];
				boolean started = false;
				for(int i = 0; i < devices.size(); i++) {
					RemoteDevice rd = (RemoteDevice) devices.elementAt(i);
					try {
						searchIds[i] = discoveryAgent.searchServices(null, serviceUuids, rd, this);
						started = true;
					}
					catch(BluetoothStateException e) {
						// Marking a failed start as -1 lets serviceSearchCompleted treat it as
						// done; with three devices and the second failing, searchIds is {a, -1, c}
						// and the thread wakes after a and c complete.
						searchIds[i] = -1;
					}
				}
				// wait here for all searches to be complete
				// wakes up at serviceSearchCompleted
				if(started) {
					try {
						wait();
					}
					catch(InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			menu.setScreen(22);
			menu.render();
		}
		else if(mode == 1) {
			try {
				// Any exception here, including a bad index or services not yet created, ends the
				// thread; only a SecurityException changes the screen, to 14.
				ServiceRecord record = (ServiceRecord) services.elementAt(serviceIndex);
				String url = record.getConnectionURL(ServiceRecord.NOAUTHENTICATE_NOENCRYPT, false);
				StreamConnection conn = (StreamConnection) Connector.open(url);
				connection = new ConnectionHandler(conn);
				connection.start();
				menu.setScreen(24);
				menu.render();
			}
			catch(Exception e) {
				if(e instanceof SecurityException) {
					MenuCanvas.getInstance().setScreen(14);
					MenuCanvas.getInstance().render();
				}
			}
		}
	}
	
	public final void deviceDiscovered(RemoteDevice device, DeviceClass deviceClass) {
		// add the device to list of devices
		if(devices.indexOf(device) == -1) {
			devices.addElement(device);
		}
	}
	
	public final void inquiryCompleted(int discType) {
		synchronized(this) {
			notify();
		}
	}
	
	public final void servicesDiscovered(int transId, ServiceRecord[] records) {
		// collect every discovered service record
		for(int i = 0; i < records.length; i++) {
			services.addElement(records[i]);
		}
	}

	/**
	 * Clears the slot of the finished transaction, then notifies only when every slot is -1, so
	 * the waiting run thread resumes after the last search.
	 */
	public final synchronized void serviceSearchCompleted(int transId, int respCode) {
		for(int i = 0; i < searchIds.length; i++) {
			if(searchIds[i] == transId) {
				searchIds[i] = -1;
				break;
			}
		}
		boolean bComplete = true;
		for(int i = 0; i < searchIds.length; i++) {
			if(searchIds[i] != -1) {
				bComplete = false;
				break;
			}
		}
		if(bComplete) {
			synchronized(this) {
				notify();
			}
		}
		else {
			return;
		}
	}
	
	public final ConnectionHandler getConnection() {
		return connection;
	}
	
	public final Vector getServices() {
		return services;
	}
}
