package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Pattern;

/**
 * A class for describing trees, of specific (id, name, tagName, className)
 */
public class TreeNode
 {
    private String name = "";
    private ConfigStore2 settings = new ConfigStore2();
    private ConfigStore2<String, Object> attributes = new ConfigStore2();
    protected TreeNode parent = null;
    @NonNull private final List<TreeNode> children = new ArrayList<>();
    public TreeNode childAt(int index){
        return (this.children == null) ? null : this.children.get(index);
    }

    private String tagName = "";
    private @Nullable2 String baseUri = null;
    protected List<Constraint2> styles;

    /** Whether the node tree was read completely (its documents made). */
    private boolean loaded;

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public TreeNode()
     {
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
    public void setBaseUri(String baseUri) {
        this.baseUri = baseUri;
    }

    public String getBaseUri() {
        return this.baseUri;
    }

    public void setSettings(ConfigStore2 settings) {
        this.settings = settings;
    }
    public ConfigStore2 getSettings() {
        return this.settings;
    }

    public ConfigStore2 getAttributes() {
        return this.attributes;
    }

    public void putAttribute(String key, Object value) {
        if (attributes == null) {
            this.attributes = new ConfigStore2();
        }
        this.attributes.putValue(key, value);
    }

    public void addAttributes(ConfigStore2 schemas) {
        if(schemas == null){
            return;
        };
        if(this.attributes == null){
            this.attributes = new ConfigStore2();
        }
        this.attributes.putAll(schemas);
    }

    public @NonNull List<TreeNode> getChildren() {
        return this.children;
    }
    public boolean hasChildren(){
        return !CollectionUtils.isNullOrEmpty(this.getChildren());
    }
    public boolean hasOnlyChild(){
        if (this.getChildren() != null && this.getChildren().size() == 1)
            return true;
        return false;
    }
    public TreeNode getParent(){
        return this.parent;
    }
    public boolean hasParent(){
        if (this.parent != null)
            return true;
        return false;
    }
    public TreeNode getRoot(){
        return (this.parent != null) ? this.parent.getRoot() : this;
    }
    private void setParent(TreeNode aThis) {
        this.parent = aThis;
    }
    public void moveTo(@Nullable2 TreeNode target) {
        if (this.getParent() != null) {
            this.getParent().removeChild(this);
        }
        target.addChild(this);
    }
    public List<Constraint2> getStyles() {
        return this.styles;
    }
    public void setStyles(List<Constraint2> styles) {
        this.styles = styles;

    }
    private List<ObjectSpec> texts = null;
    public static Pattern pattern;
    private static final String[] keys;

    static {
        String[] decoded = new String[21];
        int count = unpackKeys("4\u001bH\u0008zY\u000cF\u000bp\u0005|\u0002}R\u0006<X\u001dO78\u0006gB\u0011O>b\u0004dW\u001cK\u000edW\u001aF5e?{R\rm:|\u0014\r4W\u001cW)x\u0013aB\rPa1\u000cOwEy\u0006:*$\u001bQ~p\u0001/\u000c8\u0016\u000bK2}\u0015fS\u0006\u0019{\t@D\rF\u0015~\u0015q\u0016\u0008zY\u000cF\u0015p\u001cq\u0004zW\u0005F\u0005ZY\u000cF{\u0005wZ\tP(\u0001)\u00044\u001bV\u0003\u00014", 3, 80, decoded, 0);
        unpackKeys("W6c)T\u0016`\u0012;1`\u00169 g,\u0018\u0011z\u001e9o`Q\u001c2\u0003=n`L\u0000w\u0012", 11, 51, decoded, count);
        keys = decoded;
        pattern = Pattern.compile(keys[8]);
    }

    // Splits a packed block into parts, each part after the first prefixed by its length char, and decodes each one.
    private static int unpackKeys(String packed, int firstLength, int key, String[] target, int count) {
        int partLength = firstLength;
        int offset = -1;
        while (true) {
            offset++;
            target[count++] = decodeKey(packed.substring(offset, offset + partLength), key);
            offset += partLength;
            if (offset >= packed.length()) {
                return count;
            }
            partLength = packed.charAt(offset);
        }
    }

    // XORs every char with the key combined with a mask repeating every seven chars.
    private static String decodeKey(String encoded, int key) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 68;
                    break;
                case 1:
                    mask = 102;
                    break;
                case 2:
                    mask = 56;
                    break;
                case 3:
                    mask = 115;
                    break;
                case 4:
                    mask = 11;
                    break;
                case 5:
                    mask = 65;
                    break;
                default:
                    mask = 33;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    public List<ObjectSpec> getTexts() {
        return this.texts;
    }
    public void setTexts(List<ObjectSpec> texts) {
        this.texts = texts;
    }
    public void addChild(TreeNode child) {
        children.add(child);
        child.setParent(this);
    }

    public void removeChildAt(int index) {
        TreeNode child = children.get(index);
        removeChild(child);
    }
    public void detachChildren() {
        for (TreeNode child : new ArrayList<>(children)) {
            removeChild(child);
        };
    }
    public void removeChild(TreeNode child) {
        child.setParent(null);
        children.remove(child);
    }
    public TreeNode findByName(String name, boolean deep) {
        for (TreeNode child : children) {
            if (child.getName().equals(name)) {
                return child;
            } else {
                if (deep) {
                    TreeNode childResult = child.findByName(name, deep);
                    if (childResult != null) {
                        return  childResult;
                    }
                }
            };
        };
        return null;
    }

    public TreeNode findById(String id, boolean deep) {
        for (TreeNode child : this.children) {
            if (child.getId().equals(id)) {
                return child;
            } else {
                if (deep) {
                    TreeNode childResult = child.findById(id, deep);
                    if (childResult != null) {
                        return  childResult;
                    }
                }
            }
        }
        return null;
    }

    public List<TreeNode> getDescendants() {
        List<TreeNode> descendants = new ArrayList<>();
        descendants.addAll(this.children);
        for (TreeNode child : this.children)
            descendants.addAll(child.getDescendants());
        return descendants;
    }
    public void forEachNode(Consumer<TreeNode> consumer){
        this.children.forEach(c -> {
            c.forEachNode(consumer);});
        consumer.accept(this);
    }
    public String buildPath(String separator) {
        return (this.parent == null) ? this.getName() : this.parent.buildPath(separator) + separator + this.getName();
    }

    public String getPath(){
        return buildPath("");
    }

    public String getFullPath(){
        return buildPath("");
    }
    public List<String> getAncestorNames() {
        List<String> ancestorNames = new ArrayList<>();
        TreeNode element = this;
        while (element.getParent() != null) {
            ancestorNames.add(element.getName());
            element = element.getParent();
        };
        Collections.reverse(ancestorNames);
        return ancestorNames;
    };

    public void refreshPaths(boolean recursive){
        refreshPathsWith(recursive,null,null);
    };
    private void refreshPathsWith(boolean recursive, String parentName, String parentNodeName){
        if(settings == null){
            setSettings(new ConfigStore2());
        };

        String path = (parentName == null) ? getPath().replaceAll("","") : parentName+(getName().replace("",""));
        settings.put(keys[5], path);
        List<ObjectSpec> texts = getTexts();
        List<Constraint2> styles = settings.getList(keys[4], Constraint2.class);

        if(pattern.matcher(name).matches()){
            parentNodeName = name;
        }
        settings.put(keys[6], parentNodeName);
        if (styles != null) {
            for (Constraint2 style: styles) {
                style.setAttribute(keys[1],path,false);
                if (pattern.matcher(style.getValue()).matches()) {
                    style.setAttribute(keys[12],style.getValue(),false);
                } else if (parentNodeName != null){
                    style.setAttribute(keys[12],parentNodeName,false);
                }
            }
        };
        if (texts != null) {
            for (ObjectSpec text : texts) {
                text.config.putValue(keys[1],path);
                if (pattern.matcher(text.getName()).matches()) {
                    text.config.putValue(keys[12],text.getName());
                } else if (parentNodeName != null) {
                    text.config.putValue(keys[12],parentNodeName);
                };
            }
        };

        if (recursive) {
            String parentPath = path+("");

            for (TreeNode child : this.children) {
                child.refreshPathsWith(true,parentPath,parentNodeName);
            }
        };
    }
    public List<ObjectSpec> getAllTexts() {
        List<ObjectSpec> children = new ArrayList<>();
        List<ObjectSpec> fromThis = this.getTexts();
        if (fromThis != null) {
            children.addAll(fromThis);
        }
        for (TreeNode child : this.children) {
            List<ObjectSpec> fromChild = child.getAllTexts();
            children.addAll(fromChild);
        };
        return children;
    };


    public boolean hasTexts(){
        return !CollectionUtils.isNullOrEmpty(this.getTexts());
    }

    public List<TreeNode> collectNodes(boolean deep)
     {
        List<TreeNode> openedNodes = new ArrayList<>();
        if (deep) {
            openedNodes.add(this);
        };
        for (TreeNode child : this.children) {
            List<TreeNode> subNodes = child.collectNodes(true);
            openedNodes.addAll(subNodes);
        };
        return openedNodes;
    }

    public void clearChildren() {
        this.setTexts(this.getAllTexts());
        this.children.clear();
    }

    public void printTree() {
        System.out.println(keys[14] + attributes.get(keys[13]) + keys[0] + (this.getName()
                == null ? "" : this.getName()) + keys[10] + (this.getChildren() == null ? 0 : this.getChildren().size()) + keys[9] + keys[7] + this.attributes.values().size() + keys[17] + this.attributesString());
        if (this.getChildren() == null) return;
        for (TreeNode child : this.getChildren()) {
            if (child != null) {
                child.printTree();
            } else {
                Log.logger.error(keys[20]);
            }
        };
    }

    public String attributesString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : this.attributes.entries()) {
            sb.append(keys[18] + entry.getKey().toString() + keys[16] + (entry.getValue()
                    == null ? keys[3] : entry.getValue().toString()));
        };
        return sb.toString();
    }
    @Override
    public String toString() {
        return keys[11] + this.getName() + keys[19] + this.children.size();
    }

    public @NonNull String getAttribute(String key) {
        return this.attributes != null ? (String) this.attributes.getOrDefault(key, "") : "";
    }
    public String getId() {
        return this.getAttribute(keys[2]);
    }

    public String getClassName() {
        return this.getAttribute(keys[15]);
    }



};
