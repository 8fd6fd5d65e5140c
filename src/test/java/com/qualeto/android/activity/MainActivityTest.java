/*
 * Robolectric tests that launch MainActivity and check its channel rows and TopBar buttons. launch
 * builds a fresh activity before each test. The row helpers idle the main looper and lay out the
 * list before reading child views. assertRow compares a row's name, icon, background and text
 * color with the resources for its index and selection state.
 */
package com.qualeto.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.qualeto.android.R;
import com.qualeto.android.activity.adapter.ChannelListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;
	private ListView list;
	private View clicked;
	/**
	 * Keeps the last clicked view, so tests can check that the listener was attached to exactly
	 * the view that was clicked.
	 */
	private final View.OnClickListener recordClick = new View.OnClickListener() {
		public void onClick(View view) { clicked = view; }
	};

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		list = activity.findViewById(R.id.channel_list);
	}

	/**
	 * Idling runs pending main-looper work, and the explicit measure and layout make the ListView
	 * create its children. getChildAt matches the position only because every row fits in the 480
	 * by 800 area, starting at child 0.
	 */
	private View row(int position) {
		shadowOf(Looper.getMainLooper()).idle();
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		return list.getChildAt(position);
	}

	/**
	 * Returns the resource id the shadow recorded when the drawable was loaded, so images and
	 * backgrounds can be compared by id.
	 */
	private int resId(android.graphics.drawable.Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	private void assertRow(int position, boolean selected) {
		View row = row(position);
		TextView name = row.findViewById(R.id.name);
		assertEquals(activity.getResources().getStringArray(R.array.channel_names)[position], name.getText().toString());
		// Icons come from two typed arrays indexed like channel_names, one for the selected look
		// and one for the normal look.
		int icons = selected ? R.array.channel_list_item_icons_checked : R.array.channel_list_item_icons_normal;
		assertEquals(activity.getResources().obtainTypedArray(icons).getResourceId(position, 0),
				resId(((ImageView) row.findViewById(R.id.image)).getDrawable()));
		assertEquals(selected ? R.drawable.channel_list_item_bg_selected : R.drawable.channel_list_item_bg,
				resId(row.getBackground()));
		assertEquals(selected ? Color.WHITE : activity.getResources().getColor(R.color.gray),
				name.getCurrentTextColor());
	}

	@Test
	public void launchShowsEveryChannelUnselected() {
		// Right after launch nothing is selected, so every row must show the normal look.
		assertEquals(3, list.getAdapter().getCount());
		for(int i = 0; i < 3; i++) {
			assertRow(i, false);
		}
	}

	@Test
	public void tapSelectsOnlyThatChannel() {
		ChannelListAdapter adapter = (ChannelListAdapter) list.getAdapter();
		// Clicking row 0 and then row 2 checks that the selection moves, so row 0 must go back to
		// normal.
		shadowOf(list).performItemClick(0);
		shadowOf(list).performItemClick(2);
		assertRow(0, false);
		assertRow(2, true);
		assertSame(adapter.getItem(2), adapter.getCurrentChannel());
		// The top bar title follows the name of the last tapped channel.
		assertEquals("Sports", activity.topBar.getTitleView().getText().toString());

		// Clearing the current channel with null must return the row to the normal look.
		adapter.setCurrentChannel(null);
		assertRow(2, false);
	}

	@Test
	public void rightTextButtonShowsTextAndHidesWhenEmpty() {
		TextView button = activity.topBar.getRightTextButton();
		activity.topBar.setRightBtn("Edit", recordClick);
		assertEquals(View.VISIBLE, button.getVisibility());
		assertEquals("Edit", button.getText().toString());
		button.performClick();
		assertSame(button, clicked);

		activity.topBar.setRightBtn(null, null);
		// Null text hides the button as INVISIBLE, which keeps its space in the layout, unlike
		// GONE.
		assertEquals(View.INVISIBLE, button.getVisibility());
	}

	@Test
	public void rightImageButtonSharesItsSlotWithTheSpinner() {
		ImageView image = activity.findViewById(R.id.top_bar_image);
		View progress = activity.findViewById(R.id.top_bar_progress);
		// The spinner is shown first to prove that setting an image button hides it.
		activity.topBar.showProgressing();
		activity.topBar.setRightBtn(R.drawable.channel_icon_0, recordClick);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.right_image_btn).getVisibility());
		assertEquals(View.GONE, progress.getVisibility());
		assertEquals(R.drawable.channel_icon_0, resId(image.getDrawable()));
		image.performClick();
		assertSame(image, clicked);

		// Showing progress swaps the image out and hiding progress brings it back, so the two
		// share one slot.
		activity.topBar.showProgressing();
		assertEquals(View.VISIBLE, progress.getVisibility());
		assertEquals(View.GONE, image.getVisibility());
		activity.topBar.hideProgressing();
		assertEquals(View.GONE, progress.getVisibility());
		assertEquals(View.VISIBLE, image.getVisibility());
	}
}
