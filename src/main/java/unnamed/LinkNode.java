package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

@Deprecated
public abstract class LinkNode extends Node2 {
	
	protected @Nullable2 Context context;
	
	// Encoded message table, decoded once when the class is loaded
	private static final String[] STRINGS;
	
	static {
		String[] strings = new String[14];
		int count = 0;
		String data = "PJ]2";
		int length = "PJ]2".length();
		int chunkLength = 4;
		int pos = -1;
		int seed = 121;
		boolean secondPart = false;
		while (true) {
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 93;
					break;
				case 1:
					mask = 74;
					break;
				case 2:
					mask = 84;
					break;
				case 3:
					mask = 46;
					break;
				case 4:
					mask = 15;
					break;
				case 5:
					mask = 15;
					break;
				default:
					mask = 68;
					break;
				}
				chars[index] = (char) (chars[index] ^ (seed ^ mask));
				index++;
			} while (index < chars.length);
			strings[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos < length) {
				chunkLength = data.charAt(pos);
				continue;
			}
			if (secondPart) {
				break;
			}
			data = "f9.F4z0f%*M`49)#o\u001b\u0008>oY}z4f0;Af}=3%*\u0015\u007fq&f7 @zp\u0006f&&A|4\u0018\u0008>o[uy:f:*L4r04q;]q43/?$\u0012f5 Pg41)%oFad/)#;\u0015\u000f\u00050![{`\u007f%>![qw+f\u000c\u00050![{`\u007f*8!^4\u001a\u00050![{`\u007f54;\u0015`|:f0;Af}=3%*\u000f4\n\u00100#\\p43/?$\u000b\u0004# ^qz\u007f*8!^\u001b\u00050![{`\u007f44.Q4`7#q.A`f6$$;P.4\u0013f8!F}p:f8;F4d>44!A4\u0012f9.F4z0f'.Yaq\u007f >=\u0015";
			length = "f9.F4z0f%*M`49)#o\u001b\u0008>oY}z4f0;Af}=3%*\u0015\u007fq&f7 @zp\u0006f&&A|4\u0018\u0008>o[uy:f:*L4r04q;]q43/?$\u0012f5 Pg41)%oFad/)#;\u0015\u000f\u00050![{`\u007f%>![qw+f\u000c\u00050![{`\u007f*8!^4\u001a\u00050![{`\u007f54;\u0015`|:f0;Af}=3%*\u000f4\n\u00100#\\p43/?$\u000b\u0004# ^qz\u007f*8!^\u001b\u00050![{`\u007f44.Q4`7#q.A`f6$$;P.4\u0013f8!F}p:f8;F4d>44!A4\u0012f9.F4z0f'.Yaq\u007f >=\u0015".length();
			chunkLength = 17;
			pos = -1;
			seed = 27;
			secondPart = true;
		}
		STRINGS = strings;
	}
	
	protected LinkNode() {}
	protected LinkNode(@Nullable2 Context context) { this.context = context; }
	
	protected void copyFrom(LinkNode other) {
		super.copyNodeFrom(other);
		context = other.context;
	}
	
	@Override
	public Stream<AttributeKey> streamChildren() {
		return Stream.concat(super.streamChildren(), Stream.of(LinkAttribute.values()));
	}
	
	@Override
	public boolean applyAttribute(AttributeKey key, Object data, boolean undo) {
		LinkAttribute attr = key.as(LinkAttribute.class);
		if (attr == null) return super.applyAttribute(key, data, undo);
		Object oldVal = getAttribute(key);
		switch (attr) {
		case PATH_NAME:
		case PATH_TYPE:
		case PARENT:
			return true;
		case LOCALIZE:
		case FOLLOW_LINK:
			return false;
		case SHOWNAME:
			if (data instanceof Boolean) {
				boolean show = (Boolean) data;
				setState(show, undo);
				onAttributeChanged(key, oldVal);
				return true;
			}
			return false;
		case REMOVE:
			tryRemove();
			onAttributeChanged(key, oldVal);
			return true;
		default:
			break;
		}
		Log.logger.error(STRINGS[8] + getClass().getSimpleName() + STRINGS[5] + key + "");
		return false;
	}
	
	@Override
	public Object getAttribute(AttributeKey key) {
		LinkAttribute attr = key.as(LinkAttribute.class);
		if (attr == null) return super.getAttribute(key);
		switch (attr) {
		case PATH_NAME:
			return getNamePath(NodeAttribute.NAME);
		case PATH_TYPE:
			return resolveSelf();
		case PARENT:
			return getParent();
		case LOCALIZE:
			return null;
		case SHOWNAME:
			return isShowName();
		case FOLLOW_LINK:
		case REMOVE:
			return null;
		default:
			Log.logger.error(STRINGS[11] + getClass().getSimpleName() + STRINGS[13] + key + "");
			return null;
		}
	}
	
	@Override
	public String getAttributeText(AttributeKey key) {
		LinkAttribute attr = key.as(LinkAttribute.class);
		if (attr == null) return super.getAttributeText(key);
		switch (attr) {
		case SHOWNAME:
			return Objects.toString(isShowName());
		default:
			Log.logger.error(STRINGS[11] + getClass().getSimpleName() + STRINGS[1] + key + "");
			return null;
		}
	}
	
	@Override
	public EditState getEditState(AttributeKey key, Object value) {
		LinkAttribute attr = key.as(LinkAttribute.class);
		if (attr == null) return super.getEditState(key, value);
		
		switch (attr) {
			case LOCALIZE:
			case SHOWNAME:
			case FOLLOW_LINK:
				return EditState.ENABLED;
			default:
				return getDefaultEditState();
		}
	}
	
	/**
	 * Returns this node or the nearest ancestor that is a link, or null if there is none.
	 */
	public LinkNode findLinked() {
		if (this.isLink()) {
			return this;
		}
		
		LinkNode curr = getParent();
		if (curr == null) return null;
		
		while (curr != null) {
			if (curr.isLink()) {
				return curr;
			}
			curr = curr.getParent();
		}
		return null;
	}
	
	public LinkNode findRootLink() {
		LinkNode current = this;
		LinkNode parent;
		while (true) {
			parent = current.getParent();
			if (parent == null) return null;
			
			if (!parent.isLink() || Document2.isTopLevel(current)) {
				return current;
			}
			current = parent;
		}
	}
	
	public abstract LinkNode getParent();
	public abstract boolean isCompatible(LinkNode other);
	
	public boolean isLink() {
		return false;
	}
	
	public boolean hasLink() {
		return findLinked() != null;
	}
	
	public Model2 getSettings() {
		return context != null ? context.getModel() : null;
	}
	
	public Store getStore() {
		return context != null ? context.getStore() : null;
	}
	
	public Registry getRegistry() {
		return context != null ? context.getRegistry() : null;
	}
	
	public Context getContext() { return context; }
	
	public String describe() {
		return isValid() ? STRINGS[9] : STRINGS[10];
	}
	
	public abstract boolean isShowName();

	public abstract void setState(boolean state, boolean undo);

	protected abstract boolean tryRemove();
	
	// Does the following:
	// 1. tries to add this node as a child to the other
	// 2. sets source document dirty
	public boolean connect(LinkNode other) {
		if (other == null) return false;
		
		LinkNode parent = getParent();
		
		if (!parent.allowsLink(this)) {
			Log.logger.error(STRINGS[7] + getLabel() + STRINGS[12] + parent.getLabel());
			return false;
		}
		if (!other.accepts(this)) {
			Log.logger.error(STRINGS[6] + getLabel() + STRINGS[3] + other.getLabel());
			parent.accepts(this);
			return false;
		}
		
		setDirty(true);
		Model2 model = getSettings();
		if (model != null) {
			model.setModified(true);
		}
		
		return true;
	}
	
	/**
	 * @param other
	 * @return true if the other node was accepted, otherwise false
	 */
	protected abstract boolean accepts(LinkNode other);
	
	protected abstract boolean allowsLink(LinkNode other);
	
	/**
	 * Collects the values of the given key from the root down to this node.
	 * @return empty if the key is null
	 */
	public @NonNull List<String> getNamePath(AttributeKey nameKey) {
		if (nameKey == null) {
			Log.logger.error(STRINGS[4]);
			return new ArrayList<>();
		}
		
		String label = getAttributeText(nameKey);
		List<String> resolved = getParent() == null ? new ArrayList<>() : getParent().getNamePath(nameKey);
		resolved.add(label);
		return resolved;
	}

	
	private List<String> resolveSelf() {
		AttributeKey key = Config.getInstance().findKey(STRINGS[0], this);
		if (key == null) {
			Log.logger.error(STRINGS[2]);
			return new ArrayList<>();
		}
		return getNamePath(key);
	}
	
	@Override
	public boolean addActions(ActionGroup group) {
		return addActionsFor(group, this);
	}

}
