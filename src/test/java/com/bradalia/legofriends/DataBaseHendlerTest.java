/*
 * Runs DataBaseHendler against the Robolectric application to pin down how bookmarks are stored.
 * Saving does not remove duplicates, lookup and removal go by the pair of section id and recipeId,
 * and reading back returns every saved field.
 */
package com.bradalia.legofriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bradalia.legofriends.javafile.Items;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHendlerTest {

    /**
     * The second test's check that the list starts empty relies on no rows carrying over from the
     * other test.
     */
    private final DataBaseHendler db = new DataBaseHendler(RuntimeEnvironment.getApplication());

    /**
     * Title, description and image are all derived from recipeId, so a read-back can be compared
     * field by field.
     */
    private static Items item(String id, String recipeId) {
        Items item = new Items();
        item.setId(id);
        item.setRecipeId(recipeId);
        item.setTitle("Title " + recipeId);
        item.setDescription("<b>Text</b> " + recipeId);
        item.setImage("file:///android_asset/img/" + recipeId + ".png");
        return item;
    }

    @Test
    public void samePairIsStoredTwiceAndRemovedAtOnce() {
        // The same pair saved twice gives two rows, and the row under section "2" makes three.
        // Removing ("1", "12") drops both matching rows and leaves one.
        db.saveToLocal(item("1", "12"));
        db.saveToLocal(item("1", "12"));
        db.saveToLocal(item("2", "12"));
        assertEquals(3, db.getBookMarkList().size());
        assertTrue(db.isExists("1", "12"));

        db.removeFromFavourite(item("1", "12"));

        assertFalse(db.isExists("1", "12"));
        assertTrue(db.isExists("2", "12"));
        assertEquals(1, db.getBookMarkList().size());
    }

    @Test
    public void bookMarkListGivesBackWhatWasSaved() {
        assertTrue(db.getBookMarkList().isEmpty());
        Items saved = item("2", "7");
        db.saveToLocal(saved);

        List<Items> list = db.getBookMarkList();
        assertEquals(1, list.size());
        Items back = list.get(0);
        assertEquals("2", back.getId());
        assertEquals("7", back.getRecipeId());
        assertEquals(saved.getTitle(), back.getTitle());
        assertEquals(saved.getDescription(), back.getDescription());
        assertEquals(saved.getImage(), back.getImage());
    }
}
