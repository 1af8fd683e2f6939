/*
 * Holds one connection session whose streams stay open for callers to read and write. connect
 * replaces the shared instance. The constructor opens both streams and writes the ints 9002 and
 * the map index as its first message. sendStart and sendEnd each write one int code and flush.
 * closed starts true, so close2 does nothing until markOpen has run; after that it closes the
 * streams and the connection once.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.StreamConnection;

public final class NetworkClient {
	private static NetworkClient instance;
	private StreamConnection connection;
	private DataInputStream input;
	private DataOutputStream output;
	private boolean closed = true;
	
	public static NetworkClient connect(StreamConnection connection) {
		instance = null;
		return instance = new NetworkClient(connection);
	}
	
	public static NetworkClient getInstance() {
		return instance;
	}
	
	public static void clearInstance() {
		instance = null;
	}
	
	private NetworkClient(StreamConnection connection) {
		this.connection = connection;
		
		try {
			input = new DataInputStream(connection.openInputStream());
			output = new DataOutputStream(connection.openOutputStream());
			output.writeInt(9002);
			output.writeInt(MapManager.getInstance().getIndex());
			output.flush();
		} catch (IOException ioe) {
			close2();
			ioe.printStackTrace();
		}
	}
	
	public final void sendStart() throws IOException {
		output.writeInt(9003);
		output.flush();
	}
	
	public final void sendEnd() throws IOException {
		output.writeInt(9004);
		output.flush();
	}
	
	public final void markOpen() {
		if (!closed)
			return;
		else
			closed = false;
	}
	
	public final void close2() {
		if (closed)
			return;
		else {
			try {
				// Setting closed first makes repeat calls return early even if a close below
				// throws.
				closed = true;
				
				input.close();
				output.close();
				connection.close();
				connection = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public final boolean isClosed() {
		return closed;
	}
	
	public final DataInputStream getInput() {
		return input;
	}
	
	public final DataOutputStream getOutput() {
		return output;
	}
}
