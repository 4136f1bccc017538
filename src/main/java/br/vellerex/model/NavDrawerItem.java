/*
 * Data for one drawer row, whose kind is set by the constructor used. It is either a plain item
 * with an icon and an optional counter, a titled group header, or a category row titled with the
 * Categoria's name. isCategory is true only for the last kind.
 */
package br.vellerex.model;

/**
 * One row of the navigation drawer: a plain item (icon, title, optional counter), a group header
 * or a category.
 */
public class NavDrawerItem {

    private String title;
    private int icon;
    private boolean counterVisibility;
    private String count;
    private boolean groupHeader;
    private Categoria segmento;

    public NavDrawerItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public NavDrawerItem(String title, int icon, boolean counterVisibility, String count) {
        this(title, icon);
        this.counterVisibility = counterVisibility;
        this.count = count;
    }

    public NavDrawerItem(String title, boolean groupHeader) {
        this.title = title;
        this.groupHeader = groupHeader;
    }

    /**
     * segmento must not be null: its name is read here, and a non-null segmento is what makes the
     * row a category.
     */
    public NavDrawerItem(Categoria segmento) {
        this.title = segmento.getNome();
        this.segmento = segmento;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public boolean getCounterVisibility() {
        return counterVisibility;
    }

    public String getCount() {
        return count;
    }

    public boolean isGroupHeader() {
        return groupHeader;
    }

    public boolean isCategory() {
        return segmento != null;
    }

    public Categoria getSegmento() {
        return segmento;
    }
}
