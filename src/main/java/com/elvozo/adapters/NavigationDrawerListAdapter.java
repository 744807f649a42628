/*
 * Binds the navigation drawer's rows: each row shows the label at its position with a left icon
 * from a fixed table, and a click on a row goes to the hosting KavidhaiActivity with that
 * position. Rows are recycled through a ViewHolder kept in the view's tag, so getView resets every
 * styling choice on each call.
 */
package com.elvozo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvozo.KavidhaiActivity;
import com.elvozo.R;
import com.elvozo.utils.FontUtils;

public class NavigationDrawerListAdapter extends ArrayAdapter<String> {

	private Context context;
	private String[] options;
	/**
	 * Indexed by row position, so the list passed in must have at most five entries; the zero
	 * entries for rows 3 and 4 draw no icon.
	 */
	private int listIcons[] = {R.drawable.ic_kavidhaigal,R.drawable.ic_favorite_grey,R.drawable.ic_person_grey600_24dp,0,0};
	private FontUtils fontUtils;
	
	public NavigationDrawerListAdapter(Context context,int resource, String[] list) {
		super(context, resource, list);
		this.context = context;
		this.options = list;
		fontUtils = FontUtils.getInstance(context);
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView==null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.navigation_list_row,parent,false);
			viewHolder.txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
			fontUtils.setFont(viewHolder.txtTitle, FontUtils.ROBOTO_REGULAR);
			viewHolder.imgAuthorBg = (ImageView) convertView.findViewById(R.id.imgAuthorBg);
			viewHolder.divider = convertView.findViewById(R.id.viewDivider);
			convertView.setTag(viewHolder);
		}
		else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Both branches set color and visibility because a recycled row may carry another
		// position's settings; only row 0 is green with the author background, and only row 2
		// shows the divider.
		if(position==0){
			viewHolder.txtTitle.setTextColor(context.getResources().getColor(R.color.theme_green_500));
			viewHolder.imgAuthorBg.setVisibility(View.VISIBLE);
		}
		else{
			viewHolder.txtTitle.setTextColor(context.getResources().getColor(R.color.text_color));
			viewHolder.imgAuthorBg.setVisibility(View.GONE);
		}
		if(position==2){
			viewHolder.divider.setVisibility(View.VISIBLE);
		}
		else{
			viewHolder.divider.setVisibility(View.GONE);
		}
		
		viewHolder.txtTitle.setText(options[position]);
		viewHolder.txtTitle.setCompoundDrawablesWithIntrinsicBounds(listIcons[position], 0, 0, 0);
		// The listener is replaced on every bind so a recycled row reports its current position;
		// the cast requires the adapter's context to be a KavidhaiActivity.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((KavidhaiActivity)context).onItemClicked(position);
			}
		});
		return convertView;
	}
	
	static class ViewHolder {
		TextView txtTitle;
		ImageView imgAuthorBg;
		View divider;
	}
}
