// Stand-in for the BoomMenu library (com.nightonke.boommenu), which no registry here serves:
// only the members that the app calls. See README.
package com.nightonke.boommenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nightonke.boommenu.BoomButtons.BoomButton;
import com.nightonke.boommenu.BoomButtons.TextOutsideCircleButton;

import java.util.ArrayList;

/**
 * A full-size overlay. boom() dims it and shows one button per added builder in a row; a click on
 * a button reports its index, a click beside them reports a background click, and either hides
 * the menu again.
 */
public class BoomMenuButton extends FrameLayout {

    private final ArrayList<TextOutsideCircleButton.Builder> builders = new ArrayList<>();
    private OnBoomListener listener;

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                if (listener != null) listener.onBackgroundClick();
            }
        });
    }

    public void addBuilder(TextOutsideCircleButton.Builder builder) {
        builders.add(builder);
    }

    public void setOnBoomListener(OnBoomListener listener) {
        this.listener = listener;
    }

    public void boom() {
        if (listener != null) listener.onBoomWillShow();
        removeAllViews();
        LinearLayout row = new LinearLayout(getContext());
        for (int i = 0; i < builders.size(); i++) {
            final int index = i;
            final BoomButton button = new BoomButton(getContext(), builders.get(i));
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                    if (listener != null) listener.onClicked(index, button);
                }
            });
            row.addView(button);
        }
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        setBackgroundColor(0x99000000);
        setVisibility(VISIBLE);
        if (listener != null) listener.onBoomDidShow();
    }

    private void hide() {
        if (listener != null) listener.onBoomWillHide();
        setVisibility(INVISIBLE);
        removeAllViews();
        if (listener != null) listener.onBoomDidHide();
    }
}
