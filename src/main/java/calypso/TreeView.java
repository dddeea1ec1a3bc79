package calypso;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import calypso.proxies.AliasProxy;
import calypso.proxies.BindingProxy;
import calypso.proxies.ConstantProxy;
import calypso.proxies.ConstructorProxy;
import calypso.proxies.DefinitionProxy;
import calypso.proxies.EntryProxy;
import calypso.proxies.ExceptionProxy;
import calypso.proxies.FieldProxy;
import calypso.proxies.Flags;
import calypso.proxies.ItemProxy;
import calypso.proxies.LookupProxy;
import calypso.proxies.MethodProxy;
import calypso.proxies.OrderProxy;
import calypso.proxies.ProxyCatalog;
import calypso.proxies.ProxyInfo;
import calypso.proxies.ProxyRecordKindA;
import calypso.proxies.ProxyRecordKindB;
import calypso.proxies.ProxyRecordKindC;
import calypso.proxies.ProxyRecordKindD;
import calypso.proxies.TypeProxy;
import calypso.proxies.TypesListProxy;
import calypso.proxies.VersionProxy;

public class TreeView extends JTree {
    static ResourceBundle bundle;

    public static final int KIND_CONNECTION = 0;
    public static final int KIND_PROJECT = 1;
    public static final int KIND_GROUP = 2;
    public static final int KIND_FOLDER = 3;
    public static final int KIND_FILES = 4;
    public static final int KIND_MODULES = 5;
    public static final int KIND_CLASSES = 6;
    public static final int KIND_TYPES = 7;
    public static final int KIND_LABEL = 8;
    public static final int KIND_SEARCH = 20;

    Session2 context;
    calypso.Network.Account connection;
    Preferences menuFactory;
    DefaultMutableTreeNode rootNode;
    DefaultTreeModel treeModel;
    NodeCellRenderer cellRenderer;
    TreeSelectionHandler2 dataSource;
    Resettable eventHandler;

    DefaultMutableTreeNode sourcesNode;
    DefaultMutableTreeNode sourceFilesNode;
    DefaultMutableTreeNode sourceGroupsNode;
    DefaultMutableTreeNode projectsNode;
    DefaultMutableTreeNode packagesNode;
    DefaultMutableTreeNode classesNode;

    DefaultMutableTreeNode mainNode;
    DefaultMutableTreeNode detailNode;
    DefaultMutableTreeNode libraryNode;
    DefaultMutableTreeNode workspaceNode;
    DefaultMutableTreeNode buildNode;
    DefaultMutableTreeNode lookupGroupNode;
    DefaultMutableTreeNode resourcesNode;

    DefaultMutableTreeNode constantsDetailNode;
    DefaultMutableTreeNode fieldsDetailNode;
    DefaultMutableTreeNode methodsDetailNode;
    DefaultMutableTreeNode constructorsDetailNode;
    DefaultMutableTreeNode aliasDetailNode;
    DefaultMutableTreeNode eventDetailNode;
    DefaultMutableTreeNode bindingDetailNode;
    DefaultMutableTreeNode refDetailNode;
    DefaultMutableTreeNode importDetailNode;

    DefaultMutableTreeNode constantsNode;
    DefaultMutableTreeNode fieldsNode;
    DefaultMutableTreeNode methodsNode;
    DefaultMutableTreeNode constructorsNode;

    DefaultMutableTreeNode aliasNode;
    DefaultMutableTreeNode bindingNode;
    DefaultMutableTreeNode eventNode;
    DefaultMutableTreeNode refNode;

    DefaultMutableTreeNode parametersRootNode;
    DefaultMutableTreeNode methodsRootNode;
    DefaultMutableTreeNode versionRootNode;
    DefaultMutableTreeNode typeRootNode;
    DefaultMutableTreeNode exceptionsRootNode;
    DefaultMutableTreeNode constantsRootNode;
    DefaultMutableTreeNode lookupRootNode;
    DefaultMutableTreeNode typesRootNode;

    DefaultMutableTreeNode firstSectionNode;
    DefaultMutableTreeNode secondSectionNode;
    DefaultMutableTreeNode categoryOneNode;
    DefaultMutableTreeNode categoryTwoNode;
    DefaultMutableTreeNode categoryThreeNode;
    DefaultMutableTreeNode categoryFourNode;
    DefaultMutableTreeNode categoryFiveNode;
    DefaultMutableTreeNode categorySixNode;
    DefaultMutableTreeNode categorySevenNode;

    calypso.Utilities.ConfigStore comparator;
    boolean popupEnabled;
    static String keyPrefix;

    public static final int NODE_OFFSET = 100;
    int CUSTOM_KIND_LIMIT;

    private static String[] strings = {
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars(""))
    };

    static {
        bundle = ResourceBundle.getBundle(decodeChars(toXorChars("")));
        keyPrefix = decodeChars(toXorChars(""));
    }

    public TreeView(TreeSelectionHandler2 dataSource, Resettable eventHandler, Session2 context, Preferences menuFactory, calypso.Network.Account connection) {
        comparator = new calypso.Utilities.ConfigStore();
        CUSTOM_KIND_LIMIT = 200;
        popupEnabled = true;
        this.dataSource = dataSource;
        this.eventHandler = eventHandler;
        this.menuFactory = menuFactory;
        this.context = context;
        this.connection = connection;
        setRootVisible(false);
        rootNode = new DefaultMutableTreeNode(strings[62]);
        treeModel = new DefaultTreeModel(rootNode);
        cellRenderer = new NodeCellRenderer();
        setEditable(false);
        buildTree();
        setModel(treeModel);
        setCellRenderer(cellRenderer);
        addTreeSelectionListener(new TreeSelectionHandler(this));
    }

    public void setContext(Session2 context) {
        this.context = context;
    }

    public Object getSelectedObject() {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) getLastSelectedPathComponent();
        Object obj = null;
        if (node != null)
            obj = ((NodeInfo) node.getUserObject()).getObject();
        return obj;
    }

    public void selectObject(Object obj, boolean flag) {
        boolean flag1 = DebugFlags.enabled;
        if (obj instanceof ItemProxy) {
            for (int i = 0; i < projectsNode.getChildCount(); i++) {
                TreeNode treenode1 = projectsNode.getChildAt(i);
                Object obj1 = ((NodeInfo) ((DefaultMutableTreeNode) treenode1).getUserObject()).getObject();
                if ((obj1 instanceof ItemProxy) && ((ItemProxy) obj1).getName().compareTo(((ItemProxy) obj).getName()) == 0) {
                    Object aobj1[] = {
                            rootNode, projectsNode, treenode1
                    };
                    getSelectionModel().setSelectionPath(new TreePath(aobj1));
                    return;
                }
                if (flag1)
                    break;
            }

            if (!flag1)
                return;
        }
        if (obj instanceof OrderProxy) {
            for (int j = 0; j < sourceFilesNode.getChildCount(); j++) {
                TreeNode treenode2 = sourceFilesNode.getChildAt(j);
                Object obj2 = ((NodeInfo) ((DefaultMutableTreeNode) treenode2).getUserObject()).getObject();
                if ((obj2 instanceof OrderProxy) && ((OrderProxy) obj2).getName().compareTo(((OrderProxy) obj).getName()) == 0) {
                    Object aobj2[] = {
                            rootNode, sourcesNode, sourceFilesNode, treenode2
                    };
                    getSelectionModel().setSelectionPath(new TreePath(aobj2));
                    return;
                }
                if (flag1)
                    break;
            }

            if (!flag1)
                return;
        }
        if (obj instanceof ProxyInfo) {
            for (int k = 0; k < packagesNode.getChildCount(); k++) {
                TreeNode treenode3 = packagesNode.getChildAt(k);
                Object obj3 = ((NodeInfo) ((DefaultMutableTreeNode) treenode3).getUserObject()).getObject();
                if ((obj3 instanceof ProxyInfo) && ((ProxyInfo) obj3).getName().compareTo(((ProxyInfo) obj).getName()) == 0) {
                    Object aobj3[] = {
                            rootNode, packagesNode, treenode3
                    };
                    getSelectionModel().setSelectionPath(new TreePath(aobj3));
                    return;
                }
                if (flag1)
                    break;
            }

            if (!flag1)
                return;
        }
        if ((obj instanceof Flags) && flag) {
            for (int l = 0; l < classesNode.getChildCount(); l++) {
                TreeNode treenode4 = classesNode.getChildAt(l);
                Object obj4 = ((NodeInfo) ((DefaultMutableTreeNode) treenode4).getUserObject()).getObject();
                if ((obj4 instanceof Flags) && ((Flags) obj4).getName().compareTo(((Flags) obj).getName()) == 0) {
                    Object aobj4[] = {
                            rootNode, classesNode, treenode4
                    };
                    getSelectionModel().setSelectionPath(new TreePath(aobj4));
                    return;
                }
                if (flag1)
                    break;
            }

            if (!flag1)
                return;
        }
        if (obj instanceof UserProfile) {
            if (containsItem(parametersRootNode, obj)) {
                return;
            }
            if (containsItem(methodsRootNode, obj)) {
                return;
            }
            if (containsItem(versionRootNode, obj)) {
                return;
            }
            if (containsItem(typeRootNode, obj)) {
                return;
            }
            if (containsItem(exceptionsRootNode, obj)) {
                return;
            }
            if (containsItem(constantsRootNode, obj)) {
                return;
            }
            if (containsItem(lookupRootNode, obj)) {
                return;
            }
            if (containsItem(typesRootNode, obj)) {
                return;
            }
            if (containsItem(firstSectionNode, obj)) {
                return;
            }
            if (containsItem(secondSectionNode, obj)) {
                return;
            }
            if (containsItem(categoryOneNode, obj)) {
                return;
            }
            if (containsItem(categoryTwoNode, obj)) {
                return;
            }
            if (containsItem(categoryThreeNode, obj))
                return;
        } else if (obj instanceof AccountRecord) {
            if (containsItem(constantsNode, obj)) {
                return;
            }
            if (containsItem(fieldsNode, obj)) {
                return;
            }
            if (containsItem(methodsNode, obj)) {
                return;
            }
            if (containsItem(constructorsNode, obj))
                return;
        } else if (obj instanceof Flags) {
            if (containsFile(aliasNode, obj)) {
                return;
            }
            if (containsFile(bindingNode, obj)) {
                return;
            }
            if (containsFile(eventNode, obj)) {
                return;
            }
            if (containsFile(refNode, obj))
                return;
        }
    }

    public void processMouseEvent(MouseEvent mouseevent) {
        boolean flag = DebugFlags.enabled;
        setCursor(new Cursor(3));
        super.processMouseEvent(mouseevent);
        if (mouseevent.isPopupTrigger() && popupEnabled) {
            TreePath treepath = getPathForLocation(mouseevent.getX(), mouseevent.getY());
            if (treepath != null) {
                DefaultMutableTreeNode defaultmutabletreenode = (DefaultMutableTreeNode) treepath.getLastPathComponent();
                if (defaultmutabletreenode.getUserObject() instanceof NodeInfo) {
                    setSelectionPath(treepath);
                    NodeInfo nodeinfo = (NodeInfo) defaultmutabletreenode.getUserObject();
                    JPopupMenu jpopupmenu = menuFactory.createMenu(nodeinfo.getMenuType());
                    if (!strings[49].equals(strings[49]) && nodeinfo.getMenuType() == 31) {
                        return;
                    }
                    if (nodeinfo.getMenuType() == 5 || nodeinfo.getMenuType() == 7) {
                        int i = -1;
                        Object obj = null;
                        Component acomponent[] = jpopupmenu.getComponents();
                        for (int j = 0; j < acomponent.length; j++) {
                            if ((acomponent[j] instanceof JMenuItem) && comparator.compare(((JMenuItem) acomponent[j]).getText(), Messages.get(561)) == 0) {
                                i = j;
                                break;
                            }
                            if (flag)
                                break;
                        }

                        if (i != -1) {
                            if (comparator.compare(nodeinfo.getName(), strings[50]) == 0) {
                                ((JMenuItem) jpopupmenu.getComponent(i)).setVisible(false);
                                if (flag)
                                    ((JMenuItem) jpopupmenu.getComponent(i)).setVisible(true);
                            } else {
                                ((JMenuItem) jpopupmenu.getComponent(i)).setVisible(true);
                            }
                        }
                    }
                    if (jpopupmenu != null) {
                        JMenuItem jmenuitem = (JMenuItem) jpopupmenu.getComponent(0);
                        if (jmenuitem.getText().trim().equals(Messages.get(559))) {
                            jmenuitem.setEnabled(canAddItems());
                        }
                        if (nodeinfo.getMenuType() == 6) {
                            jmenuitem.setEnabled(hasSourceItems());
                        }
                        jpopupmenu.show(this, mouseevent.getX(), mouseevent.getY());
                    }
                }
            }
        }
        if (mouseevent.getID() == 500 && (mouseevent.getModifiers() & 0x10) == 16 && mouseevent.getClickCount() == 2) {
            TreePath treepath1 = getPathForLocation(mouseevent.getX(), mouseevent.getY());
            if (treepath1 != null) {
                DefaultMutableTreeNode defaultmutabletreenode1 = (DefaultMutableTreeNode) treepath1.getLastPathComponent();
                if (defaultmutabletreenode1.getUserObject() instanceof NodeInfo) {
                    NodeInfo nodeinfo1 = (NodeInfo) defaultmutabletreenode1.getUserObject();
                    eventHandler.nodeActivated(nodeinfo1, mouseevent);
                }
            }
        }
        setCursor(new Cursor(0));
    }

    private void buildTree() {
        addProjectNode();
        addSourceNodes();
        addPackageNode();
        addClassNode();
        addMainNodes();
        addDetailNodes();
    }

    private void addProjectNode() {
        try {
            projectsNode = new DefaultMutableTreeNode(new NodeInfo(1, null, Messages.get(10), Messages.get(11), strings[67], 1));
            treeModel.insertNodeInto(projectsNode, rootNode, treeModel.getChildCount(rootNode));
            addProjectChildren(projectsNode);
        } catch (Exception exception) {
            if (Settings.isDebug())
                System.out.println(strings[1] + exception);
        }
    }

    private void addProjectChildren(DefaultMutableTreeNode defaultmutabletreenode) {
        boolean flag = DebugFlags.enabled;
        try {
            ItemProxy itemproxy = new ItemProxy((DbSession) context);
            Vector vector = itemproxy.listAll();
            Vector vector1 = new Vector(0);
            for (int i = 0; i < vector.size(); i++) {
                Vector vector2 = (Vector) vector.get(i);
                itemproxy = new ItemProxy((DbSession) context, Integer.parseInt((String) vector2.elementAt(1)));
                itemproxy.loadData();

                DefaultMutableTreeNode defaultmutabletreenode1 = new DefaultMutableTreeNode(new NodeInfo(2, itemproxy, itemproxy.getName(), "", strings[2], 2));
                treeModel.insertNodeInto(defaultmutabletreenode1, defaultmutabletreenode, treeModel.getChildCount(defaultmutabletreenode));
                if (flag)
                    break;
            }

        } catch (Exception exception) {
            if (Settings.isDebug())
                System.out.println(strings[1] + exception);
        }
    }

    private void addSourceNodes() {
        try {
            sourcesNode = new DefaultMutableTreeNode(new NodeInfo(3, null, Messages.get(12), Messages.get(13), strings[4], 3));
            sourceFilesNode = new DefaultMutableTreeNode(new NodeInfo(6, null, Messages.get(14), Messages.get(15), strings[4], 4));
            sourceGroupsNode = new DefaultMutableTreeNode(new NodeInfo(4, null, Messages.get(16), Messages.get(17), strings[4], 6));
            treeModel.insertNodeInto(sourcesNode, rootNode, treeModel.getChildCount(rootNode));
            treeModel.insertNodeInto(sourceFilesNode, sourcesNode, treeModel.getChildCount(sourcesNode));
            treeModel.insertNodeInto(sourceGroupsNode, sourcesNode, treeModel.getChildCount(sourcesNode));
            addSourceItems(sourceFilesNode);
            addSourceGroups(sourceGroupsNode);
        } catch (Exception exception) {
            if (Settings.isDebug())
                System.out.println(strings[3] + exception);
        }
    }

    private void addSourceItems(DefaultMutableTreeNode defaultmutabletreenode) {
        boolean flag = DebugFlags.enabled;
        try {
            OrderProxy orderproxy = new OrderProxy((DbSession) context);
            Vector vector = orderproxy.listFiles();
            for (int i = 0; i < vector.size(); i++) {
                Vector vector1 = (Vector) vector.get(i);
                orderproxy = new OrderProxy((DbSession) context, Integer.parseInt((String) vector1.elementAt(1)));
                orderproxy.loadData();

                DefaultMutableTreeNode defaultmutabletreenode1 = new DefaultMutableTreeNode(new NodeInfo(7, orderproxy, orderproxy.getName(), "", strings[4], 5));
                treeModel.insertNodeInto(defaultmutabletreenode1, defaultmutabletreenode, treeModel.getChildCount(defaultmutabletreenode));
                if (flag)
                    break;
            }

        } catch (Exception exception) {
            if (Settings.isDebug())
                System.out.println(strings[3] + exception);
        }
    }

    private void addSourceGroups(DefaultMutableTreeNode defaultmutabletreenode) {
        boolean flag = DebugFlags.enabled;
        try {
            OrderProxy orderproxy = new OrderProxy((DbSession) context);
            Vector vector = orderproxy.listGroups();
            for (int i = 0; i < vector.size(); i++) {
                Vector vector1 = (Vector) vector.get(i);
                orderproxy = new OrderProxy((DbSession) context, Integer.parseInt((String) vector1.elementAt(1)));
                orderproxy.loadData();

                DefaultMutableTreeNode defaultmutabletreenode1 = new DefaultMutableTreeNode(new NodeInfo(5, orderproxy, orderproxy.getName(), "", strings[4], 7));
                treeModel.insertNodeInto(defaultmutabletreenode1, defaultmutabletreenode, treeModel.getChildCount(defaultmutabletreenode));
                if (flag)
                    break;
            }

        } catch (Exception exception) {
            if (Settings.isDebug())
                System.out.println(strings[3] + exception);
        }
    }

    private void addPackageNode() {
        try {
            packagesNode = new DefaultMutableTreeNode(new NodeInfo(8, null, Messages.get(18), Messages.get(19), strings[32], 8));
            treeModel.insertNodeInto(packagesNode, rootNode, treeModel.getChildCount(rootNode));
            addPackageChildren(packagesNode);
        } catch (Exception exception) {
            if (Settings.isDebug())
                System.out.println(strings[31] + exception);
        }
    }

    private void addPackageChildren(DefaultMutableTreeNode defaultmutabletreenode) {
        boolean flag = DebugFlags.enabled;
        try {
            ProxyInfo proxyinfo = new ProxyInfo((DbSession) context);
            Vector vector = proxyinfo.listAll();
            Vector vector1 = new Vector(0);
            for (int i = 0; i < vector.size(); i++) {
                Vector vector2 = (Vector) vector.get(i);
                proxyinfo = new ProxyInfo((DbSession) context, Integer.parseInt((String) vector2.elementAt(1)));
                proxyinfo.loadData();

                DefaultMutableTreeNode defaultmutabletreenode1 = new DefaultMutableTreeNode(new NodeInfo(9, proxyinfo, proxyinfo.getName(), "", strings[32], 9));
                treeModel.insertNodeInto(defaultmutabletreenode1, defaultmutabletreenode, treeModel.getChildCount(defaultmutabletreenode));
                if (flag)
                    break;
            }

        } catch (Exception exception) {
            if (Settings.isDebug())
                System.out.println(strings[31] + exception);
        }
    }

    private void addClassNode() {
        try {
            classesNode = new DefaultMutableTreeNode(new NodeInfo(10, null, Messages.get(20), Messages.get(21), strings[42], 10));
            treeModel.insertNodeInto(classesNode, rootNode, treeModel.getChildCount(rootNode));
            addClassChildren(classesNode);
        } catch (Exception exception) {
            if (Settings.isDebug())
                System.out.println(strings[53] + exception);
        }
    }

    private void addClassChildren(DefaultMutableTreeNode defaultmutabletreenode) {
        boolean flag = DebugFlags.enabled;
        try {
            Flags flags = new Flags((DbSession) context);
            Vector vector = flags.listAll();
            Vector vector1 = new Vector(0);
            for (int i = 0; i < vector.size(); i++) {
                Vector vector2 = (Vector) vector.get(i);
                flags = new Flags((DbSession) context, (String) vector2.elementAt(1));
                flags.loadData();

                String s = flags.getName();
                if (s.trim().length() == 0) {
                    // nameless entries are labelled from their file name plus a running number
                    Vector vector3 = new Vector(0);
                    vector3.add(strings[43]);
                    String s1 = strings[44] + flags.getPath();
                    Vector vector5 = ((DbSession) context).query(s1, vector3);
                    if (vector5.size() > 0) {
                        String s2 = calypso.Utilities.Utils.fileName(flags.getPath());
                        s = s2.substring(0, s2.length() - 4) + "";
                        int j = Integer.parseInt(((Vector) vector5.get(0)).get(0).toString());
                        if (j < 10) {
                            s = s + "" + j;
                            if (flag)
                                s = s + j;
                        } else {
                            s = s + j;
                        }
                        if (flag)
                            s = calypso.Utilities.Utils.fileName(flags.getPath());
                    } else {
                        s = calypso.Utilities.Utils.fileName(flags.getPath());
                    }
                }
                DefaultMutableTreeNode defaultmutabletreenode1 = new DefaultMutableTreeNode(new NodeInfo(11, flags, s, "", strings[42], 11));
                treeModel.insertNodeInto(defaultmutabletreenode1, defaultmutabletreenode, treeModel.getChildCount(defaultmutabletreenode));
                if (flag)
                    break;
            }

        } catch (Exception exception) {
            if (Settings.isDebug())
                System.out.println(strings[45] + exception);
        }
    }

    private void addMainNodes() {
        try {
            mainNode = new DefaultMutableTreeNode(new NodeInfo(12, null, Messages.get(22), Messages.get(23), strings[0], 12));
            treeModel.insertNodeInto(mainNode, rootNode, treeModel.getChildCount(rootNode));
            addConstantsNode(-1);
            addFieldsNode(-1);
            addMethodsNode(-1);
            addConstructorsNode(-1);
            addParametersNode(-1);
            addMethodsRootNode(-1);
            addConstantsRootNode(-1);
            addVersionNode(-1);
            addTypeNode(-1);
            addLookupNode(-1);
            addExceptionNode(-1);
            addTypesNode(-1);
            addSectionNodes(-1, 13);
            addSectionNodes(-1, 18);
            addAliasNode(-1);
            addEventNode(-1);
            addBindingNode(-1);
            addRefNode(-1);
        } catch (Exception exception) {
        }
    }

    private void addDetailNodes() {
        try {
            detailNode = new DefaultMutableTreeNode(new NodeInfo(12, null, strings[64], strings[66], strings[63], 12));
            treeModel.insertNodeInto(detailNode, rootNode, treeModel.getChildCount(rootNode));
            addConstantsDetailNode(-1);
            addFieldsDetailNode(-1);
            addMethodsDetailNode(-1);
            addConstructorsDetailNode(-1);
            addImportsDetailNode(-1);
            addAliasDetailNode(-1);
            addEventDetailNode(-1);
            addBindingDetailNode(-1);
            addRefDetailNode(-1);
        } catch (Exception exception) {
            if (Settings.isDebug())
                System.err.println(strings[65] + exception.getMessage());
        }
    }

    private void addTypeChildren(DefaultMutableTreeNode defaultmutabletreenode) {
        boolean flag = DebugFlags.enabled;
        try {
            NodeInfo nodeinfo = (NodeInfo) defaultmutabletreenode.getUserObject();
            Object obj = null;
            Vector vector = null;
            Vector vector2 = new Vector(0);
            switch (nodeinfo.getType()) {
                default:
                    ProxyCatalog proxycatalog = new ProxyCatalog((DbSession) context);
                    vector = proxycatalog.buildVector(nodeinfo.getType() - 100);
                    break;

                case 13: // '\r'
                    UserProfile userprofile1 = new UserProfile((DbSession) context);
                    vector = userprofile1.listNames();
                    break;

                case 29: // '\035'
                    FieldProxy fieldproxy = new FieldProxy((DbSession) context);
                    vector = fieldproxy.listNames();
                    break;

                case 30: // '\036'
                    MethodProxy methodproxy = new MethodProxy((DbSession) context);
                    vector = methodproxy.listNames();
                    break;

                case 31: // '\037'
                    ConstructorProxy constructorproxy = new ConstructorProxy((DbSession) context);
                    vector = constructorproxy.listNames();
                    break;

                case 32: // ' '
                    VersionProxy versionproxy = new VersionProxy((DbSession) context);
                    vector = versionproxy.listNames();
                    break;

                case 33: // '!'
                    TypeProxy typeproxy = new TypeProxy((DbSession) context);
                    vector = typeproxy.listNames();
                    break;

                case 34: // '"'
                    LookupProxy lookupproxy = new LookupProxy((DbSession) context);
                    vector = lookupproxy.listNames();
                    break;

                case 35: // '#'
                    ExceptionProxy exceptionproxy = new ExceptionProxy((DbSession) context);
                    vector = exceptionproxy.listNames();
                    break;

                case 36: // '$'
                    TypesListProxy typeslistproxy = new TypesListProxy((DbSession) context);
                    vector = typeslistproxy.listNames();
                    break;
            }
            new Vector(0);
            for (int i = 0; i < vector.size(); i++) {
                Vector vector1 = (Vector) vector.get(i);
                UserProfile userprofile = new UserProfile((DbSession) context, (String) vector1.get(1));
                userprofile.loadData();

                DefaultMutableTreeNode defaultmutabletreenode1 = new DefaultMutableTreeNode(new NodeInfo(14, userprofile, userprofile.getName(), "", strings[15], 14));
                treeModel.insertNodeInto(defaultmutabletreenode1, defaultmutabletreenode, treeModel.getChildCount(defaultmutabletreenode));
                if (flag)
                    break;
            }

        } catch (Exception exception) {
            System.err.println(strings[72] + exception);
        }
    }

    private boolean containsItem(DefaultMutableTreeNode defaultmutabletreenode, Object obj) {
        boolean flag = DebugFlags.enabled;
        if (obj == null || defaultmutabletreenode == null) {
            if (Settings.isDebug())
                System.err.println(strings[5] + defaultmutabletreenode + "" + obj + strings[6]);
            return false;
        }
        for (int i = 0; i < defaultmutabletreenode.getChildCount(); i++) {
            TreeNode treenode = defaultmutabletreenode.getChildAt(i);
            Object obj1 = ((NodeInfo) ((DefaultMutableTreeNode) treenode).getUserObject()).getObject();
            if ((obj1 instanceof DebugFlags) && ((DebugFlags) obj1).getName().compareTo(((DebugFlags) obj).getName()) == 0) {
                Object aobj[] = {
                        rootNode, mainNode, defaultmutabletreenode, treenode
                };
                getSelectionModel().setSelectionPath(new TreePath(aobj));
                return true;
            }
            if (flag)
                break;
        }

        return false;
    }

    private boolean containsFile(DefaultMutableTreeNode defaultmutabletreenode, Object obj) {
        boolean flag = DebugFlags.enabled;
        if (obj == null || defaultmutabletreenode == null) {
            if (Settings.isDebug())
                System.err.println(strings[5] + defaultmutabletreenode + "" + obj + strings[6]);
            return false;
        }
        for (int i = 0; i < defaultmutabletreenode.getChildCount(); i++) {
            if (Settings.isDebug())
                System.out.println(strings[75]);
            TreeNode treenode = defaultmutabletreenode.getChildAt(i);
            Object obj1 = ((NodeInfo) ((DefaultMutableTreeNode) treenode).getUserObject()).getObject();
            if ((obj1 instanceof Flags) && ((Flags) obj1).getName().compareTo(((Flags) obj).getName()) == 0) {
                Object aobj[] = {
                        rootNode, mainNode, defaultmutabletreenode, treenode
                };
                getSelectionModel().setSelectionPath(new TreePath(aobj));
                return true;
            }
            if (flag)
                break;
        }

        return false;
    }

    private void addLookupChildren(DefaultMutableTreeNode defaultmutabletreenode, boolean flag1) {
        boolean flag = DebugFlags.enabled;
        try {
            NodeInfo nodeinfo = (NodeInfo) defaultmutabletreenode.getUserObject();
            AccountRecord accountrecord = null;
            switch (nodeinfo.getType()) {
                case 15: // '\017'
                    accountrecord = new AccountRecord((DbSession) context);
                    break;

                case 25: // '\031'
                    accountrecord = new DefinitionProxy((DbSession) context);
                    break;

                case 26: // '\032'
                    accountrecord = new AliasProxy((DbSession) context);
                    break;

                case 27: // '\033'
                    accountrecord = new ConstantProxy((DbSession) context);
                    break;

                case 28: // '\034'
                    accountrecord = new BindingProxy((DbSession) context);
                    break;

                case 42: // '*'
                    accountrecord = new DefinitionProxy((DbSession) context);
                    break;

                case 46: // '.'
                    accountrecord = new AccountRecord((DbSession) context);
                    break;

                case 43: // '+'
                    accountrecord = new AliasProxy((DbSession) context);
                    break;

                case 44: // ','
                    accountrecord = new ConstantProxy((DbSession) context);
                    break;

                case 45: // '-'
                    accountrecord = new BindingProxy((DbSession) context);
                    break;
            }
            Vector vector = null;
            if (flag1) {
                if (nodeinfo.getType() == 46)
                    vector = accountrecord.listGroups();
                if (nodeinfo.getType() != 46 || flag) {
                    vector = accountrecord.listRoles();
                    if (flag)
                        vector = accountrecord.listNames();
                }
            } else {
                vector = accountrecord.listNames();
            }
            Vector vector1 = new Vector(0);
            Object obj = null;
            for (int i = 0; i < vector.size(); i++) {
                Vector vector2 = (Vector) vector.get(i);
                DefaultMutableTreeNode defaultmutabletreenode1 = null;
                if (flag1) {
                    String s = vector2.get(1).toString();
                    if (s == null || s.trim().length() == 0)
                        s = vector2.get(0).toString();
                    defaultmutabletreenode1 = new DefaultMutableTreeNode(new NodeInfo(41, null, s, "", strings[60], -1));
                }
                if (!flag1 || flag) {
                    AccountRecord accountrecord1 = new AccountRecord((DbSession) context, (String) vector2.get(1));
                    accountrecord1.loadData();

                    defaultmutabletreenode1 = new DefaultMutableTreeNode(new NodeInfo(16, accountrecord1, accountrecord1.getName(), "", strings[9], 16));
                }
                if (defaultmutabletreenode1 != null)
                    treeModel.insertNodeInto(defaultmutabletreenode1, defaultmutabletreenode, treeModel.getChildCount(defaultmutabletreenode));
                if (flag)
                    break;
            }

        } catch (Exception exception) {
            System.err.println(strings[61] + exception.getMessage());
        }
    }

    private void addFileChildren(DefaultMutableTreeNode defaultmutabletreenode, boolean flag1) {
        boolean flag = DebugFlags.enabled;
        try {
            NodeInfo nodeinfo = (NodeInfo) defaultmutabletreenode.getUserObject();
            Flags flags = null;
            switch (nodeinfo.getType()) {
                case 17: // '\021'
                    flags = new Flags((DbSession) context);
                    break;

                case 21: // '\025'
                    flags = new ProxyRecordKindA((DbSession) context);
                    break;

                case 22: // '\026'
                    flags = new ProxyRecordKindC((DbSession) context);
                    break;

                case 23: // '\027'
                    flags = new ProxyRecordKindD((DbSession) context);
                    break;

                case 24: // '\030'
                    flags = new ProxyRecordKindB((DbSession) context);
                    break;

                case 52: // '4'
                    flags = new ProxyRecordKindA((DbSession) context);
                    break;

                case 53: // '5'
                    flags = new ProxyRecordKindC((DbSession) context);
                    break;

                case 54: // '6'
                    flags = new ProxyRecordKindD((DbSession) context);
                    break;

                case 55: // '7'
                    flags = new ProxyRecordKindB((DbSession) context);
                    break;
            }
            Vector vector = null;
            if (flag1) {
                vector = flags.listDetails();
                if (flag)
                    vector = flags.listAll();
            } else {
                vector = flags.listAll();
            }
            Vector vector1 = new Vector(0);
            Object obj = null;
            for (int i = 0; i < vector.size(); i++) {
                Vector vector2 = (Vector) vector.get(i);
                boolean flag2 = flags.hasEntries(vector2.get(1).toString());
                DefaultMutableTreeNode defaultmutabletreenode1 = null;
                if (flag1) {
                    String s1 = strings[14];
                    if (flag2)
                        s1 = strings[11];
                    defaultmutabletreenode1 = new DefaultMutableTreeNode(new NodeInfo(-1, null, vector2.get(0).toString(), "", s1, -1));
                }
                if (!flag1 || flag) {
                    Flags flags1 = new Flags((DbSession) context, (String) vector2.get(1));
                    flags1.loadData();

                    String s = strings[7];
                    if (flag2)
                        s = strings[13];
                    defaultmutabletreenode1 = new DefaultMutableTreeNode(new NodeInfo(18, flags1, flags1.getName(), "", s, 18));
                    if (flag2) {
                        addEntryChildren(defaultmutabletreenode1, flags1);
                    }
                }
                if (defaultmutabletreenode1 != null)
                    treeModel.insertNodeInto(defaultmutabletreenode1, defaultmutabletreenode, treeModel.getChildCount(defaultmutabletreenode));
                if (flag)
                    break;
            }

        } catch (Exception exception) {
            System.err.println(strings[12] + exception);
        }
    }

    private void addRecordChildren(DefaultMutableTreeNode defaultmutabletreenode) {
        boolean flag = DebugFlags.enabled;
        try {
            Vector vector = new RecordItem((DbSession) context).listNames();
            new Vector(0);
            for (int i = 0; i < vector.size(); i++) {
                Vector vector1 = (Vector) vector.get(i);
                RecordItem recorditem = new RecordItem((DbSession) context, (String) vector1.get(1));
                recorditem.loadData();

                DefaultMutableTreeNode defaultmutabletreenode1 = new DefaultMutableTreeNode(new NodeInfo(20, recorditem, recorditem.getName(), "", strings[7], 20));
                treeModel.insertNodeInto(defaultmutabletreenode1, defaultmutabletreenode, treeModel.getChildCount(defaultmutabletreenode));
                if (flag)
                    break;
            }

        } catch (Exception exception) {
            System.err.println(strings[12] + exception);
        }
    }

    public void refresh(int i) {
        boolean flag = DebugFlags.enabled;
        int j = -1;
        try {
            setCursor(new Cursor(3));
            DefaultTreeModel defaulttreemodel = (DefaultTreeModel) getModel();
            getSelectionPath();
            DefaultMutableTreeNode defaultmutabletreenode = (DefaultMutableTreeNode) getLastSelectedPathComponent();
            // only DebugFlags.enabled lets a case fall through into the next one
            switch (i) {
                case 0:
                    projectsNode.removeAllChildren();
                    defaulttreemodel.reload(projectsNode);
                    addProjectChildren(projectsNode);
                    if (!flag)
                        break;

                case 1:
                    sourceFilesNode.removeAllChildren();
                    defaulttreemodel.reload(sourceFilesNode);
                    addSourceItems(sourceFilesNode);
                    if (!flag)
                        break;

                case 2:
                    sourceGroupsNode.removeAllChildren();
                    defaulttreemodel.reload(sourceGroupsNode);
                    addSourceGroups(sourceGroupsNode);
                    if (!flag)
                        break;

                case 3:
                    packagesNode.removeAllChildren();
                    defaulttreemodel.reload(packagesNode);
                    addPackageChildren(packagesNode);
                    if (!flag)
                        break;

                case 5:
                    try {
                        j = mainNode.getIndex(constantsNode);
                        if (Settings.isDebug())
                            System.out.println(strings[20] + j);
                        mainNode.remove(constantsNode);
                        addConstantsNode(j);
                    } catch (Exception exception) {
                        try {
                            j = mainNode.getIndex(findPreviousNode());
                        } catch (Exception exception1) {
                            if (Settings.isDebug())
                                System.out.println(strings[17] + j + " " + exception1.toString());
                        }
                        try {
                            addConstantsNode(j + 1);
                        } catch (Exception exception1) {
                            if (Settings.isDebug()) {
                                System.out.println(strings[22] + exception1.toString());
                                exception1.printStackTrace();
                            }
                        }
                    }
                    try {
                        j = mainNode.getIndex(fieldsNode);
                        if (Settings.isDebug())
                            System.out.println(strings[23] + j);
                        mainNode.remove(fieldsNode);
                        addFieldsNode(j);
                    } catch (Exception exception) {
                        try {
                            j = mainNode.getIndex(findPreviousNode());
                        } catch (Exception exception1) {
                            if (Settings.isDebug())
                                System.out.println(strings[17] + j);
                        }
                        addFieldsNode(j + 1);
                    }
                    try {
                        j = mainNode.getIndex(methodsNode);
                        mainNode.remove(methodsNode);
                        addMethodsNode(j);
                    } catch (Exception exception) {
                        try {
                            j = mainNode.getIndex(findPreviousNode());
                        } catch (Exception exception1) {
                            if (Settings.isDebug())
                                System.out.println(strings[19] + j);
                        }
                        addMethodsNode(j + 1);
                    }
                    try {
                        j = mainNode.getIndex(constructorsNode);
                        mainNode.remove(constructorsNode);
                        addConstructorsNode(j);
                        break;
                    } catch (Exception exception) {
                        try {
                            j = mainNode.getIndex(findPreviousNode());
                        } catch (Exception exception1) {
                            if (Settings.isDebug())
                                System.out.println(strings[27] + j);
                        }
                        addConstructorsNode(j + 1);
                        if (!flag)
                            break;
                    }

                case 6:
                    // once a node had to be re-added, later indexes are taken from the last type node
                    boolean flag2 = false;
                    try {
                        j = mainNode.getIndex(parametersRootNode);
                        mainNode.remove(parametersRootNode);
                        addParametersNode(j);
                    } catch (Exception exception) {
                        try {
                            j = mainNode.getIndex(findNextNode());
                        } catch (Exception exception1) {
                            if (Settings.isDebug())
                                System.out.println(strings[16] + j);
                        }
                        addParametersNode(j + 1);
                        flag2 = true;
                    }
                    try {
                        j = mainNode.getIndex(methodsRootNode);
                        if (flag2)
                            j = mainNode.getIndex(findNextNode());
                        mainNode.remove(methodsRootNode);
                        addMethodsRootNode(j);
                    } catch (Exception exception) {
                        try {
                            j = mainNode.getIndex(findNextNode());
                        } catch (Exception exception1) {
                            if (Settings.isDebug())
                                System.out.println(strings[16] + j);
                        }
                        addMethodsRootNode(j + 1);
                        flag2 = true;
                    }
                    try {
                        j = mainNode.getIndex(constantsRootNode);
                        if (flag2)
                            j = mainNode.getIndex(findNextNode());
                        mainNode.remove(constantsRootNode);
                        addConstantsRootNode(j);
                    } catch (Exception exception) {
                        try {
                            j = mainNode.getIndex(findNextNode());
                        } catch (Exception exception1) {
                            if (Settings.isDebug())
                                System.out.println(strings[16] + j);
                        }
                        addConstantsRootNode(j + 1);
                        flag2 = true;
                    }
                    try {
                        j = mainNode.getIndex(versionRootNode);
                        if (flag2)
                            j = mainNode.getIndex(findNextNode());
                        mainNode.remove(versionRootNode);
                        addVersionNode(j);
                    } catch (Exception exception) {
                        try {
                            j = mainNode.getIndex(findNextNode());
                        } catch (Exception exception1) {
                            if (Settings.isDebug())
                                System.out.println(strings[16] + j);
                        }
                        addVersionNode(j + 1);
                        flag2 = true;
                    }
                    try {
                        j = mainNode.getIndex(typeRootNode);
                        if (flag2)
                            j = mainNode.getIndex(findNextNode());
                        mainNode.remove(typeRootNode);
                        addTypeNode(j);
                    } catch (Exception exception) {
                        try {
                            j = mainNode.getIndex(findNextNode());
                        } catch (Exception exception1) {
                            if (Settings.isDebug())
                                System.out.println(strings[16] + j);
                        }
                        addTypeNode(j + 1);
                        flag2 = true;
                    }
                    try {
                        j = mainNode.getIndex(lookupRootNode);
                        if (flag2)
                            j = mainNode.getIndex(findNextNode());
                        mainNode.remove(lookupRootNode);
                        addLookupNode(j);
                    } catch (Exception exception) {
                        try {
                            j = mainNode.getIndex(findNextNode());
                        } catch (Exception exception1) {
                            if (Settings.isDebug())
                                System.out.println(strings[16] + j);
                        }
                        addLookupNode(j + 1);
                        flag2 = true;
                    }
                    try {
                        j = mainNode.getIndex(exceptionsRootNode);
                        if (flag2)
                            j = mainNode.getIndex(findNextNode());
                        mainNode.remove(exceptionsRootNode);
                        addExceptionNode(j);
                    } catch (Exception exception) {
                        try {
                            j = mainNode.getIndex(findNextNode());
                        } catch (Exception exception1) {
                            if (Settings.isDebug())
                                System.out.println(strings[16] + j);
                        }
                        addExceptionNode(j + 1);
                        flag2 = true;
                    }
                    try {
                        j = mainNode.getIndex(typesRootNode);
                        if (flag2)
                            j = mainNode.getIndex(findNextNode());
                        mainNode.remove(typesRootNode);
                        addTypesNode(j);
                    } catch (Exception exception) {
                        try {
                            j = mainNode.getIndex(findNextNode());
                        } catch (Exception exception1) {
                            if (Settings.isDebug())
                                System.out.println(strings[16] + j);
                        }
                        addTypesNode(j + 1);
                        flag2 = true;
                    }
                    try {
                        j = mainNode.getIndex(firstSectionNode);
                        if (flag2)
                            j = mainNode.getIndex(findNextNode());
                        mainNode.remove(firstSectionNode);
                        addSectionNodes(j, 13);
                    } catch (Exception exception) {
                        try {
                            j = mainNode.getIndex(findNextNode());
                        } catch (Exception exception1) {
                            if (Settings.isDebug())
                                System.out.println(strings[26] + j + strings[18]);
                        }
                        addSectionNodes(j + 1, 13);
                        flag2 = true;
                    }
                    try {
                        j = mainNode.getIndex(secondSectionNode);
                        if (flag2)
                            j = mainNode.getIndex(findNextNode());
                        mainNode.remove(secondSectionNode);
                        addSectionNodes(j, 18);
                        break;
                    } catch (Exception exception) {
                        try {
                            j = mainNode.getIndex(findNextNode());
                        } catch (Exception exception1) {
                            if (Settings.isDebug())
                                System.out.println(strings[26] + j + strings[18]);
                        }
                        addSectionNodes(j + 1, 18);
                        flag2 = true;
                        if (!flag)
                            break;
                    }

                case 8:
                    lookupGroupNode.removeAllChildren();
                    defaulttreemodel.reload(lookupGroupNode);
                    addLookupChildren(lookupGroupNode, false);
                    if (!flag)
                        break;

                case 4:
                case 7:
                    classesNode.removeAllChildren();
                    defaulttreemodel.reload(classesNode);
                    addClassChildren(classesNode);
                    try {
                        j = mainNode.getIndex(aliasNode);
                        if (Settings.isDebug())
                            System.out.println(j + " " + aliasNode);
                        mainNode.remove(j);
                        addAliasNode(j);
                    } catch (Exception exception) {
                        try {
                            j = mainNode.getIndex(findLastNode());
                        } catch (Exception exception1) {
                            if (Settings.isDebug())
                                System.out.println(strings[25] + j);
                        }
                        addAliasNode(j + 1);
                    }
                    try {
                        j = mainNode.getIndex(bindingNode);
                        mainNode.remove(bindingNode);
                        if (Settings.isDebug())
                            System.out.println(strings[30] + j);
                        addBindingNode(j);
                    } catch (Exception exception) {
                        try {
                            j = mainNode.getIndex(findLastNode());
                        } catch (Exception exception1) {
                            if (Settings.isDebug())
                                System.out.println(strings[25] + j);
                        }
                        addBindingNode(j + 1);
                    }
                    try {
                        j = mainNode.getIndex(eventNode);
                        mainNode.remove(eventNode);
                        addEventNode(j);
                    } catch (Exception exception) {
                        try {
                            j = mainNode.getIndex(findLastNode());
                        } catch (Exception exception1) {
                            if (Settings.isDebug())
                                System.out.println(strings[29] + exception1.toString());
                        }
                        addEventNode(j + 1);
                    }
                    try {
                        j = mainNode.getIndex(refNode);
                        mainNode.remove(refNode);
                        addRefNode(j);
                        break;
                    } catch (Exception exception) {
                        try {
                            j = mainNode.getIndex(findLastNode());
                        } catch (Exception exception1) {
                            if (Settings.isDebug())
                                System.out.println(strings[24] + exception1.toString());
                        }
                        addRefNode(j + 1);
                        if (!flag)
                            break;
                    }

                case 20:
                    detailNode.removeAllChildren();
                    defaulttreemodel.removeNodeFromParent(detailNode);
                    addDetailNodes();
                    break;

                default:
                    break;
            }
            setCursor(new Cursor(0));
            updateUI();
        } catch (Exception exception) {
            System.err.println(strings[21] + i + strings[28] + exception.getMessage());
            setCursor(new Cursor(0));
        }
    }

    private void loadBundleEntries(int i) throws DataException {
        boolean flag = DebugFlags.enabled;
        if (bundle == null)
            return;
        if (i == -1)
            i = treeModel.getChildCount(mainNode);
        Enumeration enumeration = bundle.getKeys();
        Vector vector = new Vector(0);
        String s = "";
        while (enumeration.hasMoreElements()) {
            String s1 = (String) enumeration.nextElement();
            if (s1.indexOf(keyPrefix) == -1)
                continue;
            try {
                Vector vector1 = new Vector(4);
                vector1.add(bundle.getString(s1));
                vector1.add(bundle.getString(s1 + strings[57]));
                vector1.add(bundle.getString(s1 + strings[56]));
                vector1.add(bundle.getString(s1 + strings[55]));
                vector.add(vector1);
            } catch (Exception exception) {
                logError(strings[59] + s1 + strings[58] + exception.getMessage());
                if (flag)
                    break;
            }
        }
        UserProfile userprofile = new UserProfile((DbSession) context);
        Vector vector2 = new Vector(0);
        Vector vector4 = new Vector(0);
        for (int j = 0; j < vector.size(); j++) {
            Vector vector3 = (Vector) vector.get(j);
            if (userprofile.listByType(13).size() > 0) {
                DefaultMutableTreeNode defaultmutabletreenode1 = new DefaultMutableTreeNode(new NodeInfo(113, null, vector3.get(0).toString(), Messages.get(25), strings[15], 13));
                treeModel.insertNodeInto(defaultmutabletreenode1, mainNode, i);
                addTypeChildren(defaultmutabletreenode1);
            }
            if (flag)
                break;
        }

    }

    private void addConstantsNode(int i) throws DataException {
        if (i == -1)
            i = treeModel.getChildCount(mainNode);
        if (Settings.isDebug())
            System.out.println(strings[10] + i);
        DefinitionProxy definitionproxy = new DefinitionProxy((DbSession) context);
        Vector vector = definitionproxy.listNames();
        if (vector.size() > 0) {
            constantsNode = new DefaultMutableTreeNode(new NodeInfo(25, null, Messages.get(447), Messages.get(27), strings[9], 15));
            treeModel.insertNodeInto(constantsNode, mainNode, i);
            addLookupChildren(constantsNode, false);
        }
    }

    private void addConstructorsNode(int i) throws DataException {
        if (i == -1)
            i = treeModel.getChildCount(mainNode);
        if (Settings.isDebug())
            System.out.println(strings[10] + i);
        BindingProxy bindingproxy = new BindingProxy((DbSession) context);
        Vector vector = bindingproxy.listNames();
        if (vector.size() > 0) {
            constructorsNode = new DefaultMutableTreeNode(new NodeInfo(28, null, Messages.get(448), Messages.get(27), strings[9], 15));
            treeModel.insertNodeInto(constructorsNode, mainNode, i);
            addLookupChildren(constructorsNode, false);
        }
    }

    private void addConstantsDetailNode(int i) throws DataException {
        if (i == -1)
            i = treeModel.getChildCount(detailNode);
        if (Settings.isDebug())
            System.out.println(strings[10] + i);
        DefinitionProxy definitionproxy = new DefinitionProxy((DbSession) context);
        Vector vector = definitionproxy.listRoles();
        if (vector.size() > 0) {
            constantsDetailNode = new DefaultMutableTreeNode(new NodeInfo(42, null, Messages.get(447), Messages.get(27), strings[9], 15));
            treeModel.insertNodeInto(constantsDetailNode, detailNode, i);
            addLookupChildren(constantsDetailNode, true);
        }
    }

    private void addConstructorsDetailNode(int i) throws DataException {
        if (i == -1)
            i = treeModel.getChildCount(detailNode);
        if (Settings.isDebug())
            System.out.println(strings[10] + i);
        BindingProxy bindingproxy = new BindingProxy((DbSession) context);
        Vector vector = bindingproxy.listRoles();
        if (vector.size() > 0) {
            constructorsDetailNode = new DefaultMutableTreeNode(new NodeInfo(45, null, Messages.get(448), Messages.get(27), strings[9], 15));
            treeModel.insertNodeInto(constructorsDetailNode, detailNode, i);
            addLookupChildren(constructorsDetailNode, true);
        }
    }

    private void addFieldsNode(int i) throws DataException {
        if (i == -1)
            i = treeModel.getChildCount(mainNode);
        AliasProxy aliasproxy = new AliasProxy((DbSession) context);
        Vector vector = aliasproxy.listNames();
        if (vector.size() > 0) {
            fieldsNode = new DefaultMutableTreeNode(new NodeInfo(26, null, Messages.get(445), Messages.get(27), strings[9], 15));
            treeModel.insertNodeInto(fieldsNode, mainNode, i);
            addLookupChildren(fieldsNode, false);
        }
    }

    private void addFieldsDetailNode(int i) throws DataException {
        if (i == -1)
            i = treeModel.getChildCount(detailNode);
        AliasProxy aliasproxy = new AliasProxy((DbSession) context);
        Vector vector = aliasproxy.listRoles();
        if (vector.size() > 0) {
            fieldsDetailNode = new DefaultMutableTreeNode(new NodeInfo(43, null, Messages.get(445), Messages.get(27), strings[9], 15));
            treeModel.insertNodeInto(fieldsDetailNode, detailNode, i);
            addLookupChildren(fieldsDetailNode, true);
        }
    }

    private void addMethodsNode(int i) throws DataException {
        if (i == -1)
            i = treeModel.getChildCount(mainNode);
        ConstantProxy constantproxy = new ConstantProxy((DbSession) context);
        Vector vector = constantproxy.listNames();
        if (vector.size() > 0) {
            methodsNode = new DefaultMutableTreeNode(new NodeInfo(27, null, Messages.get(446), Messages.get(27), strings[9], 15));
            treeModel.insertNodeInto(methodsNode, mainNode, i);
            addLookupChildren(methodsNode, false);
        }
    }

    private void addMethodsDetailNode(int i) throws DataException {
        if (i == -1)
            i = treeModel.getChildCount(detailNode);
        ConstantProxy constantproxy = new ConstantProxy((DbSession) context);
        Vector vector = constantproxy.listRoles();
        if (vector.size() > 0) {
            methodsDetailNode = new DefaultMutableTreeNode(new NodeInfo(44, null, Messages.get(446), Messages.get(27), strings[9], 15));
            treeModel.insertNodeInto(methodsDetailNode, detailNode, i);
            addLookupChildren(methodsDetailNode, true);
        }
    }

    private void addImportsDetailNode(int i) throws DataException {
        if (i == -1)
            i = treeModel.getChildCount(detailNode);
        AccountRecord accountrecord = new AccountRecord((DbSession) context);
        Vector vector = accountrecord.listGroups();
        if (vector.size() > 0) {
            importDetailNode = new DefaultMutableTreeNode(new NodeInfo(46, null, strings[52], Messages.get(27), strings[51], 15));
            treeModel.insertNodeInto(importDetailNode, detailNode, i);
            addLookupChildren(importDetailNode, true);
        }
    }

    private void addParametersNode(int i) throws DataException {
        if (i == -1)
            i = treeModel.getChildCount(mainNode);
        FieldProxy fieldproxy = new FieldProxy((DbSession) context);
        Vector vector = fieldproxy.listNames();
        if (vector.size() > 0) {
            parametersRootNode = new DefaultMutableTreeNode(new NodeInfo(29, null, Messages.get(690), Messages.get(25), strings[15], 13));
            treeModel.insertNodeInto(parametersRootNode, mainNode, i);
            addTypeChildren(parametersRootNode);
        }
    }

    private void addConstantsRootNode(int i) throws DataException {
        if (i == -1)
            i = treeModel.getChildCount(mainNode);
        ConstructorProxy constructorproxy = new ConstructorProxy((DbSession) context);
        Vector vector = constructorproxy.listNames();
        if (vector.size() > 0) {
            constantsRootNode = new DefaultMutableTreeNode(new NodeInfo(31, null, Messages.get(695), Messages.get(25), strings[15], 13));
            treeModel.insertNodeInto(constantsRootNode, mainNode, i);
            addTypeChildren(constantsRootNode);
        }
    }

    private void addTypesNode(int i) throws DataException {
        if (i == -1)
            i = treeModel.getChildCount(mainNode);
        TypesListProxy typeslistproxy = new TypesListProxy((DbSession) context);
        Vector vector = typeslistproxy.listNames();
        if (vector.size() > 0) {
            typesRootNode = new DefaultMutableTreeNode(new NodeInfo(36, null, Messages.get(749), Messages.get(25), strings[15], 13));
            treeModel.insertNodeInto(typesRootNode, mainNode, i);
            addTypeChildren(typesRootNode);
        }
    }

    private void addLookupNode(int i) throws DataException {
        if (i == -1)
            i = treeModel.getChildCount(mainNode);
        LookupProxy lookupproxy = new LookupProxy((DbSession) context);
        Vector vector = lookupproxy.listNames();
        if (vector.size() > 0) {
            lookupRootNode = new DefaultMutableTreeNode(new NodeInfo(34, null, Messages.get(696), Messages.get(25), strings[15], 13));
            treeModel.insertNodeInto(lookupRootNode, mainNode, i);
            addTypeChildren(lookupRootNode);
        }
    }

    private void addMethodsRootNode(int i) throws DataException {
        if (i == -1)
            i = treeModel.getChildCount(mainNode);
        MethodProxy methodproxy = new MethodProxy((DbSession) context);
        Vector vector = methodproxy.listNames();
        if (vector.size() > 0) {
            methodsRootNode = new DefaultMutableTreeNode(new NodeInfo(30, null, Messages.get(691), Messages.get(25), strings[15], 13));
            treeModel.insertNodeInto(methodsRootNode, mainNode, i);
            addTypeChildren(methodsRootNode);
        }
    }

    private void addVersionNode(int i) throws DataException {
        if (i == -1)
            i = treeModel.getChildCount(mainNode);
        VersionProxy versionproxy = new VersionProxy((DbSession) context);
        Vector vector = versionproxy.listNames();
        if (vector.size() > 0) {
            versionRootNode = new DefaultMutableTreeNode(new NodeInfo(32, null, Messages.get(692), Messages.get(25), strings[15], 13));
            treeModel.insertNodeInto(versionRootNode, mainNode, i);
            addTypeChildren(versionRootNode);
        }
    }

    private void addTypeNode(int i) throws DataException {
        if (i == -1)
            i = treeModel.getChildCount(mainNode);
        TypeProxy typeproxy = new TypeProxy((DbSession) context);
        Vector vector = typeproxy.listNames();
        if (vector.size() > 0) {
            typeRootNode = new DefaultMutableTreeNode(new NodeInfo(33, null, Messages.get(693), Messages.get(25), strings[15], 13));
            treeModel.insertNodeInto(typeRootNode, mainNode, i);
            addTypeChildren(typeRootNode);
        }
    }

    private void addExceptionNode(int i) throws DataException {
        if (i == -1)
            i = treeModel.getChildCount(mainNode);
        ExceptionProxy exceptionproxy = new ExceptionProxy((DbSession) context);
        Vector vector = exceptionproxy.listNames();
        if (vector.size() > 0) {
            exceptionsRootNode = new DefaultMutableTreeNode(new NodeInfo(35, null, Messages.get(694), Messages.get(25), strings[15], 13));
            treeModel.insertNodeInto(exceptionsRootNode, mainNode, i);
            addTypeChildren(exceptionsRootNode);
        }
    }

    private void addAliasNode(int i) throws DataException {
        if (i == -1)
            i = treeModel.getChildCount(mainNode);
        ProxyRecordKindA proxyrecordkinda = new ProxyRecordKindA((DbSession) context);
        Vector vector = proxyrecordkinda.listAll();
        if (vector.size() > 0) {
            aliasNode = new DefaultMutableTreeNode(new NodeInfo(21, null, Messages.get(465), Messages.get(29), strings[7], 17));
            treeModel.insertNodeInto(aliasNode, mainNode, i);
            addFileChildren(aliasNode, false);
        }
    }

    private void addAliasDetailNode(int i) throws DataException {
        if (i == -1)
            i = treeModel.getChildCount(detailNode);
        ProxyRecordKindA proxyrecordkinda = new ProxyRecordKindA((DbSession) context);
        Vector vector = proxyrecordkinda.listDetails();
        if (vector.size() > 0) {
            aliasDetailNode = new DefaultMutableTreeNode(new NodeInfo(52, null, Messages.get(465), Messages.get(29), strings[7], 17));
            treeModel.insertNodeInto(aliasDetailNode, detailNode, i);
            addFileChildren(aliasDetailNode, true);
        }
    }

    private void addEventNode(int i) throws DataException {
        if (i == -1)
            i = treeModel.getChildCount(mainNode);
        ProxyRecordKindD proxyrecordkindd = new ProxyRecordKindD((DbSession) context);
        Vector vector = proxyrecordkindd.listAll();
        if (vector.size() > 0) {
            eventNode = new DefaultMutableTreeNode(new NodeInfo(23, null, Messages.get(467), Messages.get(29), strings[7], 17));
            treeModel.insertNodeInto(eventNode, mainNode, i);
            addFileChildren(eventNode, false);
        }
    }

    private void addEventDetailNode(int i) throws DataException {
        if (i == -1)
            i = treeModel.getChildCount(detailNode);
        ProxyRecordKindD proxyrecordkindd = new ProxyRecordKindD((DbSession) context);
        Vector vector = proxyrecordkindd.listDetails();
        if (vector.size() > 0) {
            eventDetailNode = new DefaultMutableTreeNode(new NodeInfo(54, null, Messages.get(467), Messages.get(29), strings[7], 17));
            treeModel.insertNodeInto(eventDetailNode, detailNode, i);
            addFileChildren(eventDetailNode, true);
        }
    }

    private void addBindingNode(int i) throws DataException {
        if (i == -1)
            i = treeModel.getChildCount(mainNode);
        ProxyRecordKindC proxyrecordkindc = new ProxyRecordKindC((DbSession) context);
        Vector vector = proxyrecordkindc.listAll();
        if (vector.size() > 0) {
            bindingNode = new DefaultMutableTreeNode(new NodeInfo(22, null, Messages.get(466), Messages.get(29), strings[7], 17));
            treeModel.insertNodeInto(bindingNode, mainNode, i);
            addFileChildren(bindingNode, false);
        }
    }

    private void addBindingDetailNode(int i) throws DataException {
        if (i == -1)
            i = treeModel.getChildCount(detailNode);
        ProxyRecordKindC proxyrecordkindc = new ProxyRecordKindC((DbSession) context);
        Vector vector = proxyrecordkindc.listDetails();
        if (vector.size() > 0) {
            bindingDetailNode = new DefaultMutableTreeNode(new NodeInfo(53, null, Messages.get(466), Messages.get(29), strings[7], 17));
            treeModel.insertNodeInto(bindingDetailNode, detailNode, i);
            addFileChildren(bindingDetailNode, true);
        }
    }

    private void addRefNode(int i) throws DataException {
        if (i == -1)
            i = treeModel.getChildCount(mainNode);
        ProxyRecordKindB proxyrecordkindb = new ProxyRecordKindB((DbSession) context);
        Vector vector = proxyrecordkindb.listAll();
        if (vector.size() > 0) {
            refNode = new DefaultMutableTreeNode(new NodeInfo(24, null, Messages.get(468), Messages.get(29), strings[7], 17));
            treeModel.insertNodeInto(refNode, mainNode, i);
            addFileChildren(refNode, false);
        }
    }

    private void addRefDetailNode(int i) throws DataException {
        if (i == -1)
            i = treeModel.getChildCount(detailNode);
        ProxyRecordKindB proxyrecordkindb = new ProxyRecordKindB((DbSession) context);
        Vector vector = proxyrecordkindb.listDetails();
        if (vector.size() > 0) {
            refDetailNode = new DefaultMutableTreeNode(new NodeInfo(55, null, Messages.get(468), Messages.get(29), strings[7], 17));
            treeModel.insertNodeInto(refDetailNode, detailNode, i);
            addFileChildren(refDetailNode, true);
        }
    }

    private TreeNode findPreviousNode() {
        boolean flag = DebugFlags.enabled;
        TreeNode treenode = null;
        for (TreeNode treenode1 = mainNode.getFirstChild(); treenode1 != null; ) {
            int i = ((NodeInfo) ((DefaultMutableTreeNode) treenode1).getUserObject()).getType();
            if (i != 26 && i != 27 && i != 25 && i != 28)
                break;
            treenode = treenode1;
            treenode1 = mainNode.getChildAfter(treenode);
            if (flag)
                break;
        }

        return treenode;
    }

    private TreeNode findNextNode() {
        boolean flag = DebugFlags.enabled;
        TreeNode treenode = findPreviousNode();
        TreeNode treenode1;
        if (treenode == null) {
            treenode1 = mainNode.getFirstChild();
            if (flag)
                treenode1 = mainNode.getChildAfter(treenode);
        } else {
            treenode1 = mainNode.getChildAfter(treenode);
        }
        while (treenode1 != null) {
            int i = ((NodeInfo) ((DefaultMutableTreeNode) treenode1).getUserObject()).getType();
            if (i != 29 && i != 30 && i != 32 && i != 33 && i != 35 && i != 31 && i != 34 && i != 36 && (i < 100 || i >= CUSTOM_KIND_LIMIT))
                break;
            treenode = treenode1;
            treenode1 = mainNode.getChildAfter(treenode);
            if (flag)
                break;
        }

        return treenode;
    }

    private TreeNode findLastNode() {
        boolean flag = DebugFlags.enabled;
        Object obj = null;
        TreeNode treenode = findNextNode();
        TreeNode treenode1 = treenode == null ? mainNode.getFirstChild() : mainNode.getChildAfter(treenode);
        while (treenode1 != null) {
            int i = ((NodeInfo) ((DefaultMutableTreeNode) treenode1).getUserObject()).getType();
            if (i != 21 && i != 24 && i != 22 && i != 23)
                break;
            treenode = treenode1;
            treenode1 = mainNode.getChildAfter(treenode);
            if (flag)
                break;
        }
        return treenode;
    }

    public void rebuild() {
        rootNode.removeAllChildren();
        treeModel = new DefaultTreeModel(rootNode);
        buildTree();
        setModel(treeModel);
    }

    public DefaultMutableTreeNode nodeForKind(int i) {
        DefaultMutableTreeNode defaultmutabletreenode = null;
        switch (i) {
            case 0: // '\0'
                defaultmutabletreenode = projectsNode;
                break;

            case 1: // '\001'
                defaultmutabletreenode = sourceFilesNode;
                break;

            case 2: // '\002'
            default:
                defaultmutabletreenode = null;
                break;

            case 3: // '\003'
                defaultmutabletreenode = packagesNode;
                break;
        }
        return defaultmutabletreenode;
    }

    public void updateEntry(Vector vector) {
        boolean flag = DebugFlags.enabled;
        if (vector.size() != 3)
            return;
        int i = classesNode.getChildCount();
        String s = vector.get(1).toString().trim();
        String s1 = vector.get(2).toString().trim();
        int j = -1;
        NodeInfo nodeinfo = null;
        for (int k = 0; k < i; k++) {
            nodeinfo = (NodeInfo) ((DefaultMutableTreeNode) classesNode.getChildAt(k)).getUserObject();
            if (s.equals(nodeinfo.getName())) {
                System.out.println(strings[48]);
                j = k;
                if (!flag)
                    break;
            }
            nodeinfo.getObject();
            if (flag)
                break;
        }

        if (j != -1)
            try {
                Flags flags = new Flags((DbSession) context, (String) vector.elementAt(0));
                flags.loadData();

                nodeinfo.setObject(flags);
                nodeinfo.setName(s1);
                treeModel.reload(classesNode);
                updateUI();
            } catch (Exception exception) {
                if (Settings.isDebug())
                    System.err.println(calypso.Utilities.Utils.logPrefix() + strings[46] + vector
                            + strings[47] + calypso.Utilities.Utils.fileName(vector.get(0).toString()));
            }
    }

    public void setPopupEnabled(boolean flag) {
        popupEnabled = flag;
    }

    private boolean canAddItems() {
        try {
            ProjectLister projectlister = new ProjectLister((DbSession) context);
            Vector vector = projectlister.listProjects();
            if (vector.size() >= 295)
                return false;
        } catch (Exception exception) {
            if (Settings.isDebug())
                System.err.println(calypso.Utilities.Utils.logPrefix() + strings[73] +
                        exception.getMessage());
            return false;
        }
        return true;
    }

    private boolean hasSourceItems() {
        try {
            OrderProxy orderproxy = new OrderProxy((DbSession) context);
            Vector vector = orderproxy.listGroups();
            if (vector.size() <= 0)
                return false;
        } catch (Exception exception) {
            if (Settings.isDebug())
                System.err.println(calypso.Utilities.Utils.logPrefix() + strings[54] +
                        exception.getMessage());
            return true;
        }
        return true;
    }

    private void addEntryChildren(DefaultMutableTreeNode defaultmutabletreenode, Flags flags) {
        boolean flag = DebugFlags.enabled;
        Object obj = null;
        Vector vector = new Vector(0);
        vector.add(strings[36]);
        vector.add(strings[41]);
        String s = strings[34] + flags.getPath() + strings[33];
        try {
            vector = ((DbSession) context).query(s, vector);
        } catch (Exception exception) {
            if (Settings.isDebug())
                System.err.println(calypso.Utilities.Utils.logPrefix() + strings[40] +
                        calypso.Utilities.Utils.fileName(flags.getPath()) + strings[37] + exception.getMessage());
            vector.clear();
        }
        Object obj1 = null;
        String s1 = strings[38];
        for (int i = 0; i < vector.size(); i++) {
            Vector vector2 = (Vector) vector.get(i);
            try {
                EntryProxy entryproxy = new EntryProxy(vector2.get(1).toString(), vector2.get(0).toString());

                String s2 = entryproxy.getName().trim();
                if (!s2.equals(vector2.get(0).toString().trim())) {
                    String s3 = calypso.Utilities.Utils.fileName(entryproxy.getPath());
                    s2 = s3.substring(0, s3.length() - 4) + "";
                    int j = i + 1;
                    if (j < 10) {
                        s2 = s2 + "" + j;
                        if (flag)
                            s2 = s2 + j;
                    } else {
                        s2 = s2 + j;
                    }
                }
                DefaultMutableTreeNode defaultmutabletreenode1 = new DefaultMutableTreeNode(new NodeInfo(56, entryproxy, s2, "", s1, -1));
                if (defaultmutabletreenode1 != null)
                    treeModel.insertNodeInto(defaultmutabletreenode1, defaultmutabletreenode, treeModel.getChildCount(defaultmutabletreenode));
            } catch (Exception exception1) {
                System.err.println(calypso.Utilities.Utils.logPrefix() + strings[39] + vector2.toString()
                        + strings[35] + calypso.Utilities.Utils.fileName(flags.getPath()) + strings[37]
                        + exception1.getMessage());
            }
            if (flag)
                break;
        }
    }

    private void addCategoryNodes(int i, int j, String s, int k) throws DataException {
        boolean flag = DebugFlags.enabled;
        if (bundle == null)
            return;
        if (i == -1)
            i = treeModel.getChildCount(mainNode);
        ProxyCatalog proxycatalog = new ProxyCatalog((DbSession) context, k);
        Vector vector = proxycatalog.buildVector(j);
        if (vector.size() > 0)
            // only DebugFlags.enabled lets a case fall through into the next one
            switch (j) {
                case 13:
                    categoryOneNode = new DefaultMutableTreeNode(new NodeInfo(100 + j, null, s, Messages.get(25), strings[15], 13));
                    treeModel.insertNodeInto(categoryOneNode, mainNode, i);
                    addTypeChildren(categoryOneNode);
                    if (!flag)
                        return;

                case 19:
                    categoryTwoNode = new DefaultMutableTreeNode(new NodeInfo(100 + j, null, s, Messages.get(25), strings[15], 13));
                    treeModel.insertNodeInto(categoryTwoNode, mainNode, i);
                    addTypeChildren(categoryTwoNode);
                    if (!flag)
                        return;

                case 20:
                    categoryThreeNode = new DefaultMutableTreeNode(new NodeInfo(100 + j, null, s, Messages.get(25), strings[15], 13));
                    treeModel.insertNodeInto(categoryThreeNode, mainNode, i);
                    addTypeChildren(categoryThreeNode);
                    if (!flag)
                        return;

                case 21:
                    categoryFourNode = new DefaultMutableTreeNode(new NodeInfo(100 + j, null, s, Messages.get(25), strings[15], 13));
                    treeModel.insertNodeInto(categoryFourNode, mainNode, i);
                    addTypeChildren(categoryFourNode);
                    if (!flag)
                        return;

                case 22:
                    categoryFiveNode = new DefaultMutableTreeNode(new NodeInfo(100 + j, null, s, Messages.get(25), strings[15], 13));
                    treeModel.insertNodeInto(categoryFiveNode, mainNode, i);
                    addTypeChildren(categoryFiveNode);
                    if (!flag)
                        return;

                case 23:
                    categorySixNode = new DefaultMutableTreeNode(new NodeInfo(100 + j, null, s, Messages.get(25), strings[15], 13));
                    treeModel.insertNodeInto(categorySixNode, mainNode, i);
                    addTypeChildren(categorySixNode);
                    if (!flag)
                        return;

                case 24:
                    categorySevenNode = new DefaultMutableTreeNode(new NodeInfo(100 + j, null, s, Messages.get(25), strings[15], 13));
                    treeModel.insertNodeInto(categorySevenNode, mainNode, i);
                    addTypeChildren(categorySevenNode);
                    break;

                default:
                    return;
            }
    }

    private void addSectionNodes(int i, int j) throws DataException {
        boolean flag = DebugFlags.enabled;
        if (bundle == null)
            return;
        if (i == -1)
            i = treeModel.getChildCount(mainNode);
        ProxyCatalog proxycatalog = new ProxyCatalog((DbSession) context);
        Vector vector = proxycatalog.buildVector(j);
        if (vector.size() > 0) {
            switch (j) {
                default:
                    break;

                case 13: // '\r'
                    firstSectionNode = new DefaultMutableTreeNode(new NodeInfo(100 + j, null, localizedOrDefault(strings[68], strings[71]), Messages.get(25), strings[15], 13));
                    treeModel.insertNodeInto(firstSectionNode, mainNode, i);
                    if (!flag)
                        break;

                case 18: // '\022'
                    secondSectionNode = new DefaultMutableTreeNode(new NodeInfo(100 + j, null, localizedOrDefault(strings[69], strings[70]), Messages.get(25), strings[15], 13));
                    treeModel.insertNodeInto(secondSectionNode, mainNode, i);
                    break;
            }
            UserProfile userprofile = null;
            for (int k = 0; k < vector.size(); k++) {
                Vector vector1 = (Vector) vector.get(k);
                userprofile = new UserProfile((DbSession) context, (String) vector1.get(1));
                userprofile.loadData();
                DefaultMutableTreeNode defaultmutabletreenode1 = new DefaultMutableTreeNode(new NodeInfo(14, userprofile, userprofile.getName(), "", strings[15], 31));
                treeModel.insertNodeInto(defaultmutabletreenode1, j == 13 ? firstSectionNode : secondSectionNode, treeModel.getChildCount(j == 13 ? firstSectionNode : secondSectionNode));
                if (flag)
                    break;
            }

        }
    }

    private String localizedOrDefault(String s, String s1) {
        try {
            return bundle.getString(s);
        } catch (Exception exception) {
            logError(strings[74] + exception.getMessage());
        }
        return s1;
    }

    private void logError(String s) {
        if (Settings.isDebug())
            System.err.println(calypso.Utilities.Utils.logPrefix() + strings[8] + s);
    }

    private static char[] toXorChars(String s) {
        char ac[] = s.toCharArray();
        if (ac.length == 0) return ac;
        int i;
        do {
            i = ac.length;
            if (i >= 2)
                return ac;
        } while (i == 0);
        ac[0] = (char) (ac[0] ^ 3);
        return ac;
    }

    private static String decodeChars(char ac[]) {
        if (ac.length == 0) return "";
        int i = 0;
        int j = ac.length;
        char ac1[] = ac;
        boolean flag = true;
        if (ac.length <= 1)
            flag = false;

        while (true) {
            if (flag) {
                if (j <= i)
                    return (new String(ac1)).intern();
                flag = false;

                continue;
            }
            char ac2[] = ac1;
            int k = i;
            do {
                ac2[k] ^= i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 3 : 100 : 125 : 4 : 109;
                i++;
                if (j == 0) {
                    ac2 = ac1;
                    k = j;
                    continue;
                }

                flag = true;


                break;
            } while (true);
        }
    }

}
