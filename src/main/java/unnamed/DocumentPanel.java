package unnamed;

import annotations.NonNull;
import annotations.Nullable;
import gfx.Point32;

import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.nio.file.Path;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JComponent;
import javax.swing.text.html.HTMLDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DocumentPanel implements NodeListener
{
  private boolean enabled = false;
  @NonNull
  private Session model;
  @Nullable
  private PageNode node;

  @NonNull
  private HtmlLinkPane htmlView = null;
  @NonNull
  private EditorPane editorView = null;
  @Nullable
  private JComponent activeView = null;

  @Nullable
  private URL pageUrl = null;
  private Observer observer = this::onObservableChanged;
  private static boolean compatMode;
  private static final String[] strings;

  static {
    String[] table = new String[29];
    int count = 0;
    setCompatMode(false);
    // two packed blocks of length-prefixed chunks, each unmasked with its own key
    String[] blocks = { "\u0004}|\u0005\n:\u0004\rje\u0000\u00045\u007fo\t\u0005\u0003\u007fd\u001f\u0019\u0008\u0015q{\u0005\u00086i\u000b\u0010+q(\u001c\u001d8cEjgL\u001d/v\tg\"1vmL\u001f*t\u0017{f\u0018\\,o\u0011{(\u0004\u001d,&\u000bq(\u001c\u001d8cEsg\u0008\u00193\u0004\u001fqg\u0001\r\u0001qk\u0019\u0011:h\u0011Ni\u0002\u00193\u0006\u0000za\u0018\u0013-\u0010+q(\u001c\u001d8cEmm\u0000\u0019<r\u0000z\u00050JNAD\u0004\u0011l}\t$+q(\u001f\u0015+cEya\u001a\u00191*Ej`\t\\/g\u0002{(\u0005\u000f\u007fh\nj(\u001f\u00140q\u000b\u0006\u0000za\u0018\u0013-\u0008\u0015q{\u0005\u00086i\u000b\u0004\u0011l}\t\u0006\u0006qg\u0007\u0015:\u000f+q(\u000f\t-t\u0000p|L\u000f6r\u0000\u0007@m(A\\zu\u0006\u0004}|\u0005\n:\u0006\u0006qg\u0007\u0015:\u000f+q(\u001c\u001d8cEjgL\u000f7i\u0012\u0004\u001fqg\u0001\u0004\u0015\u007fo\t\u0004\u0008ql\t\u0005\u0008ql\t\u0010", "2N^-9\u0016\u0004,UH-" };
    int[] keys = { 12, 40 };
    for (int block = 0; block < blocks.length; block++) {
      String packed = blocks[block];
      int length = packed.length();
      int chunkLength = 6;
      int index = -1;
      while (true) {
        index++;
        char[] chars = packed.substring(index, index + chunkLength).toCharArray();
        int pos = 0;
        do {
          int mask;
          switch (pos % 7) {
            case 0:  mask = 105; break;
            case 1:  mask = 18;  break;
            case 2:  mask = 4;   break;
            case 3:  mask = 96;  break;
            case 4:  mask = 112; break;
            case 5:  mask = 83;  break;
            default: mask = 10;  break;
          }
          chars[pos] = (char) (chars[pos] ^ (keys[block] ^ mask));
          pos++;
        } while (pos < chars.length);
        table[count++] = new String(chars).intern();
        index += chunkLength;
        if (index >= length)
          break;
        chunkLength = packed.charAt(index);
      }
    }
    strings = table;
  }
  

  private void onObservableChanged(Observable observable, Object o) //NOSONAR
  {
    editorView.display(node, null, null);
  }

  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }
  
  public boolean isEnabled()
  {
    return enabled;
  }
  
  @NonNull
  public Session getModel()
  {
    return model;
  }

  @Nullable
  public PageNode getNode()
  {
    return node;
  }

  @Nullable
  public JComponent getActiveView()
  {
    return activeView;
  }
  
  @NonNull
  public String getUrlText()
  {
    return (pageUrl == null) ? "" : pageUrl.toString();
  }
  
  protected void setPageUrl(@Nullable URL url)
  {
    this.pageUrl = url;
  }
  
  public boolean isEditorActive()
  {
    return (activeView instanceof EditorPane);
  }
  
  public boolean isHtmlActive()
  {
    return (activeView instanceof HtmlLinkPane);
  }
  
  @NonNull
  public EditorPane getEditorView()
  {
    return editorView;
  }

  @NonNull
  public HtmlLinkPane getHtmlView()
  {
    return htmlView;
  }

  
  public void reload()
  {
    reloadNode(true);
  }
  
  
  public DocumentPanel(@Nullable URL pageUrl, @NonNull Session model)
  {
    boolean compat = isCompatMode();
    
    this.model = Objects.requireNonNull(model, strings[26]);
    model.getEditors().add(this);
    
    this.pageUrl = pageUrl;
    
    this.htmlView = new HtmlLinkPane(this);
    htmlView.setDoubleBuffered(true); 

    this.editorView = new EditorPane(model, ViewMode.AUTOMATIC, "");
    editorView.setTitleText(strings[2]);
    editorView.setHintText(strings[10]);
    model.addModelListener((ModelListener2) editorView);
    model.addNodeListener(editorView);
    editorView.getViewport().reset();
    editorView.setAutoResize(true);
    editorView.setMinimumSize(new Dimension(20, 20));

    if (compat) {
      int count = Counter2.getCount();
      count++;
      Counter2.setCount(count);
    }
  }

  
  public void showNode(@Nullable Callback cb, @Nullable PageNode node, @Nullable Point32 position) //NOSONAR
  {
    boolean compat = isNotCompatMode();

    if (cb == null) {
      Log.logger.warn(strings[13]);
      return;
    }
    if (this.node == node) {
      if (position != null)
        getEditorView().centerOn(position, null, -1.0);
      return;
    }
    if (this.node != null)
      this.node.removeObserver(PageAttribute.IMAGE_PATH, observer);
    if (AppContext.contains(cb, node)) {
      this.node = node;
      if (!compat)
        this.node = null;
    }
    else {
      this.node = null;
    }
    if (this.node == null) {
      PageNode root = cb.getModel().getRoot();
      if (root.getChildren().size() == 1)
        root = (PageNode) root.getChildren().get(0);
      this.node = root;
    }
    if (this.node == null) {
      Log.logger.error(strings[22]);
      if (compat)
        return;
    }
    if (this.node.isGraphical()) {
      editorView.display(this.node, position, null);
      this.activeView = editorView;
      getEditorView().setSelectedIndex(-1);
      if (!compat)
        reloadNode(false);
    }
    else {
      reloadNode(false);
    }
    if (this.node != null) //NOSONAR
      this.node.addObserver(PageAttribute.IMAGE_PATH, observer);
  }
  
  private boolean reloadNode(boolean force)
  {
    if (node == null || CollectionUtils.isEmpty(node.getFileName()))
      return false;
    
    final boolean loaded = loadFile(node.getBaseDir().resolve(node.getFileName()), force);
    if (!loaded)
      node = null;
    return loaded;
  }
  
  private boolean loadFile(Path path, boolean force)
  {
    this.activeView = getHtmlView();
    boolean compat = isCompatMode();

    File file = path.toFile();
    if (!file.exists() || file.isDirectory())
      return false;

    try {
      URI uri = file.toURI();
      // the same page is being loaded again
      if (force && getHtmlView().getPage() != null && uri.equals(getHtmlView().getPage().toURI())) {
        HTMLDocument doc = (HTMLDocument) (getHtmlView().getDocument());
        doc.putProperty(strings[27], null);
      }
      try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), strings[11]))) 
      {
        getHtmlView().read(reader, uri.toURL());
        getHtmlView().setScrollPosition(-1);
        getHtmlView().revalidate();
      } 
      catch (final IOException e) {
        Log.logger.error(Log.stackTrace(e));
        return false;
      }
    } 
    catch (Exception e) {
      Log.logger.error(Log.stackTrace(e));
      return false;
    }
    return true;
  }
  

  public boolean openFile(Path path)
  {
    this.node = null;
    return loadFile(path, true);
  }

  
  public boolean applyNode(@Nullable PageNode pageNode, Point32 position, Callback callback, boolean sync) //NOSONAR
  {
    pageNode = DocumentPanel.resolveNode(pageNode);
    if (pageNode == null) {
      Log.logger.error(strings[5]);
      return false;
    }
    
    ApplyNodeTask task = new ApplyNodeTask(this, pageNode, pageNode.getRevision(), sync, position, callback);
    this.getModel().dispatch(ApplyAction.APPLY_NODE_IN_SITE_LEVEL_VIEW_PANEL, task);
    return true;
  }
  

  public static PageNode resolveNode(@Nullable PageNode pageNode)
  {
    if (pageNode != null)
      return pageNode;
    
    Callback callback = AppContext.getInstance().getCurrentSite();
    if (callback == null) {
      Log.logger.info(strings[18]);
      return null;
    }
    
    Model2 pageModel = callback.getModel();
    if (pageModel != null && pageModel.getRoot() != null) {
      PageNode node = pageModel.getRoot();
      if (Feature.TOUCH_SCREEN.isEnabled())
        node = node.getTouchNode();
      return node;
    }
    Log.logger.error(strings[6]);
    return null;
  }
  
  
  public void refresh()
  {
    if (getActiveView() == null)
      return;
    getActiveView().revalidate();
    getActiveView().repaint();
  }
  
  private void refreshIfCurrent(PageNode node)
  {
    if (editorView == null)
      return;
    if (editorView.getNode() == node)
      editorView.reload();
  }
  
  @Override
  public void onSiteChanged(ValueHolder holder) { }
  @Override
  public void onNodeAdded(ValueHolder holder) { refreshIfCurrent((PageNode) holder.getOwner()); }
  @Override
  public void onNodeUpdated(ValueHolder holder) { refreshIfCurrent((PageNode) holder.getOwner()); }
  @Override
  public void onNodeDeleted(ValueHolder holder) { refreshIfCurrent((PageNode) holder.getOwner()); }
  @Override
  public void onNodeRemoved(ValueHolder holder) { refreshIfCurrent((PageNode) holder.getOwner()); }
  @Override
  public void onNodeSelected(ValueHolder holder) { refreshIfCurrent((PageNode) holder.getOwner()); }
  @Override
  public void onNodeExpanded(ValueHolder holder) { }
  @Override
  public void onNodeCreated(ValueHolder holder) { }
  @Override
  public void onNodeCollapsed(ValueHolder holder) { }
  @Override
  public void onNodeOpened(ValueHolder holder) { }
  @Override
  public void onNodeClosed(ValueHolder holder) { }
  @Override
  public void onNodeLinked(ValueHolder holder) { }
  @Override
  public void onNodeUnlinked(ValueHolder holder) { }
  @Override
  public void onNodeLocked(ValueHolder holder) { }
  @Override
  public void onNodeUnlocked(ValueHolder holder) { }
  @Override
  public void onNodeRenamed(ValueHolder holder) { }
  @Override
  public void onNodeMarked(ValueHolder holder) { }
  @Override
  public void onNodeUnmarked(ValueHolder holder) { }
  @Override
  public void onNodeHidden(ValueHolder holder) { }
  @Override
  public void onNodeShown(ValueHolder holder) { }
  
  
  public void loadFromXml(final Element root)
  {
    if (root == null)
      return;
    
    final String type      = XmlUtils.getChildText(root, strings[28]);
    final String modeText  = XmlUtils.getChildText(root, strings[20]);

    new ConfigStore2().put(strings[8], this);
    final PageNode node = AppContext.getInstance().readNode(root);
    
    if (node != null) {
      applyNode(node, null, null, true);
      if (strings[14].equals(type) && getEditorView() instanceof EditorPane) {
        float zoom = Float.parseFloat(XmlUtils.getChildText(root, strings[23]));
        String[] parts = XmlUtils.getChildText(root, strings[15]).split(" ");
        double x = Double.parseDouble(parts[0].trim());
        double y = Double.parseDouble(parts[1].trim());
        double z = Double.parseDouble(parts[2].trim());
        getEditorView().restoreView(new Point32(x, y, z), null, zoom);
      }
    }
    String cookie = XmlUtils.getChildText(root, strings[21]);

    if (cookie != null)
      model.setCookie(cookie, true);
    
    this.setEnabled(modeText.equals(strings[16]));
  }
  
  
  public void saveToXml(final Document doc, final Element root)
  {
    boolean compat = isNotCompatMode();

    final Element page = doc.createElement(strings[24]);
    root.appendChild(page);
    PageNode node = this.node;
    AppContext.getInstance().writeNode(page, node);

    final String enabled = (isEnabled() ? strings[12] : strings[3]);

    final Element elementType = doc.createElement(strings[0]);
    elementType.appendChild(doc.createTextNode(enabled));
    page.appendChild(elementType);

    String mode = (getActiveView() instanceof EditorPane) ? strings[9] : strings[1];
    if (!compat)
      mode = strings[1];

    final Element elementMode = doc.createElement(strings[25]);
    elementMode.appendChild(doc.createTextNode(mode));
    page.appendChild(elementMode);
    
    if (getActiveView() instanceof EditorPane) 
    {
      EditorPane editor = ((EditorPane) getActiveView());
      float zoom = Math.round(editor.getZoom() * 1000.0d) / 1000.0f;
      Point32 position = editor.getViewport().getCenter(null); //NOSONAR
      float posX = Math.round(position.x * 1000.0d) / 1000.0f;
      float posY = Math.round(position.y * 1000.0d) / 1000.0f;
      float posZ = Math.round(position.z * 1000.0d) / 1000.0f;

      final Element elementZoom = doc.createElement(strings[7]);
      elementZoom.appendChild(doc.createTextNode(String.valueOf(zoom)));
      page.appendChild(elementZoom);

      final Element elementPosition = doc.createElement(strings[4]);
      elementPosition.appendChild(doc.createTextNode(String.valueOf(posX) + " " + String.valueOf(posY) + " " + String.valueOf(posZ)));
      page.appendChild(elementPosition);
    }
    String cookie = model.getCookie();
    if (cookie != null && !cookie.equals("")) {
      final Element elementCookie = doc.createElement(strings[17]);
      elementCookie.appendChild(doc.createTextNode(String.valueOf(cookie)));
      page.appendChild(elementCookie);
    }
    if (Counter2.getCount() == 0)
      setCompatMode(!compat);
  }
  
  
  @NonNull
  public String getDisplayName()
  {
    PageNode node = getNode();
    if (node != null) {
      String name = node.getName();
      if (AppContext.hasMultipleSites()) {
        Callback site = AppContext.findSite(node);
        return String.format(strings[19], site.getTitle(), name);
      }
      return name;
    }
    return "";
  }
  
  
  public static void setCompatMode(boolean compat)
  {
    DocumentPanel.compatMode = compat;
  }
  
  
  public static boolean isCompatMode()
  {
    return DocumentPanel.compatMode;
  }
  
  
  public static boolean isNotCompatMode()
  {
    return !isCompatMode();
  }

  /** The editor that shows the document's own pages (other editors show its components). */
  public EditorPane getPrimaryEditor()
  {
    return editorView;
  }
}
