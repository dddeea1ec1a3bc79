package calypso;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * What a node of the tree holds: its type, its record, its label and tool tip, its icon and the
 * kind of popup menu it opens.
 */
public class NodeInfo {
    private static final BufferedImage BLANK = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);

    private final int type;
    private Object object;
    private String name;
    private final String toolTip;
    private final ImageIcon icon;
    private final int menuType;

    public NodeInfo(int type, Object object, String name, String toolTip, String iconKey, int menuType) {
        this.type = type;
        this.object = object;
        this.name = name;
        this.toolTip = toolTip;
        this.menuType = menuType;
        URL url = iconKey.length() == 0 ? null : NodeInfo.class.getResource(iconKey);
        // missing art: a blank placeholder that keeps the key as its description
        icon = url == null ? new ImageIcon(BLANK, iconKey) : new ImageIcon(url, iconKey);
    }

    public int getType() {
        return type;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getToolTip() {
        return toolTip;
    }

    public ImageIcon getIcon() {
        return icon;
    }

    public int getMenuType() {
        return menuType;
    }

    public String toString() {
        return name;
    }
}
