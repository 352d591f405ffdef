/*
 * Binds Items to list rows that show only the item's subtitle and an image read from the app's
 * bundled assets, coloured for night or day mode. getView reuses a recycled row when one is given
 * and fills it from the item at the position. It decodes the image synchronously on every bind.
 */
package com.bradalia.legofriends.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradalia.legofriends.ApplicationStatus;
import com.bradalia.legofriends.R;
import com.bradalia.legofriends.javafile.Items;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class SubTitleAdapter extends BaseAdapter {
    private Context mContext;
    private List<Items> mRecipes;
    private ApplicationStatus status;
    public SubTitleAdapter(Context context, List<Items> recipes) {
        mContext = context;
        mRecipes = recipes;
        // The night-mode flag is read through this one object for the adapter's whole life.
        status= new ApplicationStatus(context);
    }
    
    @Override
    public int getCount() {
        return mRecipes.size();
    }
    
    @Override
    public Object getItem(int position) {
        return null;
    }
    
    @Override
    public long getItemId(int position) {
        return 0;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Items recipes = mRecipes.get(position);
        
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.recipes_sub_title_list_item, null);
        }
        RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.wordpress_list_item);
        ImageView image = (ImageView) convertView.findViewById(R.id.imgRecipeIcon);
        
        TextView title = (TextView) convertView
                .findViewById(R.id.txtRecipeTitle);
        
        
        title.setText(recipes.getSubtitle());
	    if (status.getNightModeStatus()) {
	        // Background and text colour are set in both branches, so a recycled row never keeps
	        // the previous item's scheme.
	        layout.setBackgroundResource(R.color.black);
	        title.setTextColor(Color.WHITE);
	    } else {
	        layout.setBackgroundResource(R.color.white);
	        title.setTextColor(Color.BLACK);
	    }        
	        
	        
        // The image name is taken relative to the img asset folder; for example, an item image of
        // a.png opens img/a.png. The try-with-resources block closes the stream even when decoding
        // fails.
        try (InputStream stream = mContext.getAssets().open("img/"+recipes.getImage())) {
            image.setImageBitmap(BitmapFactory.decodeStream(stream));
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        return convertView;
    }
    
}
