/*
 * Mutable holder that pairs a list of Node4 subclasses with a Messages handler and an optional
 * name; every constructor passes its arguments to configure, which stores them as given.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class ModuleDescriptor {

	protected List<Class<? extends Node4>> types;
	protected Messages handler;
	protected String name;

	ModuleDescriptor (List<Class<? extends Node4>> types, Messages handler, String name) {
        this.configure(types, handler, name);
	}

	/**
	 * The name stays null with this constructor.
	 */
	ModuleDescriptor (List<Class<? extends Node4>> types, Messages handler) {
        this.configure(types, handler, null);
	}
	
	/**
	 * Puts the single type into a new ArrayList, so the descriptor owns a list it can later
	 * change.
	 */
	ModuleDescriptor (Class<? extends Node4> type, Messages handler, String name) {
		List<Class<? extends Node4>> types = new ArrayList<Class<? extends Node4>>();
		types.add(type);
		this.configure(types, handler, name);
	}
	
	public void configure(List<Class<? extends Node4>> types, Messages handler, String name) {

		// Stores the caller's list reference without copying it, so later changes to that list
		// show through getTypes.
		this.types = types;
		this.handler = handler;
		this.name = name;
	}
	
	/**
	 * @return the types
	 */
	public List<Class<? extends Node4>> getTypes() {
		return types;
	}

	
	/**
	 * @param types the types to set
	 */
	public void setTypes(List<Class<? extends Node4>> types) {
		this.types = types;
	}
	
	/**
	 * @return the handler
	 */
	public Messages getHandler() {
		return handler;
	}

	
	/**
	 * @param handler the handler to set
	 */
	public void setHandler(Messages handler) {
		this.handler = handler;
	}
}
