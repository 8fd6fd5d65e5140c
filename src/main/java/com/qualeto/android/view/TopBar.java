/*
 * Wraps the views of a screen's top bar, which RoboGuice fills through the InjectView fields, and
 * exposes calls to set the title and the right-hand control. The right side is either a text
 * button or an image whose spot it shares with a progress spinner, and showProgressing and
 * hideProgressing swap between those two. Every method reads an injected field, so injection has
 * to run first.
 */
package com.qualeto.android.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualeto.android.R;

import org.apache.commons.lang.StringUtils;

import roboguice.inject.InjectView;

public class TopBar {

    @InjectView(R.id.top_bar_container)
    private RelativeLayout container;

    @InjectView(R.id.right_text_btn)
    private Button rightTextButton;

    @InjectView(R.id.top_bar_title)
    private TextView titleView;

    @InjectView(R.id.right_image_btn)
    private LinearLayout rightImageBtn;

    @InjectView(R.id.top_bar_image)
    private ImageView image;

    @InjectView(R.id.top_bar_progress)
    private ProgressBar progress;

    public void setRightBtn(String text, View.OnClickListener listener) {
        // Null or empty text hides the button with INVISIBLE, so it keeps its space in the layout.
        rightTextButton.setVisibility(StringUtils.isEmpty(text) ? View.INVISIBLE : View.VISIBLE);
        rightTextButton.setText(text);
        rightTextButton.setOnClickListener(listener);
    }

    public void setRightBtn(int imageResId, View.OnClickListener listener) {
        rightImageBtn.setVisibility(View.VISIBLE);
        // Showing the image clears any spinner left visible by showProgressing.
        progress.setVisibility(View.GONE);
        image.setImageResource(imageResId);
        image.setVisibility(View.VISIBLE);
        image.setOnClickListener(listener);
    }

    public void showProgressing() {
        progress.setVisibility(View.VISIBLE);
        image.setVisibility(View.GONE);
    }

    public void hideProgressing() {
        // Restores the image in place of the spinner; the visibility of the rightImageBtn
        // container is left unchanged.
        progress.setVisibility(View.GONE);
        image.setVisibility(View.VISIBLE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public Button getRightTextButton() {
        return rightTextButton;
    }

    public RelativeLayout getContainer() {
        return container;
    }

    public TextView getTitleView() {
        return titleView;
    }
}
