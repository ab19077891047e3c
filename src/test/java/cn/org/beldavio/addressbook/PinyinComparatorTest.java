/*
 * Sorts a list of models by their sort letters with the app's pinyin comparator, checking both the
 * resulting group order and that equal letters compare as 0.
 */
package cn.org.beldavio.addressbook;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.org.beldavio.addressbook.bean.SortModel;
import cn.org.beldavio.addressbook.weight.PinyinComparator;

public class PinyinComparatorTest {

    private static SortModel model(String letter) {
        SortModel model = new SortModel();
        model.setSortLetters(letter);
        return model;
    }

    /** The contact list sorts by it: "@" first, A-Z, "#" last; equal letters compare equal, as sorting needs. */
    @Test
    public void ordersLettersWithHashLastAndKeepsTheComparatorContract() {
        PinyinComparator comparator = new PinyinComparator();
        assertEquals(0, comparator.compare(model("#"), model("#")));
        assertEquals(0, comparator.compare(model("@"), model("@")));

        List<SortModel> list = new ArrayList<>();
        String letters = "#Z@A#BY#C";
        // With 200 elements the list is well past the size where Java's TimSort starts merging
        // runs, and merging can throw IllegalArgumentException when a comparator breaks its
        // contract.
        for (int i = 0; i < 200; i++) {
            // 7 and 9 share no factor, so i * 7 % 9 visits all nine characters every nine steps in
            // a scattered order (0, 7, 5, 3, ...).
            list.add(model(String.valueOf(letters.charAt(i * 7 % letters.length()))));
        }
        Collections.sort(list, comparator);
        StringBuilder order = new StringBuilder();
        for (SortModel model : list) {
            // Only the first letter of each run is kept, so a letter that was left split in two
            // places would appear twice and fail the check.
            if (order.length() == 0 || order.charAt(order.length() - 1) != model.getSortLetters().charAt(0)) {
                order.append(model.getSortLetters());
            }
        }
        assertEquals("@ABCYZ#", order.toString());
    }
}
