/*
 * Dialog that hosts one content panel and keeps a RecordTable, held in a visible scroll pane,
 * sized to that pane. Construction registers a ResizeAdapter on the dialog. onComponentResized
 * scans the content panel's children for a visible JScrollPane, keeping the latest match, and
 * resizes the columns of the RecordTable in its viewport to the pane's width. updateScrollBounds
 * makes the same scan and stores the pane's bounds. setContentPanel must run first, because both
 * methods read contentPanel.
 */
package calypso;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ScrollablePanelFrame extends BaseDialog {

  JPanel contentPanel;
  /**
   * Bounds of the scroll pane found by updateScrollBounds; null until a match is found.
   */
  protected Rectangle scrollBounds;
  boolean visibleFlag;

  public ScrollablePanelFrame(JFrame frame, OwnerWindow view,
                              Dimension size, boolean warn) {
    // The size argument is not used; the dialog is always created at 795 by 555.
    super(frame, view, new Dimension(795, 555), warn);

    visibleFlag = true;
    addComponentListener(new ResizeAdapter(this));
  }

  protected void setContentPanel(JPanel panel) {
    // Stored for the resize and bounds scans, and also added to the content pane.
    contentPanel = panel;
    getContentPane().add(panel);
  }

  void onComponentResized(ComponentEvent event) {
    boolean breakNow = DebugFlags.active;
    try {
      Component[] childComponents = contentPanel.getComponents();

      // Stays null if no visible scroll pane exists. The dereference below then throws and is
      // caught, so resizing is skipped. A viewport child that is not a RecordTable is handled the
      // same way.
      JScrollPane scrollPane = null;
      for (int i=0; i<childComponents.length; i++) {
        if (childComponents[i].isVisible() && childComponents[i] instanceof JScrollPane) {
          scrollPane = (JScrollPane) childComponents[i];
        }
        if (breakNow) {
          break;
        }
      }
      ((RecordTable) scrollPane.getViewport().getComponent(0)).resizeColumns(scrollPane.getWidth());
    } catch (Exception e) {
      // The error is printed only in verbose mode, with no newline.
      if (Settings.isVerbose()) {
        System.out.print(errorPrefix+e.toString());
      }
    }
  }

  void updateScrollBounds() {
    boolean breakNow = DebugFlags.active;
      Component[] childComponents = contentPanel.getComponents();

      // Each matching pane overwrites scrollBounds.
      for (int i=0; i<childComponents.length; i++) {
        if (childComponents[i].isVisible() && childComponents[i] instanceof JScrollPane) {
          scrollBounds = ((JScrollPane) childComponents[i]).getBounds();
        }
        if (breakNow) {
          break;
        }
      }
    }

  // Strings are stored XOR-encoded with a five-value key.
  private static String decode(String text) {
    char[] chars = text.toCharArray();
    for (int i=0; i<chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0: key = 104; break;
        case 1: key = 85; break;
        case 2: key = 100; break;
        case 3: key = 47; break;
        default: key = 63; break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

    private static String errorPrefix =
        decode("");
}
