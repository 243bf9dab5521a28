/*
 * Saves one HomePageModel row through DatabaseUtils and reads it back by USER_ID. User 1001 finds
 * exactly the saved row with its elevator value, and user 1002 finds none, which shows the query
 * matches on the user column.
 */
package com.example.boleme.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.example.boleme.AppTestCase;
import com.example.boleme.db.model.HomePageModel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseUtilsTest extends AppTestCase {

    @Test
    public void homePageRowIsSavedAndFoundByItsUser() {
        HomePageModel row = new HomePageModel();
        row.setUserId("1001");
        row.setElevatorNum("52");
        // The save reports success with true, and the test requires it before querying.
        assertTrue(DatabaseUtils.addToDatabaseSync(row));

        ContentValues mine = new ContentValues();
        mine.put(HomePageModel.USER_ID, "1001");
        List<HomePageModel> found = DatabaseUtils.getModelDataSync(HomePageModel.class, mine);
        assertEquals(1, found.size());
        assertEquals("52", found.get(0).getElevatorNum());

        ContentValues other = new ContentValues();
        other.put(HomePageModel.USER_ID, "1002");
        // No match must give an empty list, so size() is read without a null check.
        assertEquals(0, DatabaseUtils.getModelDataSync(HomePageModel.class, other).size());
    }
}
