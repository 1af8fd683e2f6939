/*
 * Wraps a Bluetooth stream connection. The constructor opens both data streams, start runs a
 * reader thread once, and run reads int commands until the game start command or an I/O error. A
 * read error and a failed open both lead to handleDisconnect, which closes everything and shows
 * screen 25.
 */
package unnamed;

import com.zendeza.engine.GameFlow;
import com.zendeza.engine.LoadingProgress;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.StreamConnection;

// Reads commands from a Bluetooth stream connection
public final class ConnectionHandler implements Runnable {
	
	private StreamConnection connection;
	private DataInputStream input;
	private DataOutputStream output;
	/**
	 * True until start launches the reader; close checks it so that the streams are closed at most
	 * once.
	 */
	private boolean closed = true;
	
	public ConnectionHandler(StreamConnection sc) {
		connection = sc;
		try {
			input = ((InputConnection) connection).openDataInputStream();
			output = ((OutputConnection) connection).openDataOutputStream();
		}
		catch(IOException e) {
			try {
				// close() would return early because closed is still true, so the open input and
				// the connection are closed here directly.
				if(input != null) {
					input.close();
				}
				connection.close();
			}
			catch(IOException e2) {
				e2.printStackTrace();
			}
			handleDisconnect();
		}
	}
	
	// continually process messages in the inputstream
	public final void run() {
		try {
			boolean running = true;
			while(running) {
				try {
					Thread.sleep(50L);
				}
				catch(InterruptedException e) {
					e.printStackTrace();
				}
				MenuCanvas lo = MenuCanvas.getInstance();
				// readInt blocks until four bytes arrive; unknown command values are read and
				// ignored.
				int command = input.readInt();
				switch(command) {
					case 9002 :
						// 9002 carries a second int, the index passed to MapManager.
						MapManager.getInstance().setIndex(input.readInt());
						break;
					case 9003 :
						lo.setScreen(13);
						lo.render();
						LoadingProgress.reset();
						LoadingProgress.load();
						break;
					case 9004 :
						GameFlow.getInstance().start();
						// 9004 ends the loop, so no further commands are read after the game
						// starts.
						running = false;
						break;
				}
			}
		}
		catch(IOException e) {
			handleDisconnect();
		}
	}
	
	public final void sendAck() {
		try {
			output.writeInt(1002);
			output.flush();
		}
		catch(IOException e) {
			e.printStackTrace();
		}
	}
	
	public final void handleDisconnect() {
		close();
		MenuCanvas lo = MenuCanvas.getInstance();
		lo.setScreen(25);
		lo.render();
	}
	
	public final void start() {
		// Only the first call made while closed starts a thread.
		if(closed) {
			new Thread(this).start();
			closed = false;
		}
	}
	
	public final void close() {
		if(closed) {
			return;
		}
		else {
			try {
				closed = true;
				input.close();
				output.close();
				connection.close();
			}
			catch(IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public final DataInputStream getInput() {
		return input;
	}
	
	public final DataOutputStream getOutput() {
		return output;
	}
}
