/*
 * Builds the channel screen from the channel_names string array, one ReaderChannel per name, shown
 * in the injected ListView through a ChannelListAdapter. Tapping a row makes its channel current
 * in the adapter and puts its name in the injected TopBar's title.
 */
package com.qualeto.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.inject.Inject;
import com.qualeto.android.R;
import com.qualeto.android.activity.adapter.ChannelListAdapter;
import com.qualeto.android.activity.domain.ReaderChannel;
import com.qualeto.android.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

public class MainActivity extends RoboActivity {
	/**
	 * Left package-private so that MainActivityTest, in the same package, can read the top bar
	 * directly.
	 */
	@Inject
	TopBar topBar;

	@InjectView(R.id.channel_list)
	private ListView channelList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		List<ReaderChannel> channels = new ArrayList<ReaderChannel>();
		for(String name : getResources().getStringArray(R.array.channel_names)) {
			channels.add(new ReaderChannel(name));
		}
		final ChannelListAdapter adapter = new ChannelListAdapter(this);
		adapter.setChannels(channels);
		channelList.setAdapter(adapter);

		channelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The cast needs each row view to carry its ReaderChannel as its tag, because the
				// channel is not looked up by position.
				ReaderChannel channel = (ReaderChannel) view.getTag();
				adapter.setCurrentChannel(channel);
				topBar.setTitle(channel.getName());
			}
		});
	}
}
