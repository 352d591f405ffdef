/*
 * Binds a list of Items to list rows, one row per entry. Each row shows a title, a description
 * rendered from HTML and an image loaded through Picasso. getView reuses a recycled row when one
 * is passed in, looks up its child views, fills them from the item at the position and colours
 * them for night or day mode.
 */
package com.bradalia.legofriends.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradalia.legofriends.ApplicationStatus;
import com.bradalia.legofriends.R;
import com.bradalia.legofriends.javafile.Items;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ItemListAdapter extends BaseAdapter {
	private Context mContext;
	private List<Items> mRecipes;
	private ApplicationStatus status;
	LinearLayout linearLayout;
	public ItemListAdapter(Context context, List<Items> recipes) {
		mContext = context;
		mRecipes = recipes;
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
		// Inflate only when no recycled row is given; a reused row already holds the
		// recipes_list_item layout, so the lookups below find the same ids.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.recipes_list_item, null);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.imgRecipeIcon);

		TextView title = (TextView) convertView
				.findViewById(R.id.txtRecipeTitle);

		TextView dec = (TextView) convertView.findViewById(R.id.txtrecipeDesc);
		linearLayout = (LinearLayout) convertView.findViewById(R.id.wordpress_list_item);
		title.setText(recipes.getTitle());
		// The description is parsed as HTML, so markup in it renders as styled text, not as raw
		// tags.
		dec.setText(Html.fromHtml(recipes.getDescription()));
		status = new ApplicationStatus(mContext);
        // Both branches set every colour because a recycled row keeps the colours of whatever item
        // it last showed.
        if (status.getNightModeStatus()) {
            dec.setTextColor(Color.WHITE);
            title.setTextColor(Color.WHITE);
            linearLayout.setBackgroundColor(Color.BLACK);   
        } else {
            title.setTextColor(Color.BLACK);   
            linearLayout.setBackgroundColor(Color.WHITE);
            dec.setTextColor(Color.BLACK);
        }
		// Any exception from the image load is only printed, so the row is still returned with its
		// text and colours set.
		try {
			
			Picasso.with(mContext).load(recipes.getImage()).into(image);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

}
