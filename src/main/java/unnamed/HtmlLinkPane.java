package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.URL;
import java.util.Iterator;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkEvent.EventType;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLEditorKit;

public class HtmlLinkPane extends JEditorPane implements HyperlinkListener,
    MouseListener, MouseMotionListener {
  private DocumentPanel controller = null;
  private HTMLEditorKit editorKit = new HTMLEditorKit();

  private static final String[] urlTokens;

  private int selectedIndex = -1;

  public int getSelectedIndex() {
    return selectedIndex;
  }

  public void setSelectedIndex(int idx) {
    this.selectedIndex = idx;
  }

  public HTMLEditorKit getHtmlEditorKit() {
    return editorKit;
  }

  public HtmlLinkPane(DocumentPanel controlInterface) {
    super();
    setEditorKit(editorKit);
    this.controller = controlInterface;
    selectedIndex = -1;
    addHyperlinkListener(this);
    addMouseMotionListener(this);
    addMouseListener(this);
    Counter2[] c2 = getItems();
    setEditable(false);

    setOpaque(true);
    if (c2 != null) {
      Counter2.setCount((Counter2.getCount() + 1));
    }
  }

  @Override
  public void repaint(int x, int y, int w, int h) {
    super.repaint(0, 0, getWidth(), getHeight());
  }

  public void hyperlinkUpdate(HyperlinkEvent e) {
    handleHyperlink(e);
  }

  public void mouseDragged(MouseEvent arg0) {
  }

  public void mouseMoved(MouseEvent arg0) {
  }

  public void mouseClicked(MouseEvent arg0) {
  }

  public void mousePressed(MouseEvent arg0) {
  }

  public void mouseReleased(MouseEvent arg0) {
  }

  public void mouseEntered(MouseEvent arg0) {
  }

  public void mouseExited(MouseEvent arg0) {
  }

  public void clearSelection() {
  }

  /** Scrolls the page to a character position; a negative position scrolls to the top. */
  public void setScrollPosition(int pos) {
    int length = getDocument().getLength();
    setCaretPosition(pos < 0 ? 0 : Math.min(pos, length));
  }

  public void handleHyperlink(HyperlinkEvent e) {
    Counter2[] c2 = getItems();
    HyperlinkEvent.EventType type = e.getEventType();
    URL url = e.getURL();
    JEditorPane pane = (JEditorPane) e.getSource();
    String tip = url.toString();
    String target = url.getFile();
    target = target.replace(urlTokens[1], " ");
    if (target.startsWith("/")) {
      target = target.substring(1);
    }
    PageNode n = this.controller.getNode();
    if (type == EventType.ENTERED) {
      if (tip.contains(urlTokens[0])) {
        if (n != null) {
          setSelectedIndex(-1);
          int i = 0;
          Iterator<FrameLoader> it = n.getChildren().iterator();
          // with items set, a match does not end the scan
          boolean skipCheck = c2 != null && it.hasNext();
          while (skipCheck || it.hasNext()) {
            skipCheck = false;
            FrameLoader p = it.next();
            URL u = p.getUrl();
            if (u.sameFile(url)) {
              setSelectedIndex(i);
              repaint();
              if (c2 == null) {
                break;
              }
            }
            i++;
          }
          clearSelection();
        }
      }
    }
    if (type == EventType.ACTIVATED) {
      boolean openPath = !tip.contains(urlTokens[2]);
      if (!openPath) {
        if (n != null) {
          if (getSelectedIndex() != -1) {
            this.controller.getModel().dispatch(ApplyAction.CREATE_POV_WINDOW,
                (Object) n.getChildren().get(getSelectedIndex()));
            repaint();
            // with items set, the link's path is opened as well
            openPath = c2 != null;
          }
        }
      }
      if (openPath) {
        String buf = "";
        String[] parts = target.replace("\\", "/")
            .split("/");
        int q = 0;
        boolean skipCheck = c2 != null;
        while (skipCheck || q < (parts.length - 1)) {
          skipCheck = false;
          if (q == 0) {
            buf = parts[q];
            if (c2 != null) {
              buf = buf + "/" + parts[q];
            }
          } else {
            buf = buf + "/" + parts[q];
          }
          q++;
        }
        PageNode p = Workspace.getInstance().findNode(buf);
        this.controller.applyNode(p, null, null, true);
      }
    }
    if (type == EventType.EXITED) {
      pane.setToolTipText(null);
      if (getSelectedIndex() != -1) {
        setSelectedIndex(-1);
        repaint();
      }
    }
    if (Counter2.getCount() == 0)
      setItems(new Counter2[2]);
  }

  static {
    // decodes the string table
    String sup = "4>gJ\u00032|8\u00044>gJ";
    int sups = sup.length();
    int j = 4;
    setItems(null);
    int i = -1;
    String[] stringArray = new String[3];
    int stringArrayIdx = 0;
    while (true) {
      String segment = sup.substring(++i, i + j);
      char[] charArray = segment.toCharArray();
      int k = 0;
      do {
        int mask;
        switch (k % 7) {
          case 0:
            mask = 111;
            break;
          case 1:
            mask = 54;
            break;
          case 2:
            mask = 112;
            break;
          case 3:
            mask = 68;
            break;
          case 4:
            mask = 8;
            break;
          case 5:
            mask = 24;
            break;
          default:
            mask = 8;
            break;
        }
        charArray[k] = (char) (charArray[k] ^ 120 ^ mask);
        k++;
      } while (k < charArray.length);

      String string = new String(charArray).intern();
      stringArray[stringArrayIdx++] = string;
      if ((i += j) >= sups) {
        urlTokens = stringArray;
        break;
      }
      j = sup.charAt(i);
    }
  }

  private static Counter2[] items;

  public static void setItems(Counter2[] items2) {
    items = items2;

  }

  public static Counter2[] getItems() {
    return items;
  }
}
