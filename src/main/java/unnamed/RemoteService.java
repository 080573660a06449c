package unnamed;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Map;

/**
 * What a running instance offers to later launches on this machine (RMI): taking over their options.
 */
public interface RemoteService extends Remote {

	/** Takes over the options of a later launch; false if they could not be used. */
	boolean call(Map<String, String> options) throws RemoteException;
}
