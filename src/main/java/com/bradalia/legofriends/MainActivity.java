/*
 * Builds sections and items from two flat string arrays, then lets one ListView and one ViewPager
 * take turns on screen: the sections, then a section's items or the bookmark list, then the pages
 * of that list. The field shown is the state that the click, back and night-mode handlers share.
 * When it is null the section list is up; otherwise it is the list whose rows or pages show. Page
 * taps come back through onTextClick, which toggles a bookmark in DataBaseHendler keyed by the
 * item's section id and recipeId.
 */
package com.bradalia.legofriends;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.bradalia.legofriends.adapter.ItemListAdapter;
import com.bradalia.legofriends.adapter.PageViewer;
import com.bradalia.legofriends.adapter.SubTitleAdapter;
import com.bradalia.legofriends.javafile.Items;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: sections -> a section's items (or the bookmarks) -> their pages. Tapping a page
 * saves its item as a bookmark, or removes it when it is saved already.
 */
public class MainActivity extends Activity implements PageViewer.OnTextClickListener {

    /**
     * Filled once in onCreate; a section's list position is its id minus one.
     */
    private final List<Items> sections = new ArrayList<>();
    /**
     * Items of all sections in array order; a section click filters them by section id.
     */
    private final List<Items> items = new ArrayList<>();
    // The item list that shows, or null while the sections show.
    private List<Items> shown;
    private ListView listView;
    private ViewPager viewPager;
    private DataBaseHendler dataBase;
    private ApplicationStatus status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        listView = (ListView) findViewById(R.id.listView);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        dataBase = new DataBaseHendler(this);
        status = new ApplicationStatus(this);

        // sections: subtitle, icon; items: section id, title, description, image
        String[] sectionArray = getResources().getStringArray(R.array.sections);
        // The array is read in pairs, so its length must be even or sectionArray[i + 1] runs past
        // the end; ids are 1-based pair indexes, e.g. entries 4 and 5 give id "3".
        for (int i = 0; i < sectionArray.length; i += 2) {
            Items section = new Items();
            section.setId(String.valueOf(i / 2 + 1));
            section.setSubtitle(sectionArray[i]);
            section.setImage(sectionArray[i + 1]);
            sections.add(section);
        }
        String[] itemArray = getResources().getStringArray(R.array.items);
        // The array is read in groups of four, so its length must be a multiple of four. The first
        // field is the owning section's id, and recipeId is the 1-based group index, e.g. entries
        // 8 to 11 give recipeId "3".
        for (int i = 0; i < itemArray.length; i += 4) {
            Items item = new Items();
            item.setId(itemArray[i]);
            item.setRecipeId(String.valueOf(i / 4 + 1));
            item.setTitle(itemArray[i + 1]);
            item.setDescription(itemArray[i + 2]);
            item.setImage(itemArray[i + 3]);
            items.add(item);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here position indexes shown, and the pager opens on that same item's page.
                if (shown != null) {
                    showPages(position);
                    return;
                }
                // Here position is a section, and its items keep their array order; a section with
                // no items shows an empty list.
                List<Items> list = new ArrayList<>();
                for (Items item : items) {
                    if (item.getId().equals(sections.get(position).getId())) {
                        list.add(item);
                    }
                }
                showList(list);
            }
        });
        showList(null);
    }

    /**
     * Null selects the sections adapter. Hiding the pager here is what onBackPressed relies on to
     * tell the list apart from the pages.
     */
    private void showList(List<Items> list) {
        shown = list;
        listView.setAdapter(list == null ? new SubTitleAdapter(this, sections) : new ItemListAdapter(this, list));
        viewPager.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    private void showPages(int position) {
        // Needs shown to be non-null, and page indexes match list positions.
        viewPager.setAdapter(new PageViewer(this, shown));
        viewPager.setCurrentItem(position);
        listView.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTextClick(Items recipes, int pageIndex) {
        // Lookup is by the pair, so the same recipeId under another section is a separate
        // bookmark. DataBaseHendlerTest shows that removal drops every saved row with that pair.
        if (dataBase.isExists(recipes.getId(), recipes.getRecipeId())) {
            dataBase.removeFromFavourite(recipes);
            Toast.makeText(this, R.string.removed, Toast.LENGTH_SHORT).show();
        } else {
            dataBase.saveToLocal(recipes);
            Toast.makeText(this, R.string.saved, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.bookmarks) {
            // The bookmarks become shown, so their taps open pages and back returns to the
            // sections.
            showList(dataBase.getBookMarkList());
            return true;
        }
        if (item.getItemId() == R.id.night_mode) {
            status.setNightModeStatus(!status.getNightModeStatus());
            // Rebind what shows, so that it takes the new colours at once.
            if (viewPager.getVisibility() == View.VISIBLE) {
                // Passing the current page keeps the pager on it after the new adapter is set.
                showPages(viewPager.getCurrentItem());
            } else {
                showList(shown);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back steps out one level: pages return to the list they came from, a list returns to the
        // sections, and the sections fall through to the default, which finishes the activity.
        if (viewPager.getVisibility() == View.VISIBLE) {
            showList(shown);
        } else if (shown != null) {
            showList(null);
        } else {
            super.onBackPressed();
        }
    }
}
