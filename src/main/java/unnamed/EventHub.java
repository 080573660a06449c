package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.EventListenerList;

public class EventHub
{
  /**
   * The registry.
   */
  private ConfigStore2 registry = new ConfigStore2 ();

  /**
   * The label.
   */
  private String label;

  /**
   * The root for self and all levels.
   */
  private EventNode rootNode;

  /**
   * @return the registry
   */
  public ConfigStore2 getRegistry ()
  {
    return registry;
  }

  /**
   * The list of all defined sub levels acting as children.
   */
  private ArrayList<ChildDef> children = null;

  /**
   * @return the label
   */
  public String getLabel ()
  {
    return label;
  }

  /**
   * @return the rootNode
   */
  public EventNode getRootNode ()
  {
    return rootNode;
  }

  private Object owner;

  /**
   * The list of listeners.
   */
  private final EventListenerList listeners = new EventListenerList ();

  /**
   * @return the owner
   */
  public Object getOwner ()
  {
    return owner;
  }

  /**
   * Adds a listener for this hub.
   * 
   * @param listener
   */
  public void addListener (HubListener listener)
  {
    HubListener[] current;

    current = listeners.getListeners (HubListener.class);

    // duplicate listener
    for (int i = 0; i < current.length; i++)
    {
      if (current[i] == listener)
      {
        return;
      }
    }

    this.listeners.add (HubListener.class, listener);
  }

  /**
   * Removes a listener from this hub.
   * 
   * @param listener
   */
  public void removeListener (HubListener listener)
  {
    this.listeners.remove (HubListener.class, listener);
  }

  public HubListener[] getListeners ()
  {
    return this.listeners.getListeners (HubListener.class);
  }

  /**
   * Creates the hub for the given owner.
   * 
   * @param owner
   *          the owner
   */
  public EventHub (Object owner)
  {
    this.owner = owner;

    this.rootNode = new EventNode (this);
  }

  /**
   * Returns the root node when it carries the name, otherwise the node found
   * or created below it.
   *
   * @param name
   *          the name
   * @return the found or created node
   */
  public EventNode findOrCreateNode (String name)
  {
    if (this.rootNode.isNamed (name))
    {
      return this.rootNode;
    }
    else
    {
      return this.rootNode.findOrCreate (name);
    }
  }

  /**
   * Builds the tree that represents the registry and all its underlying levels.
   * 
   * @return the data set
   */
  public DataSet buildTree ()
  {
    return this.rootNode.buildTree (true);
  }

  /**
   * Finds the child definition with the given name.
   * 
   * @param childName
   * @return the child def, or null
   */
  public ChildDef findChildByName (String childName)
  {
    for (ChildDef m : this.children)
    {
      if (m.name.equals (childName))
      {
        return m;
      }
    }

    return null;
  }

  /**
   * Compare against label in children definitions.
   * 
   * @param label
   *          the label
   * @return the child def
   */
  public ChildDef findChildByKey (String label)
  {
    for (ChildDef m : this.children)
    {
      if (m.label.equals (label))
      {
        return m;
      }
    }

    return null;
  }

  /**
   * Establishes the named levels that are the direct children.
   * 
   * @param listed
   *          the list of children
   */
  public void setChildren (ArrayList<ChildDef> listed)
  {
    this.children = listed;

    // the root and storage
    this.rootNode = new EventNode (this);
    List<EventNode> nodes = new ArrayList<> ();

    // Create.
    for (ChildDef child : this.children)
    {
      EventNode node;

      node = new EventNode (this);
      node.setName (child.name);
      node.setParent (child.parent);

      // cache
      nodes.add (node);
    }

    // logical hierarchy
    for (EventNode node : nodes)
    {
      if (node.getParent () == null)
      {
        this.rootNode.addChild (node);
        continue;
      }

      for (EventNode parentNode : nodes)
      {
        if (node.getParent ().equals (parentNode.getName ()))
        {
          parentNode.addChild (node);
        }
      }
    }

    // that's it
    return;
  }
}
