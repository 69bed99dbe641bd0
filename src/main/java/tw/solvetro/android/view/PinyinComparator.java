/*
 * Orders entries by sort letters, with null letters treated as "#" and "#" placed after every
 * other value.
 */
package tw.solvetro.android.view;

import java.util.Comparator;

/**
 * 按首字母排序，没有字母（"#"）的排在最后
 */
public class PinyinComparator implements Comparator<CitySortModel> {

    @Override
    public int compare(CitySortModel o1, CitySortModel o2) {
        String a = letters(o1);
        String b = letters(o2);
        if (a.equals(b)) return 0;
        // "#" against "B" returns 1, so the "#" entry comes later.
        if (a.equals("#")) return 1;
        if (b.equals("#")) return -1;
        // Plain String comparison, which is case-sensitive: "a" sorts after "Z".
        return a.compareTo(b);
    }

    private static String letters(CitySortModel model) {
        return model.getSortLetters() == null ? "#" : model.getSortLetters();
    }
}
