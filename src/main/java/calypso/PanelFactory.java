/*
 * Creates and keeps one instance of each panel for a given owner and network account: three
 * ItemPanels indexed by the SECTION constants and six form panels indexed by MODULE_1 to MODULE_6.
 * getPanel and getModule look them up by id, the apply methods push a value or number into a
 * stored panel and return it, and rebuild replaces every instance with new ones for another owner
 * while keeping the same account.
 */
package calypso;

import calypso.Network.Account;

public class PanelFactory
{
    /**
     * Indexes into panels; SECTION_3 is used as the array length, not as an index, so valid
     * sections are 0 to 2.
     */
    public static final int SECTION_0 = 0;
    public static final int SECTION_1 = 1;
    public static final int SECTION_2 = 2;
    public static final int SECTION_3 = 3;

    /**
     * Indexes into modules; MODULE_7 is the array length, so slot 0 is never filled and valid
     * modules are 1 to 6.
     */
    public static final int MODULE_1  = 1;
    public static final int MODULE_2  = 2;
    public static final int MODULE_3  = 3;
    public static final int MODULE_4  = 4;
    public static final int MODULE_5  = 5;
    public static final int MODULE_6  = 6;
    public static final int MODULE_7  = 7;

    private ItemPanel[] panels;
    private AbstractFormPanel[] modules;

    private Account network;
    private Connectable owner;

    public PanelFactory( Connectable owner, Account network )
    {
        this.network = network;
        this.owner = owner;

        panels = new ItemPanel[PanelFactory.SECTION_3];
        modules = new AbstractFormPanel[PanelFactory.MODULE_7];

        panels[PanelFactory.SECTION_0] = new OverviewPanel(this.owner);

        panels[PanelFactory.SECTION_1] = new ListPanel(this.owner);

        panels[PanelFactory.SECTION_2] = new SummaryPanel(this.owner);

        modules[PanelFactory.MODULE_1] = new ServerPanel(this.owner, this.network);
        modules[PanelFactory.MODULE_2] = new GeneralPanel(this.owner);
        modules[PanelFactory.MODULE_3] = new AccountPanel(this.owner, this.network);
        modules[PanelFactory.MODULE_4] = new EventsPanel(this.owner);
        modules[PanelFactory.MODULE_5] = new DetailsPanel(this.owner);
        modules[PanelFactory.MODULE_6] = new ReportPanel(this.owner);
    }

    /**
     * Returns the stored panel, the same instance on every call until rebuild; any id other than
     * SECTION_0 to SECTION_2 gives null.
     */
    public ItemPanel getPanel( int id )
    {
        ItemPanel panel;

        switch( id )
        {
        case PanelFactory.SECTION_0:
            panel = panels[PanelFactory.SECTION_0];
            break;

        case PanelFactory.SECTION_1:
            panel = panels[PanelFactory.SECTION_1];
            break;

        case PanelFactory.SECTION_2:
            panel = panels[PanelFactory.SECTION_2];
            break;

        default:
            panel = null;
            break;
        }

        return panel; 
    }

    /**
     * Returns the stored form panel for MODULE_1 to MODULE_6 and null for any other id, including
     * 0 and MODULE_7.
     */
    public AbstractFormPanel getModule( int id )
    {
        AbstractFormPanel panel;

        switch( id )
        {
        case PanelFactory.MODULE_1:
            panel = modules[PanelFactory.MODULE_1];
            break;

        case PanelFactory.MODULE_2:
            panel = modules[PanelFactory.MODULE_2];
            break;

        case PanelFactory.MODULE_3:
            panel = modules[PanelFactory.MODULE_3];
            break;

        case PanelFactory.MODULE_4:
            panel = modules[PanelFactory.MODULE_4];
            break;

        case PanelFactory.MODULE_5:
            panel = modules[PanelFactory.MODULE_5];
            break;

        case PanelFactory.MODULE_6:
            panel = modules[PanelFactory.MODULE_6];
            break;

        default:
            panel = null;
            break;
        }

        return panel; 
    }

    /**
     * Builds new instances of every panel with the new owner; references handed out earlier by
     * getPanel or getModule still point to the old panels, which keep the old owner.
     */
    public void rebuild( Connectable owner )
    {
        this.owner = owner;

        panels[PanelFactory.SECTION_0] = new OverviewPanel(this.owner);

        panels[PanelFactory.SECTION_1] = new ListPanel(this.owner);

        panels[PanelFactory.SECTION_2] = new SummaryPanel(this.owner);

        modules[PanelFactory.MODULE_1] = new ServerPanel(this.owner, this.network);
        modules[PanelFactory.MODULE_2] = new GeneralPanel(this.owner);
        modules[PanelFactory.MODULE_3] = new AccountPanel(this.owner, this.network);
        modules[PanelFactory.MODULE_4] = new EventsPanel(this.owner);
        modules[PanelFactory.MODULE_5] = new DetailsPanel(this.owner);
        modules[PanelFactory.MODULE_6] = new ReportPanel(this.owner);
    }

    /**
     * Calls loadItem on the panel at store and returns it; only the upper bound is checked, so
     * store 3 or more gives null while a negative store throws ArrayIndexOutOfBoundsException.
     */
    public ItemPanel applyInt( int store, int id )
    {
        if( store >= panels.length )
            return null;

        panels[store].loadItem(id);

        return panels[store];
    }

    /**
     * Same bounds rule as applyInt, but hands the object to setItem; for the ListPanel at
     * SECTION_1 that object must be a DeleteRequest.
     */
    public ItemPanel applyObject( int store, Object object )
    {
        if( store >= panels.length )
            return null;

        panels[store].setItem(object);

        return panels[store];
    }

    /**
     * Sets the label of the form panel at store and returns it; store 7 or more gives null, and
     * store must be 1 to 6 since slot 0 holds no panel.
     */
    public AbstractFormPanel applyString( int store, String id )
    {
        if( store >= modules.length )
            return null;

        modules[store].setLabel(id);

        return modules[store];
    }

    /**
     * Same bounds rule as applyString, but passes the object to setValue.
     */
    public AbstractFormPanel applyModuleObject( int store, Object object )
    {
        if( store >= modules.length )
            return null;

        modules[store].setValue(object);

        return modules[store];
    }
}
