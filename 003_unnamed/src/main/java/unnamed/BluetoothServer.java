/*
 * Runs a Bluetooth serial-port (btspp) service on its own thread. run() makes the device
 * discoverable, opens a StreamConnectionNotifier for the fixed service UUID, and then loops,
 * handing each accepted connection to NetworkClient. start2() and stop() share the stopped flag
 * with that thread, and stop() closes the notifier to end a pending accept.
 */
package unnamed;

import java.io.IOException;

import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.UUID;
import javax.microedition.io.Connection;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.io.StreamConnectionNotifier;

public final class BluetoothServer implements Runnable {
    /**
     * Each newInstance() call replaces this; getInstance() returns null until the first call.
     */
    private static BluetoothServer instance;
    private StreamConnectionNotifier notifier;
    private static final UUID serviceUuid = new UUID("F0E0D0C0B0A000908070605040302010", false);
    private boolean stopped = true;

    private BluetoothServer() {
        this.stopped = true;
    }

    public static BluetoothServer newInstance() {
        instance = new BluetoothServer();
        return instance;
    }

    public static BluetoothServer getInstance() {
        return instance;
    }

    public final void run() {
        try {
            LocalDevice localDevice = LocalDevice.getLocalDevice();
            localDevice.setDiscoverable(DiscoveryAgent.GIAC);
            StringBuffer stringBuffer = new StringBuffer("btspp://");
            stringBuffer.append("localhost").append(':');
            stringBuffer.append(serviceUuid.toString());
            stringBuffer.append(";name=");
            stringBuffer.append("BT Server");
            stringBuffer.append(";authorize=false");
            this.notifier = (StreamConnectionNotifier)Connector.open(stringBuffer.toString());
        }
        catch (Exception exception) {
            exception.printStackTrace();
            // A SecurityException switches MenuCanvas to screen 14 and returns without setting
            // stopped back to true.
            if (exception instanceof SecurityException) {
                MenuCanvas menuCanvas = MenuCanvas.getInstance();
                menuCanvas.setScreen(14);
                MenuCanvas.getInstance().render();
                return;
            }
            this.stopped = true;
            return;
        }
        while (!this.stopped) {
            try {
                Thread.sleep(500L);
            }
            catch (InterruptedException interruptedException) {
                interruptedException.printStackTrace();
            }
            try {
                // acceptAndOpen blocks until a client connects. When stop() closes the notifier,
                // the call fails with an IOException, the catch continues, and the loop test then
                // ends the thread.
                StreamConnection streamConnection = this.notifier.acceptAndOpen();
                // A connection that arrives after stop() has run is closed rather than passed on.
                if (this.stopped) {
                    streamConnection.close();
                    return;
                }
                NetworkClient.connect(streamConnection);
                NetworkClient networkClient = NetworkClient.getInstance();
                networkClient.markOpen();
            }
            catch (IOException iOException) {
                continue;
            }
        }
    }

    public final void start2() {
        // Repeated calls while running start no second accept loop.
        if (this.stopped) {
            this.stopped = false;
            new Thread(this).start();
        }
    }

    public final void stop() {
        if (this.stopped) {
            return;
        }
        this.stopped = true;
        try {
            ((Connection)this.notifier).close();
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
        }
    }
}
