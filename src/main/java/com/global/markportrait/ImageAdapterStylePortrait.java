package com.global.markportrait;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Same as ImageAdapterStyle, but cells are sized from ChoiceStylePortrait.DISPLAY_WIDTH and come
 * out taller.
 */
public class ImageAdapterStylePortrait extends BaseAdapter {
	private Context context;
	private final int[] mThumbIds;
	public ImageAdapterStylePortrait(Context c, int[] vgridImage) {
		context = c;
		mThumbIds = vgridImage;
	}
	public int getCount() {
		return mThumbIds.length;
	}
	/**
	 * Items carry no object or id, so selection has to go by position alone.
	 */
	public Object getItem(int position) {
		return null;
	}
	public long getItemId(int position) {
		return 0;
	}
	// create a new ImageView for each item referenced by the Adapter
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView;
		LayoutInflater inflater;
		final ImageView imgView;
		 inflater = (LayoutInflater) context.
				  getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 // Each call inflates a fresh row and ignores convertView, so no cell is reused.
		 itemView = inflater.
				inflate(R.layout.item_gridview, null);
		// Gọi LayoutInflater, inflate tạo, hiển thị 1 đối tượng view từ file xml
		 imgView = itemView.
				  findViewById(R.id.img_moreapps);
		 imgView.setImageResource(mThumbIds[position]);
		 
		 ViewGroup.LayoutParams para = imgView.getLayoutParams();
		// For a width of 1080, a cell is 782 high and 540 wide.
		para.height = (int)(ChoiceStylePortrait.DISPLAY_WIDTH/1.38f);
		para.width = (int)(ChoiceStylePortrait.DISPLAY_WIDTH/2.0f);
		
		return itemView;
	}
}
