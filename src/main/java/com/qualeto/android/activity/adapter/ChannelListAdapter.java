/*
 * Feeds a list of ReaderChannel items to an Android list view, drawing each row with a name, an
 * icon and a background. Icons come from two parallel resource arrays loaded once in the
 * constructor, and each row's icon is picked by its list position, so the nth channel shows the
 * nth icon. The single channel passed to setCurrentChannel decides which row gets the checked
 * icon, the selected background and white text, while every other row gets the normal icon and
 * gray text. setChannels swaps the backing list without notifying the view.
 */
package com.qualeto.android.activity.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeto.android.R;
import com.qualeto.android.activity.domain.ReaderChannel;

import java.util.ArrayList;
import java.util.List;

public class ChannelListAdapter extends BaseAdapter {
	private LayoutInflater factory;

	private List<ReaderChannel> channels;

	/**
	 * Unselected icon for each row position, filled from the normal resource array; index i
	 * belongs to row i, and checkedIcons follows the same order.
	 */
	private Drawable[] normalIcons;

	private Drawable[] checkedIcons;

	private ReaderChannel currentChannel; // 当前选择的内容

	private int white; // 选中后字体颜色
    private int gray;

	public ChannelListAdapter(Context context) {
		this.factory = LayoutInflater.from(context);
		this.channels = new ArrayList<ReaderChannel>();

		white = context.getResources().getColor(android.R.color.white);
        gray = context.getResources().getColor(R.color.gray);

		Resources res = context.getResources();

		// Both arrays are read once here and recycled below, because a TypedArray holds shared
		// resources until recycle is called.
		TypedArray normal = res.obtainTypedArray(R.array.channel_list_item_icons_normal);
		TypedArray checked = res.obtainTypedArray(R.array.channel_list_item_icons_checked);

		normalIcons = new Drawable[normal.length()];
		checkedIcons = new Drawable[checked.length()];

		for(int i = 0; i < normal.length(); i++) {
			normalIcons[i] = normal.getDrawable(i);
			checkedIcons[i] = checked.getDrawable(i);
		}
		normal.recycle();
		checked.recycle();
	}

	@Override
	public int getCount() {
		return channels.size();
	}

	@Override
	public ReaderChannel getItem(int position) {
		return channels.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the slot rather than the channel when
		// the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ChannelItemViewHolder viewHolder;
		if(convertView == null) {
			view = factory.inflate(R.layout.channel_list_item, parent, false);
			viewHolder = new ChannelItemViewHolder(view);

			// The holder goes under a keyed tag because the plain tag is overwritten with the
			// bound channel on every call below.
			view.setTag(R.id.view_tag, viewHolder);
		} else {
			view = convertView;
			viewHolder = (ChannelItemViewHolder) view.getTag(R.id.view_tag);
		}

		ReaderChannel channel = getItem(position);
		view.setTag(channel);

		viewHolder.channelName.setText(channel.getName());

		// Selection is decided by equals, so another ReaderChannel instance that equals
		// currentChannel is drawn as selected, and a null currentChannel leaves every row
		// unselected.
		if(channel.equals(currentChannel)) {
			viewHolder.image.setImageDrawable(checkedIcons[position]);
			view.setBackgroundResource(R.drawable.channel_list_item_bg_selected);

			viewHolder.channelName.setTextColor(white);
		} else {
			viewHolder.image.setImageDrawable(normalIcons[position]);
			view.setBackgroundResource(R.drawable.channel_list_item_bg);

			viewHolder.channelName.setTextColor(gray);
		}

		return view;
	}

	public void setChannels(List<ReaderChannel> channels) {
		this.channels = channels;
	}

	public void setCurrentChannel(ReaderChannel channel) {
		this.currentChannel = channel;
		// Redraws the visible rows so the previously selected row and the new one swap styles.
		this.notifyDataSetChanged();
	}

	public ReaderChannel getCurrentChannel() {
		return this.currentChannel;
	}

	private static final class ChannelItemViewHolder {
		private ImageView image;
		private TextView channelName;

		private ChannelItemViewHolder(View view) {
			image = view.findViewById(R.id.image);
			channelName = view.findViewById(R.id.name);
		}
	}
}
