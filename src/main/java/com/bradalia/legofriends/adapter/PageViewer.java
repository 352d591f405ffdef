/*
 * Supplies pages for a swipeable pager, one per Items entry. Each page is a WebView that shows the
 * item's image above its HTML description inside a styled box. instantiateItem inflates the page,
 * builds the HTML with night or day colours, attaches a click handler and adds the page to the
 * container. It returns the page view itself as the key object, which isViewFromObject and
 * destroyItem rely on. A click on a page is reported to the hosting context through
 * OnTextClickListener, with the item and its page index.
 */
package com.bradalia.legofriends.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bradalia.legofriends.ApplicationStatus;
import com.bradalia.legofriends.R;
import com.bradalia.legofriends.javafile.Items;

import java.util.List;

public class PageViewer extends PagerAdapter {
	/**
	 * Base URL for the loaded HTML, so a relative image name in the img tag resolves to the img
	 * folder of the app's assets.
	 */
	private static final String BASE_URL = "file:///android_asset/img/";
	private boolean showDeleteButton = false;
	Context context;
	List<Items> items;
	LayoutInflater inflater;
	private ApplicationStatus status;
	public void setShowDeleteButton(boolean setButton) {
		showDeleteButton = setButton;
	}

	public PageViewer(Context context, List<Items> items) {

		this.context = context;
		this.items = items;
		// Built once here, so every page created later reads its night-mode flag through this same
		// object.
		status= new ApplicationStatus(context);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public boolean isViewFromObject(View v, Object obj) {
		// Identity comparison works because instantiateItem returns the inflated page view itself
		// as the key object.
		return obj == v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		View pageLayout = inflater.inflate(R.layout.webview, null);

		WebView webView = (WebView) pageLayout.findViewById(R.id.webView);

		final Items recipes = items.get(position);
		if(status.getNightModeStatus()) { //If Night Mode is Enable
			// Night pages get a dark body and a dark grey box. The day branch builds the same
			// markup with light colours. Both splice the item's image name and its raw description
			// HTML straight into the page.
			webView.loadDataWithBaseURL(BASE_URL, "<html><head>" +
					"<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\"/>"
					+ "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">"
					+ "<link href='http://fonts.googleapis.com/css?family=Open+Sans:400,700' rel='stylesheet' type='text/css'>"
					+ "<style type=\"text/css\">"
					+ "body {background-color:#272727;color:fff}"
					+ ".all-box {width:82%;font-family: 'Open Sans', sans-serif;background-color:#444444;"
					+ "-webkit-box-shadow: 0 2px 4px rgba(0,0,0,0.1);box-shadow: 0 2px 4px rgba(0,0,0,0.1); "
					+ "padding:25px; border-radius:5px; margin:0 auto;} .all-box h3 {font-size: 20px;padding:0; margin:0;}"
					+ ".all-box h3 {font-size: 20px; font-weight:normal; padding:0; margin:0;} .all-box img {margin:10px 0; width:100%;}"
					+ "</style></head>" + "<body><div class=\"all-box\"><img src=\""
					+ recipes.getImage() + "\"/>" + recipes.getDescription()
					+ "</div></body></html>", "text/html", "UTF-8", null);
		} else { //If Night Mode is Disable
			webView.loadDataWithBaseURL(BASE_URL, "<html><head>" +
					"<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\"/>"
					+ "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">"
					+ "<link href='http://fonts.googleapis.com/css?family=Open+Sans:400,700' rel='stylesheet' type='text/css'>"
					+ "<style type=\"text/css\">"
					+ "body {background-color:#eeeeee;}.all-box {"
					+ "width:82%;font-family: 'Open Sans', sans-serif;background-color:#fff;"
					+ "-webkit-box-shadow: 0 2px 4px rgba(0,0,0,0.1);box-shadow: 0 2px 4px rgba(0,0,0,0.1); "
					+ "padding:25px; border-radius:5px; margin:0 auto;} .all-box h3 {font-size: 20px;padding:0; margin:0;}"
					+ ".all-box h3 {font-size: 20px; font-weight:normal; padding:0; margin:0;} .all-box img {margin:10px 0; width:100%;}"
					+ "</style></head>" + "<body><div class=\"all-box\"><img src=\""
					+ recipes.getImage() + "\"/>" + recipes.getDescription()
					+ "</div></body></html>", "text/html", "UTF-8", null);
		}
		
		

		webView.setOnClickListener(new TextClickHandler(recipes, position));

		// PagerAdapter requires instantiateItem to add the page to the container itself before
		// returning it.
		container.addView(pageLayout);
		return pageLayout;
	}

	public interface OnTextClickListener {
		void onTextClick(Items recipes, int pageIndex);
	}

	class TextClickHandler implements View.OnClickListener {
		Items recipes;
		int pageIndex;
		OnTextClickListener listener;

		public TextClickHandler(Items recipes, int pageIndex) {
			this.recipes = recipes;
			this.pageIndex = pageIndex;
			// The context given to the adapter must implement OnTextClickListener. Otherwise this
			// cast throws ClassCastException as soon as a page is instantiated.
			listener = (OnTextClickListener) context;
		}

		@Override
		public void onClick(View v) {
			notifyParentActivity();
		}

		private void notifyParentActivity() {
			listener.onTextClick(recipes, pageIndex);
		}

	}

}
