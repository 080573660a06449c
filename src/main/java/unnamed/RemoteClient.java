package unnamed;

import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.HashMap;
import java.util.Map;

/**
 * The link between instances of the program on this machine (RMI on localhost): the running instance
 * {@link #register registers} its {@link RemoteService}; a later launch with {@code -connect} finds it
 * ({@link #isServerRunning}) and hands it its options ({@link #call}).
 */
public class RemoteClient {

	/** The port of the RMI registry. */
	public static final int PORT = Integer.getInteger("mysurvey.rmi.port", Registry.REGISTRY_PORT);

	/** The name of the service in the registry. */
	public static final String NAME = "MySurvey";

	private Registry registry;
	private Remote exported;

	private RemoteService lookup() throws RemoteException {
		try {
			return (RemoteService) LocateRegistry.getRegistry("localhost", PORT).lookup(NAME);
		} catch (NotBoundException e) {
			return null;
		}
	}

	/** Whether an instance runs; a RemoteException if no registry can be reached. */
	public boolean isServerRunning() throws RemoteException {
		return lookup() != null;
	}

	/** Hands {@code options} to the running instance; false if that failed. */
	public boolean call(Map<String, String> options) {
		try {
			RemoteService service = lookup();
			return service != null && service.call(new HashMap<>(options));
		} catch (RemoteException e) {
			Log.logger.warn(Log.describe(e));
			return false;
		}
	}

	/** Offers {@code service} (a {@link RemoteService}) to later launches. */
	public void register(Object service) {
		if (!(service instanceof RemoteService)) {
			return;
		}
		try {
			exported = UnicastRemoteObject.exportObject((Remote) service, 0);
			registry = LocateRegistry.createRegistry(PORT);
			registry.rebind(NAME, exported);
		} catch (RemoteException e) {
			Log.logger.warn(Log.describe(e));
		}
	}

	/** Withdraws the service and the registry. */
	public void shutdown() {
		try {
			if (registry != null) {
				registry.unbind(NAME);
				UnicastRemoteObject.unexportObject(registry, true);
			}
			if (exported != null) {
				UnicastRemoteObject.unexportObject(exported, true);
			}
		} catch (RemoteException | NotBoundException e) {
			Log.logger.debug(Log.describe(e));
		}
		registry = null;
		exported = null;
	}
}
