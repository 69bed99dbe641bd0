/*
 * Sortable list entry holding a display name and its sort letters; equality and hash use the name
 * alone.
 */
package tw.solvetro.android.view;

/**
 * 城市列表项：名称与拼音首字母
 */
public class CitySortModel {

    private String name;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    @Override
    public boolean equals(Object o) {
        // sortLetters plays no part, and a null name never equals anything.
        return o instanceof CitySortModel && name != null && name.equals(((CitySortModel) o).name);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal names give equal hashes.
        return name == null ? 0 : name.hashCode();
    }
}
